package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerPopupMoreSettingBinding extends ViewDataBinding {
  protected LiveplayerPopupMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
