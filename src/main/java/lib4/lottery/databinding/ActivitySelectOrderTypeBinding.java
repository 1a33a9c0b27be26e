/*
 * Binds the activity_select_order_type layout: a RelativeLayout root with a close image and a
 * ScrollPickerView. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * checks image_close and then scroll_picker_view, and builds the binding only if both exist.
 * Otherwise it throws with the resource name of the first missing id.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

import rdc.live.lottery.view.ScrollPickerView;

public final class ActivitySelectOrderTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  /**
   * Typed as ScrollPickerView, so the view with this id must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollPickerView scrollPickerView;

  public ActivitySelectOrderTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull ScrollPickerView scrollPickerView) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.scrollPickerView = scrollPickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly. It also keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_select_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrderTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.scroll_picker_view;
      ScrollPickerView scrollPickerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollPickerView == null) {
        break missingId;
      }

      return new ActivitySelectOrderTypeBinding((RelativeLayout) rootView, imageClose,
          scrollPickerView);
    }
    // Reached only through a break. id then holds either image_close or scroll_picker_view,
    // whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("") .concat(missingId));
  }
}
