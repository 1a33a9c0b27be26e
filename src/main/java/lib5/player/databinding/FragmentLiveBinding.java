package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.player.widget.EnterSwitcher;
import com.alnonia.player.widget.ProgressTextView;
import com.opensource.svgaplayer.SVGAImageView;
import lib5.player.R;
import master.flame.danmaku.ui.widget.DanmakuView;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView alignmentText;

  @NonNull
  public final LinearLayout anchorInfoButton;

  @NonNull
  public final TextView anchorNameText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatInputHint;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ProgressTextView contactProgress;

  @NonNull
  public final FrameLayout danmakuLayout;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final SVGAImageView giftSvga;

  @NonNull
  public final RecyclerView giftToastList;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView lotteryCountdownText;

  @NonNull
  public final LinearLayout lotteryEntry;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final TextView lotteryIssueText;

  @NonNull
  public final RecyclerView lotteryNumberList;

  @NonNull
  public final LinearLayout lotteryResultLayout;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView newChatHint;

  @NonNull
  public final TextView renewalAmountText;

  @NonNull
  public final TextView renewalCountdownText;

  @NonNull
  public final LinearLayout renewalLayout;

  @NonNull
  public final FrameLayout screenControlsLayout;

  @NonNull
  public final View showControlsView;

  @NonNull
  public final FrameLayout swipeLayout;

  @NonNull
  public final LinearLayout topInfoLayout;

  @NonNull
  public final EnterSwitcher userEnterView;

  @NonNull
  public final SVGAImageView vipEnterSvga;

  protected int mContactState;

  @Nullable
  protected Object mFragment;

  @Nullable
  protected Object mItemAnimator;

  @Nullable
  protected Object mMemberAdapter;

  @Nullable
  protected EnterRoomData mRoomData;

  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alignmentText, LinearLayout anchorInfoButton, TextView anchorNameText, LinearLayout bottomLayout, TextView chatInputHint, RecyclerView chatList, ImageView closeButton, ImageView coinIcon, ProgressTextView contactProgress, FrameLayout danmakuLayout, DanmakuView danmakuView, SVGAImageView giftSvga, RecyclerView giftToastList, TextView incomeText, TextView lotteryCountdownText, LinearLayout lotteryEntry, ImageView lotteryIcon, TextView lotteryIssueText, RecyclerView lotteryNumberList, LinearLayout lotteryResultLayout, RecyclerView memberList, ImageView moreButton, TextView newChatHint, TextView renewalAmountText, TextView renewalCountdownText, LinearLayout renewalLayout, FrameLayout screenControlsLayout, View showControlsView, FrameLayout swipeLayout, LinearLayout topInfoLayout, EnterSwitcher userEnterView, SVGAImageView vipEnterSvga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentText = alignmentText;
    this.anchorInfoButton = anchorInfoButton;
    this.anchorNameText = anchorNameText;
    this.bottomLayout = bottomLayout;
    this.chatInputHint = chatInputHint;
    this.chatList = chatList;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.contactProgress = contactProgress;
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
    this.memberList = memberList;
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

  public abstract void setContactState(int contactState);

  public int getContactState() {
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

  public abstract void setRoomData(@Nullable EnterRoomData roomData);

  @Nullable
  public EnterRoomData getRoomData() {
    return mRoomData;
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
