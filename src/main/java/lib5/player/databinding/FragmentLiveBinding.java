package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import master.flame.danmaku.ui.widget.DanmakuView;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import lib5.player.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView alignmentText;

  @NonNull
  public final View anchorInfoButton;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView chatInputHint;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView contactProgress;

  @NonNull
  public final View contactState;

  @NonNull
  public final FrameLayout danmakuLayout;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final View giftSvga;

  @NonNull
  public final RecyclerView giftToastList;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView lotteryCountdownText;

  @NonNull
  public final View lotteryEntry;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final TextView lotteryIssueText;

  @NonNull
  public final RecyclerView lotteryNumberList;

  @NonNull
  public final FrameLayout lotteryResultLayout;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView newChatHint;

  @NonNull
  public final TextView renewalAmountText;

  @NonNull
  public final TextView renewalCountdownText;

  @NonNull
  public final View renewalLayout;

  @NonNull
  public final FrameLayout screenControlsLayout;

  @NonNull
  public final View showControlsView;

  @NonNull
  public final View swipeLayout;

  @NonNull
  public final View topInfoLayout;

  @NonNull
  public final ViewSwitcher userEnterView;

  @NonNull
  public final SVGAImageView vipEnterSvga;

  @Nullable
  protected EnterRoomData mRoomData;

  @Nullable
  protected Object mContactState;

  @Nullable
  protected Object mFragment;

  @Nullable
  protected Object mItemAnimator;

  @Nullable
  protected Object mMemberAdapter;

  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alignmentText, View anchorInfoButton, View bottomLayout, TextView chatInputHint, RecyclerView chatList, View closeButton, ImageView coinIcon, TextView contactProgress, View contactState, FrameLayout danmakuLayout, DanmakuView danmakuView, View giftSvga, RecyclerView giftToastList, TextView incomeText, TextView lotteryCountdownText, View lotteryEntry, ImageView lotteryIcon, TextView lotteryIssueText, RecyclerView lotteryNumberList, FrameLayout lotteryResultLayout, Button moreButton, TextView newChatHint, TextView renewalAmountText, TextView renewalCountdownText, View renewalLayout, FrameLayout screenControlsLayout, View showControlsView, View swipeLayout, View topInfoLayout, ViewSwitcher userEnterView, SVGAImageView vipEnterSvga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentText = alignmentText;
    this.anchorInfoButton = anchorInfoButton;
    this.bottomLayout = bottomLayout;
    this.chatInputHint = chatInputHint;
    this.chatList = chatList;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.contactProgress = contactProgress;
    this.contactState = contactState;
    this.danmakuLayout = danmakuLayout;
    this.danmakuView = danmakuView;
    this.giftSvga = giftSvga;
    this.giftToastList = giftToastList;
    this.incomeText = incomeText;
    this.lotteryCountdownText = lotteryCountdownText;
    this.lotteryEntry = lotteryEntry;
    this.lotteryIcon = lotteryIcon;
    this.lotteryIssueText = lotteryIssueText;
    this.lotteryNumberList = lotteryNumberList;
    this.lotteryResultLayout = lotteryResultLayout;
    this.moreButton = moreButton;
    this.newChatHint = newChatHint;
    this.renewalAmountText = renewalAmountText;
    this.renewalCountdownText = renewalCountdownText;
    this.renewalLayout = renewalLayout;
    this.screenControlsLayout = screenControlsLayout;
    this.showControlsView = showControlsView;
    this.swipeLayout = swipeLayout;
    this.topInfoLayout = topInfoLayout;
    this.userEnterView = userEnterView;
    this.vipEnterSvga = vipEnterSvga;
  }

  public abstract void setRoomData(@Nullable EnterRoomData roomData);

  @Nullable
  public EnterRoomData getRoomData() {
    return mRoomData;
  }

  public abstract void setContactState(@Nullable Object contactState);

  @Nullable
  public Object getContactState() {
    return mContactState;
  }

  public abstract void setFragment(@Nullable Object fragment);

  @Nullable
  public Object getFragment() {
    return mFragment;
  }

  public abstract void setItemAnimator(@Nullable Object itemAnimator);

  @Nullable
  public Object getItemAnimator() {
    return mItemAnimator;
  }

  public abstract void setMemberAdapter(@Nullable Object memberAdapter);

  @Nullable
  public Object getMemberAdapter() {
    return mMemberAdapter;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding) bind(component, view, R.layout.fragment_live);
  }
}
