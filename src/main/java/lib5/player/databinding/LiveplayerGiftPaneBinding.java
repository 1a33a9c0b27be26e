package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerGiftPaneBinding extends ViewDataBinding {
  protected LiveplayerGiftPaneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveplayerGiftPaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerGiftPaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerGiftPaneBinding>inflateInternal(inflater, R.layout.liveplayer_gift_pane, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerGiftPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerGiftPaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerGiftPaneBinding>inflateInternal(inflater, R.layout.liveplayer_gift_pane, null, false, component);
  }

  public static LiveplayerGiftPaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerGiftPaneBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerGiftPaneBinding) bind(component, view, R.layout.liveplayer_gift_pane);
  }
}
