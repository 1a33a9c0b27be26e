/*
 * Gives typed access to a title bar made of a back ImageView and a title TextView, built from the
 * layout_title_left_back resource. Both inflate overloads create the layout's root and pass it to
 * bind. bind looks up each child by id. It returns a binding holding the root and both children,
 * or throws a NullPointerException naming the first id it cannot find.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib3.common.R;

import obfuse.NPStringFog;

public final class LayoutTitleLeftBackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleName;

  public LayoutTitleLeftBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleLeftBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleLeftBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params taken from the
    // parent without adding it; only the addView below adds it, and only when asked.
    View root = inflater.inflate(R.layout.layout_title_left_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleLeftBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; if
      // ivBack is found but titleName is not, the exception names titleName.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new LayoutTitleLeftBackBinding((ConstraintLayout) rootView, ivBack, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
