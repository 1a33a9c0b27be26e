package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class PlayerPopupGiftBatterBinding extends ViewDataBinding {
  @NonNull
  public final TextView batterButton;

  protected PlayerPopupGiftBatterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView batterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batterButton = batterButton;
  }

  @NonNull
  public static PlayerPopupGiftBatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerPopupGiftBatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerPopupGiftBatterBinding>inflateInternal(inflater, R.layout.player_popup_gift_batter, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerPopupGiftBatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerPopupGiftBatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerPopupGiftBatterBinding>inflateInternal(inflater, R.layout.player_popup_gift_batter, null, false, component);
  }

  public static PlayerPopupGiftBatterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerPopupGiftBatterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerPopupGiftBatterBinding) bind(component, view, R.layout.player_popup_gift_batter);
  }
}
