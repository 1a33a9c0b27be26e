package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.player.widget.EnterSwitcher;
import com.alnonia.player.widget.ProgressTextView;
import com.opensource.svgaplayer.SVGAImageView;
import lib5.player.R;
import master.flame.danmaku.ui.widget.DanmakuView;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alignment_text, 1);
    sViewsWithIds.put(R.id.anchor_info_button, 2);
    sViewsWithIds.put(R.id.anchor_name_text, 3);
    sViewsWithIds.put(R.id.bottom_layout, 4);
    sViewsWithIds.put(R.id.chat_input_hint, 5);
    sViewsWithIds.put(R.id.chat_list, 6);
    sViewsWithIds.put(R.id.close_button, 7);
    sViewsWithIds.put(R.id.coin_icon, 8);
    sViewsWithIds.put(R.id.contact_progress, 9);
    sViewsWithIds.put(R.id.danmaku_layout, 10);
    sViewsWithIds.put(R.id.danmaku_view, 11);
    sViewsWithIds.put(R.id.gift_svga, 12);
    sViewsWithIds.put(R.id.gift_toast_list, 13);
    sViewsWithIds.put(R.id.income_text, 14);
    sViewsWithIds.put(R.id.lottery_countdown_text, 15);
    sViewsWithIds.put(R.id.lottery_entry, 16);
    sViewsWithIds.put(R.id.lottery_icon, 17);
    sViewsWithIds.put(R.id.lottery_issue_text, 18);
    sViewsWithIds.put(R.id.lottery_number_list, 19);
    sViewsWithIds.put(R.id.lottery_result_layout, 20);
    sViewsWithIds.put(R.id.member_list, 21);
    sViewsWithIds.put(R.id.more_button, 22);
    sViewsWithIds.put(R.id.new_chat_hint, 23);
    sViewsWithIds.put(R.id.renewal_amount_text, 24);
    sViewsWithIds.put(R.id.renewal_countdown_text, 25);
    sViewsWithIds.put(R.id.renewal_layout, 26);
    sViewsWithIds.put(R.id.screen_controls_layout, 27);
    sViewsWithIds.put(R.id.show_controls_view, 28);
    sViewsWithIds.put(R.id.swipe_layout, 29);
    sViewsWithIds.put(R.id.top_info_layout, 30);
    sViewsWithIds.put(R.id.user_enter_view, 31);
    sViewsWithIds.put(R.id.vip_enter_svga, 32);
  }

  private long mDirtyFlags = -1L;

  public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (TextView) bindings[1],
        (LinearLayout) bindings[2],
        (TextView) bindings[3],
        (LinearLayout) bindings[4],
        (TextView) bindings[5],
        (RecyclerView) bindings[6],
        (ImageView) bindings[7],
        (ImageView) bindings[8],
        (ProgressTextView) bindings[9],
        (FrameLayout) bindings[10],
        (DanmakuView) bindings[11],
        (SVGAImageView) bindings[12],
        (RecyclerView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (LinearLayout) bindings[16],
        (ImageView) bindings[17],
        (TextView) bindings[18],
        (RecyclerView) bindings[19],
        (LinearLayout) bindings[20],
        (RecyclerView) bindings[21],
        (ImageView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (LinearLayout) bindings[26],
        (FrameLayout) bindings[27],
        (View) bindings[28],
        (FrameLayout) bindings[29],
        (LinearLayout) bindings[30],
        (EnterSwitcher) bindings[31],
        (SVGAImageView) bindings[32]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (bindings.BindingIds.contactState == variableId) {
      setContactState((Integer) variable);
    } else if (bindings.BindingIds.fragment == variableId) {
      setFragment((Object) variable);
    } else if (bindings.BindingIds.itemAnimator == variableId) {
      setItemAnimator((Object) variable);
    } else if (bindings.BindingIds.memberAdapter == variableId) {
      setMemberAdapter((Object) variable);
    } else if (bindings.BindingIds.roomData == variableId) {
      setRoomData((EnterRoomData) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setContactState(int contactState) {
    this.mContactState = contactState;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.contactState);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable Object fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.fragment);
    super.requestRebind();
  }

  @Override
  public void setItemAnimator(@Nullable Object itemAnimator) {
    this.mItemAnimator = itemAnimator;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.itemAnimator);
    super.requestRebind();
  }

  @Override
  public void setMemberAdapter(@Nullable Object memberAdapter) {
    this.mMemberAdapter = memberAdapter;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.memberAdapter);
    super.requestRebind();
  }

  @Override
  public void setRoomData(@Nullable EnterRoomData roomData) {
    this.mRoomData = roomData;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.roomData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (mMemberAdapter instanceof RecyclerView.Adapter && memberList.getAdapter() != mMemberAdapter) {
      memberList.setAdapter((RecyclerView.Adapter) mMemberAdapter);
    }
    if (mItemAnimator instanceof RecyclerView.ItemAnimator) {
      memberList.setItemAnimator((RecyclerView.ItemAnimator) mItemAnimator);
    }
    TextViewBindingAdapter.setText(anchorNameText, mRoomData != null ? mRoomData.nickName : null);
  }
}
