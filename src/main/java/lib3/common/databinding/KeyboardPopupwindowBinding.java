/*
 * Binds the keyboard_popupwindow layout. inflate builds the view tree and hands the root to bind.
 * bind casts that root to LinearLayout and passes the same view as both rootView and
 * contentLayout, so the two fields refer to one view.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib3.common.R;

import obfuse.NPStringFog;

public final class KeyboardPopupwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public KeyboardPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.keyboard_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupwindowBinding bind(@NonNull View rootView) {
    // The non-null annotation is not enforced at run time, so this explicit check is what rejects
    // a null root.
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // The root view itself is the content layout
    return new KeyboardPopupwindowBinding((LinearLayout) rootView, contentLayout);
  }
}
