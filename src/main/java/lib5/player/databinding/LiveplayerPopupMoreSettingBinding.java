package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerPopupMoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView effectButton;

  @NonNull
  public final TextView hideButton;

  @NonNull
  public final RadioGroup resolutionGroup;

  @NonNull
  public final TextView serviceButton;

  @NonNull
  public final TextView shareButton;

  protected LiveplayerPopupMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView effectButton, TextView hideButton, RadioGroup resolutionGroup, TextView serviceButton, TextView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectButton = effectButton;
    this.hideButton = hideButton;
    this.resolutionGroup = resolutionGroup;
    this.serviceButton = serviceButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public static LiveplayerPopupMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupMoreSettingBinding>inflateInternal(inflater, R.layout.liveplayer_popup_more_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupMoreSettingBinding>inflateInternal(inflater, R.layout.liveplayer_popup_more_setting, null, false, component);
  }

  public static LiveplayerPopupMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupMoreSettingBinding) bind(component, view, R.layout.liveplayer_popup_more_setting);
  }
}
