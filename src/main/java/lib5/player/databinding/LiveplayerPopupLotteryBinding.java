package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;
import rdc.live.common.widget.NumberKeyboardView;

public abstract class LiveplayerPopupLotteryBinding extends ViewDataBinding {
  @NonNull
  public final View betView;

  @NonNull
  public final TextView btnMmkPlay;

  @NonNull
  public final TextView btnPlace;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final NumberKeyboardView keyNum;

  @NonNull
  public final LinearLayout llBet;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llKeyBoards;

  @NonNull
  public final LinearLayout llOpenHistory;

  @NonNull
  public final TextView mClear;

  @NonNull
  public final TextView mSubmit;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewBottom;

  @NonNull
  public final TextView tv1Finish;

  @NonNull
  public final TextView tv1Num1;

  @NonNull
  public final TextView tv1Num2;

  @NonNull
  public final TextView tv1Num3;

  @NonNull
  public final TextView tv1Num4;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvBetCurrency1;

  @NonNull
  public final EditText tvBetMoney;

  @NonNull
  public final TextView tvBetUnitName;

  @NonNull
  public final TextView tvBulletin;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvInputMoney;

  @NonNull
  public final TextView tvIssueInfo;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvMoneyNum;

  @Nullable
  protected Boolean mCanBet;

  protected LiveplayerPopupLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, View betView, TextView btnMmkPlay, TextView btnPlace, ImageView iv, NumberKeyboardView keyNum, LinearLayout llBet, LinearLayout llBottom, LinearLayout llKeyBoards, LinearLayout llOpenHistory, TextView mClear, TextView mSubmit, RecyclerView recyclerview, RecyclerView recyclerviewBottom, TextView tv1Finish, TextView tv1Num1, TextView tv1Num2, TextView tv1Num3, TextView tv1Num4, TextView tvBalance, TextView tvBetAmount, TextView tvBetCurrency1, EditText tvBetMoney, TextView tvBetUnitName, TextView tvBulletin, TextView tvCountDown, TextView tvInputMoney, TextView tvIssueInfo, TextView tvLookAll, TextView tvMoneyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betView = betView;
    this.btnMmkPlay = btnMmkPlay;
    this.btnPlace = btnPlace;
    this.iv = iv;
    this.keyNum = keyNum;
    this.llBet = llBet;
    this.llBottom = llBottom;
    this.llKeyBoards = llKeyBoards;
    this.llOpenHistory = llOpenHistory;
    this.mClear = mClear;
    this.mSubmit = mSubmit;
    this.recyclerview = recyclerview;
    this.recyclerviewBottom = recyclerviewBottom;
    this.tv1Finish = tv1Finish;
    this.tv1Num1 = tv1Num1;
    this.tv1Num2 = tv1Num2;
    this.tv1Num3 = tv1Num3;
    this.tv1Num4 = tv1Num4;
    this.tvBalance = tvBalance;
    this.tvBetAmount = tvBetAmount;
    this.tvBetCurrency1 = tvBetCurrency1;
    this.tvBetMoney = tvBetMoney;
    this.tvBetUnitName = tvBetUnitName;
    this.tvBulletin = tvBulletin;
    this.tvCountDown = tvCountDown;
    this.tvInputMoney = tvInputMoney;
    this.tvIssueInfo = tvIssueInfo;
    this.tvLookAll = tvLookAll;
    this.tvMoneyNum = tvMoneyNum;
  }

  public abstract void setCanBet(@Nullable Boolean canBet);

  @Nullable
  public Boolean getCanBet() {
    return mCanBet;
  }

  @NonNull
  public static LiveplayerPopupLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupLotteryBinding>inflateInternal(inflater, R.layout.liveplayer_popup_lottery, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupLotteryBinding>inflateInternal(inflater, R.layout.liveplayer_popup_lottery, null, false, component);
  }

  public static LiveplayerPopupLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupLotteryBinding) bind(component, view, R.layout.liveplayer_popup_lottery);
  }
}
