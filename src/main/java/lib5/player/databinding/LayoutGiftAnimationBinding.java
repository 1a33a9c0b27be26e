package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LayoutGiftAnimationBinding extends ViewDataBinding {
  @Nullable
  protected Object mGift;

  protected LayoutGiftAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGift(@Nullable Object gift);

  @Nullable
  public Object getGift() {
    return mGift;
  }

  @NonNull
  public static LayoutGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGiftAnimationBinding>inflateInternal(inflater, R.layout.layout_gift_animation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGiftAnimationBinding>inflateInternal(inflater, R.layout.layout_gift_animation, null, false, component);
  }

  public static LayoutGiftAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGiftAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGiftAnimationBinding) bind(component, view, R.layout.layout_gift_animation);
  }
}
