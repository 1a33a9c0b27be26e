package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class PopupWatchingMemberInfoBinding extends ViewDataBinding {
  protected PopupWatchingMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWatchingMemberInfoBinding>inflateInternal(inflater, R.layout.popup_watching_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWatchingMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupWatchingMemberInfoBinding>inflateInternal(inflater, R.layout.popup_watching_member_info, null, false, component);
  }

  public static PopupWatchingMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupWatchingMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWatchingMemberInfoBinding) bind(component, view, R.layout.popup_watching_member_info);
  }
}
