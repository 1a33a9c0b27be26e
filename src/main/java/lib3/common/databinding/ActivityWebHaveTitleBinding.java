/*
 * Binds the activity_web_have_title layout. It exposes the LinearLayout root, a rootLayout child
 * and the title view, which is bound with ActivityTitleOrderListBinding. inflate creates the tree
 * and passes it to bind. bind finds rootLayout and then title by id, and throws with the missing
 * id's name if either is absent. The nested bind then runs its own lookups inside the title view.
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

public final class ActivityWebHaveTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ActivityTitleOrderListBinding titleBinding;

  public ActivityWebHaveTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ActivityTitleOrderListBinding titleBinding) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebHaveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebHaveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_have_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebHaveTitleBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was not found
    // so it can be reported below.
    missingId: {
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.title;
      View titleBinding = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleBinding == null) {
        break missingId;
      }

      // ActivityTitleOrderListBinding.bind searches this title view for its own rootLayout and
      // title children and casts it to LinearLayout. The title view must therefore have that
      // shape, or the nested bind throws and names whichever id it missed.
      ActivityTitleOrderListBinding binding_titleBinding = ActivityTitleOrderListBinding.bind(titleBinding);

      return new ActivityWebHaveTitleBinding((LinearLayout) rootView, rootLayout,
          binding_titleBinding);
    }
    // The resource name of the missing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
