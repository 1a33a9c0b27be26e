/*
 * Binds loading_layout, whose root FrameLayout is also the view exposed as loadingFrame, so both
 * fields refer to the same object. inflate creates the root, optionally attaches it to the parent,
 * and bind wraps it without any child lookups.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib3.common.R;

import obfuse.NPStringFog;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingFrame;

  public LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingFrame) {
    this.rootView = rootView;
    this.loadingFrame = loadingFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added only by the addView below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }
    // No child lookup happens here: the root itself is cast and stored as loadingFrame, so
    // getRoot() and loadingFrame return the same FrameLayout. A root of any other type fails this
    // cast with ClassCastException.
    FrameLayout loadingFrame = (FrameLayout) rootView;

    return new LoadingLayoutBinding((FrameLayout) rootView, loadingFrame);
  }
}
