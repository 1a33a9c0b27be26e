package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import lib5.player.R;

public abstract class LiveplayerPopupGamesBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.indicator.CircleIndicator indicator;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final Banner panelBanner;

  @NonNull
  public final RecyclerView titleRecycler;

  protected LiveplayerPopupGamesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.indicator.CircleIndicator indicator, ImageView loadingIcon, Banner panelBanner, RecyclerView titleRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.loadingIcon = loadingIcon;
    this.panelBanner = panelBanner;
    this.titleRecycler = titleRecycler;
  }

  @NonNull
  public static LiveplayerPopupGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupGamesBinding>inflateInternal(inflater, R.layout.liveplayer_popup_games, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupGamesBinding>inflateInternal(inflater, R.layout.liveplayer_popup_games, null, false, component);
  }

  public static LiveplayerPopupGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupGamesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupGamesBinding) bind(component, view, R.layout.liveplayer_popup_games);
  }
}
