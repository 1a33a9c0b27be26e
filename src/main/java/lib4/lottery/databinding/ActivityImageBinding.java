/*
 * Binds the activity_image layout. Its RelativeLayout root contains a PhotoView, a header
 * RelativeLayout with a back image and a title, and a plain back view. bind resolves the child ids
 * in order and throws with the name of the first one missing. The root itself is exposed twice, as
 * rootView and as rlRoot.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

import uk.co.senab.photoview.PhotoView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView iv;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBack;

  public ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView iv,
      @NonNull ImageView ivTopBack, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTitle, @NonNull View viewBack) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivTopBack = ivTopBack;
    this.rlHead = rlHead;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      PhotoView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // No lookup is done for rlRoot because the root view is reused, so this step cannot report a
      // missing id. It leaves id at rl_head's value, but a missing tv_title afterwards is still
      // reported correctly because id is set again first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Casting rootView twice is harmless, since it is the same object. A root that is not a
      // RelativeLayout would already have failed when rlRoot was cast.
      return new ActivityImageBinding((RelativeLayout) rootView, iv, ivTopBack, rlHead, rlRoot,
          tvTitle, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("") .concat(missingId));
  }
}
