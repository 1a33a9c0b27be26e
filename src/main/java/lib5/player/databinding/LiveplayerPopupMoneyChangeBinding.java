package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerPopupMoneyChangeBinding extends ViewDataBinding {
  protected LiveplayerPopupMoneyChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveplayerPopupMoneyChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupMoneyChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupMoneyChangeBinding>inflateInternal(inflater, R.layout.liveplayer_popup_money_change, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupMoneyChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupMoneyChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupMoneyChangeBinding>inflateInternal(inflater, R.layout.liveplayer_popup_money_change, null, false, component);
  }

  public static LiveplayerPopupMoneyChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupMoneyChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupMoneyChangeBinding) bind(component, view, R.layout.liveplayer_popup_money_change);
  }
}
