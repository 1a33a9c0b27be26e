package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import lib5.player.R;

public abstract class ActivityLivePlayerListBinding extends ViewDataBinding {
  @NonNull
  public final View layoutRoot;

  @NonNull
  public final ViewPager2 viewPager;

  @Nullable
  protected Object mPlaying;

  protected ActivityLivePlayerListBinding(Object _bindingComponent, View _root, int _localFieldCount, View layoutRoot, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.viewPager = viewPager;
  }

  public abstract void setPlaying(@Nullable Object playing);

  @Nullable
  public Object getPlaying() {
    return mPlaying;
  }

  @NonNull
  public static ActivityLivePlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayerListBinding>inflateInternal(inflater, R.layout.activity_live_player_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayerListBinding>inflateInternal(inflater, R.layout.activity_live_player_list, null, false, component);
  }

  public static ActivityLivePlayerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePlayerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLivePlayerListBinding) bind(component, view, R.layout.activity_live_player_list);
  }
}
