package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib4.lottery.R;

public abstract class ItemLiveLotteryHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView issueText;

  @NonNull
  public final FrameLayout numberContainer;

  protected ItemLiveLotteryHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView issueText, FrameLayout numberContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issueText = issueText;
    this.numberContainer = numberContainer;
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLotteryHistoryBinding>inflateInternal(inflater, R.layout.item_live_lottery_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLotteryHistoryBinding>inflateInternal(inflater, R.layout.item_live_lottery_history, null, false, component);
  }

  public static ItemLiveLotteryHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveLotteryHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveLotteryHistoryBinding) bind(component, view, R.layout.item_live_lottery_history);
  }
}
