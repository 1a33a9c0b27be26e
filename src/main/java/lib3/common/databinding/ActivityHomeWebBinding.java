/*
 * Binds the activity_home_web layout. It exposes the LinearLayout root and two children found by
 * id: rootLayout and statusView. inflate builds the tree and delegates to bind. bind looks the
 * children up in that order and stops at the first one it cannot find, throwing an exception that
 * names that id.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib3.common.R;

import obfuse.NPStringFog;

public final class ActivityHomeWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View statusView;

  public ActivityHomeWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull View statusView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWebBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // When a lookup returns null, control breaks out of this labelled block and skips the return,
    // so id still holds the missing view. For example, if rootLayout is found but statusView is
    // not, id is R.id.statusView at the break.
    missingId: {
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusView == null) {
        break missingId;
      }
      return new ActivityHomeWebBinding((LinearLayout) rootView, rootLayout, statusView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception states
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
