package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib5.player.R;

public final class LayoutRoomDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View seriesTag;

  @NonNull
  public final View contactInfo;

  public LayoutRoomDataBinding(@NonNull LinearLayout rootView, @NonNull View seriesTag, @NonNull View contactInfo) {
    this.rootView = rootView;
    this.seriesTag = seriesTag;
    this.contactInfo = contactInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.series_tag;
      View seriesTag = ViewBindings.findChildViewById(rootView, id);
      if (seriesTag == null) {
        break missingId;
      }

      id = R.id.contact_info;
      View contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      return new LayoutRoomDataBinding((LinearLayout) rootView, seriesTag, contactInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
