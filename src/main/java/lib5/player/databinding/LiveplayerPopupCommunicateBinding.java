package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerPopupCommunicateBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView sendButton;

  protected LiveplayerPopupCommunicateBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputEdit, ImageView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.sendButton = sendButton;
  }

  @NonNull
  public static LiveplayerPopupCommunicateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupCommunicateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupCommunicateBinding>inflateInternal(inflater, R.layout.liveplayer_popup_communicate, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupCommunicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupCommunicateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupCommunicateBinding>inflateInternal(inflater, R.layout.liveplayer_popup_communicate, null, false, component);
  }

  public static LiveplayerPopupCommunicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupCommunicateBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupCommunicateBinding) bind(component, view, R.layout.liveplayer_popup_communicate);
  }
}
