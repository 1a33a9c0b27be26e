package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;
import rdc.live.common.widget.NumberKeyboardView;

public class LiveplayerPopupLotteryBindingImpl extends LiveplayerPopupLotteryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bet_view, 1);
    sViewsWithIds.put(R.id.btn_mmk_play, 2);
    sViewsWithIds.put(R.id.btn_place, 3);
    sViewsWithIds.put(R.id.iv, 4);
    sViewsWithIds.put(R.id.key_num, 5);
    sViewsWithIds.put(R.id.ll_bet, 6);
    sViewsWithIds.put(R.id.ll_bottom, 7);
    sViewsWithIds.put(R.id.ll_key_boards, 8);
    sViewsWithIds.put(R.id.ll_open_history, 9);
    sViewsWithIds.put(R.id.m_clear, 10);
    sViewsWithIds.put(R.id.m_submit, 11);
    sViewsWithIds.put(R.id.recyclerview, 12);
    sViewsWithIds.put(R.id.recyclerview_bottom, 13);
    sViewsWithIds.put(R.id.tv1_finish, 14);
    sViewsWithIds.put(R.id.tv1_num1, 15);
    sViewsWithIds.put(R.id.tv1_num2, 16);
    sViewsWithIds.put(R.id.tv1_num3, 17);
    sViewsWithIds.put(R.id.tv1_num4, 18);
    sViewsWithIds.put(R.id.tv_balance, 19);
    sViewsWithIds.put(R.id.tv_bet_amount, 20);
    sViewsWithIds.put(R.id.tv_bet_currency1, 21);
    sViewsWithIds.put(R.id.tv_bet_money, 22);
    sViewsWithIds.put(R.id.tv_bet_unit_name, 23);
    sViewsWithIds.put(R.id.tv_bulletin, 24);
    sViewsWithIds.put(R.id.tv_count_down, 25);
    sViewsWithIds.put(R.id.tv_input_money, 26);
    sViewsWithIds.put(R.id.tv_issue_info, 27);
    sViewsWithIds.put(R.id.tv_look_all, 28);
    sViewsWithIds.put(R.id.tv_money_num, 29);
  }

  private long mDirtyFlags = -1L;

  public LiveplayerPopupLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private LiveplayerPopupLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (ImageView) bindings[4],
        (NumberKeyboardView) bindings[5],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (RecyclerView) bindings[12],
        (RecyclerView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (TextView) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (EditText) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (TextView) bindings[26],
        (TextView) bindings[27],
        (TextView) bindings[28],
        (TextView) bindings[29]);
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
    if (bindings.BindingIds.canBet == variableId) {
      setCanBet((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setCanBet(@Nullable Boolean canBet) {
    this.mCanBet = canBet;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.canBet);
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
