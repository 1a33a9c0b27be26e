/*
 * Binds the layout_load_error layout, exposing only its LinearLayout root. inflate creates the
 * tree from the resource and passes it to bind, which wraps the root without any child lookups.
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

public final class LayoutLoadErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLoadErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. addView attaches it below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadErrorBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is annotated non-null, since that annotation has
    // no run-time effect.
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }

    // The cast throws if the root is not a LinearLayout.
    return new LayoutLoadErrorBinding((LinearLayout) rootView);
  }
}
