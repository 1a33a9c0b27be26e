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

public abstract class LiveplayerPopupOutRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView nameText;

  protected LiveplayerPopupOutRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView exitButton, TextView followButton, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitButton = exitButton;
    this.followButton = followButton;
    this.nameText = nameText;
  }

  @NonNull
  public static LiveplayerPopupOutRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupOutRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupOutRoomBinding>inflateInternal(inflater, R.layout.liveplayer_popup_out_room, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupOutRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupOutRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupOutRoomBinding>inflateInternal(inflater, R.layout.liveplayer_popup_out_room, null, false, component);
  }

  public static LiveplayerPopupOutRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupOutRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupOutRoomBinding) bind(component, view, R.layout.liveplayer_popup_out_room);
  }
}
