package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;

public abstract class PopupRoomGiftRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView giftButton;

  @NonNull
  public final RecyclerView rankList;

  protected PopupRoomGiftRankBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView giftButton, RecyclerView rankList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.giftButton = giftButton;
    this.rankList = rankList;
  }

  @NonNull
  public static PopupRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopupRoomGiftRankBinding>inflateInternal(inflater, R.layout.popup_room_gift_rank, root, attachToRoot, component);
  }

  @NonNull
  public static PopupRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupRoomGiftRankBinding>inflateInternal(inflater, R.layout.popup_room_gift_rank, null, false, component);
  }

  public static PopupRoomGiftRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupRoomGiftRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupRoomGiftRankBinding) bind(component, view, R.layout.popup_room_gift_rank);
  }
}
