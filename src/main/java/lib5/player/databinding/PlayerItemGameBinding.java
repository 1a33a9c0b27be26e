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

public abstract class PlayerItemGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  protected PlayerItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameIcon, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameName = gameName;
  }

  @NonNull
  public static PlayerItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerItemGameBinding>inflateInternal(inflater, R.layout.player_item_game, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerItemGameBinding>inflateInternal(inflater, R.layout.player_item_game, null, false, component);
  }

  public static PlayerItemGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerItemGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerItemGameBinding) bind(component, view, R.layout.player_item_game);
  }
}
