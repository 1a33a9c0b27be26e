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
import lib5.player.R;

public abstract class ItemRoomGiftRankBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  protected ItemRoomGiftRankBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, ImageView avatarImage, TextView nameText, TextView rankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.rankText = rankText;
  }

  @NonNull
  public static ItemRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoomGiftRankBinding>inflateInternal(inflater, R.layout.item_room_gift_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomGiftRankBinding>inflateInternal(inflater, R.layout.item_room_gift_rank, null, false, component);
  }

  public static ItemRoomGiftRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomGiftRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomGiftRankBinding) bind(component, view, R.layout.item_room_gift_rank);
  }
}
