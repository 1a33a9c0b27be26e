package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib4.lottery.R;

public abstract class ItemLiveLotteryHistory6hBinding extends ViewDataBinding {
  protected ItemLiveLotteryHistory6hBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiveLotteryHistory6hBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveLotteryHistory6hBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLotteryHistory6hBinding>inflateInternal(inflater, R.layout.item_live_lottery_history_6h, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveLotteryHistory6hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveLotteryHistory6hBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLotteryHistory6hBinding>inflateInternal(inflater, R.layout.item_live_lottery_history_6h, null, false, component);
  }

  public static ItemLiveLotteryHistory6hBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveLotteryHistory6hBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveLotteryHistory6hBinding) bind(component, view, R.layout.item_live_lottery_history_6h);
  }
}
