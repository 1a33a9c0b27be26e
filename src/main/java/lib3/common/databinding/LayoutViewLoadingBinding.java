/*
 * Binding for layout_view_loading, a layout made of a single TextView that is both its root and
 * its only view. inflate creates it and optionally adds it to the parent. bind wraps it after a
 * null check, and a root of any other type fails the cast with ClassCastException.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib3.common.R;

import obfuse.NPStringFog;

public final class LayoutViewLoadingBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutViewLoadingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewLoadingBinding bind(@NonNull View rootView) {
    // Nothing else is looked up, so a non-null root is the only condition bind checks before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }

    return new LayoutViewLoadingBinding((TextView) rootView);
  }
}
