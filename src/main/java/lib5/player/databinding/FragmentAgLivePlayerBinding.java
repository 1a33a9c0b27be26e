package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class FragmentAgLivePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final LayoutLiveVideoControlsBinding videoLayout;

  protected FragmentAgLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, ImageView loadingView, View placeholderView, SurfaceView surfaceView, FrameLayout videoContainer, LayoutLiveVideoControlsBinding videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.placeholderView = placeholderView;
    this.surfaceView = surfaceView;
    this.videoContainer = videoContainer;
    this.videoLayout = videoLayout;
  }

  @NonNull
  public static FragmentAgLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgLivePlayerBinding>inflateInternal(inflater, R.layout.fragment_ag_live_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgLivePlayerBinding>inflateInternal(inflater, R.layout.fragment_ag_live_player, null, false, component);
  }

  public static FragmentAgLivePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgLivePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAgLivePlayerBinding) bind(component, view, R.layout.fragment_ag_live_player);
  }
}
