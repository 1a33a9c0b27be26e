package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import master.flame.danmaku.ui.widget.DanmakuView;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import lib5.player.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alignment_text, 1);
    sViewsWithIds.put(R.id.anchor_info_button, 2);
    sViewsWithIds.put(R.id.bottom_layout, 3);
    sViewsWithIds.put(R.id.chat_input_hint, 4);
    sViewsWithIds.put(R.id.chat_list, 5);
    sViewsWithIds.put(R.id.close_button, 6);
    sViewsWithIds.put(R.id.coin_icon, 7);
    sViewsWithIds.put(R.id.contact_progress, 8);
    sViewsWithIds.put(R.id.contact_state, 9);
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
    sViewsWithIds.put(R.id.more_button, 21);
    sViewsWithIds.put(R.id.new_chat_hint, 22);
    sViewsWithIds.put(R.id.renewal_amount_text, 23);
    sViewsWithIds.put(R.id.renewal_countdown_text, 24);
    sViewsWithIds.put(R.id.renewal_layout, 25);
    sViewsWithIds.put(R.id.screen_controls_layout, 26);
    sViewsWithIds.put(R.id.show_controls_view, 27);
    sViewsWithIds.put(R.id.swipe_layout, 28);
    sViewsWithIds.put(R.id.top_info_layout, 29);
    sViewsWithIds.put(R.id.user_enter_view, 30);
    sViewsWithIds.put(R.id.vip_enter_svga, 31);
  }

  private long mDirtyFlags = -1L;

  public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (TextView) bindings[1],
        (View) bindings[2],
        (View) bindings[3],
        (TextView) bindings[4],
        (RecyclerView) bindings[5],
        (View) bindings[6],
        (ImageView) bindings[7],
        (TextView) bindings[8],
        (View) bindings[9],
        (FrameLayout) bindings[10],
        (DanmakuView) bindings[11],
        (View) bindings[12],
        (RecyclerView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (View) bindings[16],
        (ImageView) bindings[17],
        (TextView) bindings[18],
        (RecyclerView) bindings[19],
        (FrameLayout) bindings[20],
        (Button) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (View) bindings[25],
        (FrameLayout) bindings[26],
        (View) bindings[27],
        (View) bindings[28],
        (View) bindings[29],
        (ViewSwitcher) bindings[30],
        (SVGAImageView) bindings[31]);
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
    if (bindings.BindingIds.roomData == variableId) {
      setRoomData((EnterRoomData) variable);
    } else if (bindings.BindingIds.contactState == variableId) {
      setContactState((Object) variable);
    } else if (bindings.BindingIds.fragment == variableId) {
      setFragment((Object) variable);
    } else if (bindings.BindingIds.itemAnimator == variableId) {
      setItemAnimator((Object) variable);
    } else if (bindings.BindingIds.memberAdapter == variableId) {
      setMemberAdapter((Object) variable);
    } else {
      return false;
    }
    return true;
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
  public void setContactState(@Nullable Object contactState) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
