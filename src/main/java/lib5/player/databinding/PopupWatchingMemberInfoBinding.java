package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import lib5.player.R;
import rdc.live.coremodel.datamodel.http.entities.member.WatchingMember;

public abstract class PopupWatchingMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View infoDiv;

  @NonNull
  public final TextView infoFans;

  @NonNull
  public final TextView attentionNumsView;

  @NonNull
  public final TextView infoFever;

  @NonNull
  public final TextView giftAmountView;

  @NonNull
  public final TextView vipLevelView;

  @NonNull
  public final TextView nicknameView;

  @Nullable
  protected WatchingMember.Data mData;

  protected long mDirtyFlags = -1L;

  protected PopupWatchingMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView,
      View infoDiv, TextView infoFans, TextView attentionNumsView, TextView infoFever, TextView giftAmountView,
      TextView vipLevelView, TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.infoDiv = infoDiv;
    this.infoFans = infoFans;
    this.attentionNumsView = attentionNumsView;
    this.infoFever = infoFever;
    this.giftAmountView = giftAmountView;
    this.vipLevelView = vipLevelView;
    this.nicknameView = nicknameView;
  }

  public abstract void setData(@Nullable WatchingMember.Data data);

  @Nullable
  public WatchingMember.Data getData() {
    return mData;
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWatchingMemberInfoBinding>inflateInternal(inflater, R.layout.popup_watching_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupWatchingMemberInfoBinding>inflateInternal(inflater, R.layout.popup_watching_member_info, null, false, component);
  }

  public static PopupWatchingMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupWatchingMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWatchingMemberInfoBinding) bind(component, view, R.layout.popup_watching_member_info);
  }
}
