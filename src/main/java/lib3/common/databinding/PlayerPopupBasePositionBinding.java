/*
 * Binds a popup layout with a ConstraintLayout root holding a close ImageView, a title TextView
 * and a FrameLayout container. Both inflate overloads produce the root and pass it to bind. bind
 * resolves the three children in close, container, title order and builds the binding only when
 * all are present. A missing child ends in a NullPointerException carrying that child's resource
 * name, and a root of another type fails the ConstraintLayout cast.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib3.common.R;

import obfuse.NPStringFog;

public final class PlayerPopupBasePositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView popupPositionClose;

  @NonNull
  public final FrameLayout popupPositionContainer;

  @NonNull
  public final TextView popupPositionTitle;

  public PlayerPopupBasePositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popupPositionClose, @NonNull FrameLayout popupPositionContainer,
      @NonNull TextView popupPositionTitle) {
    this.rootView = rootView;
    this.popupPositionClose = popupPositionClose;
    this.popupPositionContainer = popupPositionContainer;
    this.popupPositionTitle = popupPositionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPopupBasePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPopupBasePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; the root is
    // added only by the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.player_popup_base_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPopupBasePositionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the shared exit knows which one failed. With close and
    // container present but title missing, id ends as R.id.popup_position_title.
    missingId: {
      id = R.id.popup_position_close;
      ImageView popupPositionClose = ViewBindings.findChildViewById(rootView, id);
      if (popupPositionClose == null) {
        break missingId;
      }

      id = R.id.popup_position_container;
      FrameLayout popupPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupPositionContainer == null) {
        break missingId;
      }

      id = R.id.popup_position_title;
      TextView popupPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupPositionTitle == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a wrong root type is detected
      // after the missing-id checks, not before.
      return new PlayerPopupBasePositionBinding((ConstraintLayout) rootView, popupPositionClose,
          popupPositionContainer, popupPositionTitle);
    }
    // The resource name of the id left by the failing lookup is appended to the exception message,
    // which tells a maintainer which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
