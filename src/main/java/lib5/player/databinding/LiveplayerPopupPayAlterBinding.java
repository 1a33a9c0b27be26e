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

public abstract class LiveplayerPopupPayAlterBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView payButton;

  protected LiveplayerPopupPayAlterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, TextView cancelButton, TextView payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.cancelButton = cancelButton;
    this.payButton = payButton;
  }

  @NonNull
  public static LiveplayerPopupPayAlterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupPayAlterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupPayAlterBinding>inflateInternal(inflater, R.layout.liveplayer_popup_pay_alter, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupPayAlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupPayAlterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupPayAlterBinding>inflateInternal(inflater, R.layout.liveplayer_popup_pay_alter, null, false, component);
  }

  public static LiveplayerPopupPayAlterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupPayAlterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupPayAlterBinding) bind(component, view, R.layout.liveplayer_popup_pay_alter);
  }
}
