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

public abstract class PlayerItemGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  protected PlayerItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView giftIcon, TextView giftName, TextView giftPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
  }

  @NonNull
  public static PlayerItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerItemGiftBinding>inflateInternal(inflater, R.layout.player_item_gift, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerItemGiftBinding>inflateInternal(inflater, R.layout.player_item_gift, null, false, component);
  }

  public static PlayerItemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerItemGiftBinding) bind(component, view, R.layout.player_item_gift);
  }
}
