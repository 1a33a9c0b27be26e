/*
 * Binds the layout_load_progress layout, exposing only its root, which is a FrameLayout rather
 * than a LinearLayout. inflate creates the tree from the resource and hands it to bind, which
 * wraps the root without any child lookups.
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

public final class LayoutLoadProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutLoadProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_load_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadProgressBinding bind(@NonNull View rootView) {
    // The non-null annotation is not enforced at run time, so this check rejects a null root.
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }

    // The cast throws if the layout's root is not a FrameLayout.
    return new LayoutLoadProgressBinding((FrameLayout) rootView);
  }
}
