package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LivePopupAnchorInfoBinding extends ViewDataBinding {
  @NonNull
  public final View anchorData;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final View followButton;

  @NonNull
  public final View manageButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressLayout;

  @Nullable
  protected rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData mAnchorData;

  @Nullable
  protected Object mRoomData;

  protected LivePopupAnchorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View anchorData, View closeButton, TextView contactText, View followButton, View manageButton, TextView nameText, ProgressBar progressBar, View progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorData = anchorData;
    this.closeButton = closeButton;
    this.contactText = contactText;
    this.followButton = followButton;
    this.manageButton = manageButton;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
  }

  public abstract void setAnchorData(@Nullable rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData anchorData);

  @Nullable
  public rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData getAnchorData() {
    return mAnchorData;
  }

  public abstract void setRoomData(@Nullable Object roomData);

  @Nullable
  public Object getRoomData() {
    return mRoomData;
  }

  @NonNull
  public static LivePopupAnchorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LivePopupAnchorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LivePopupAnchorInfoBinding>inflateInternal(inflater, R.layout.live_popup_anchor_info, root, attachToRoot, component);
  }

  @NonNull
  public static LivePopupAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LivePopupAnchorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivePopupAnchorInfoBinding>inflateInternal(inflater, R.layout.live_popup_anchor_info, null, false, component);
  }

  public static LivePopupAnchorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LivePopupAnchorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivePopupAnchorInfoBinding) bind(component, view, R.layout.live_popup_anchor_info);
  }
}
