package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class ItemMoreLiveForuBinding extends ViewDataBinding {
  @Nullable
  protected Object mItemClickListener;

  protected ItemMoreLiveForuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemClickListener(@Nullable Object itemClickListener);

  @Nullable
  public Object getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemMoreLiveForuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoreLiveForuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMoreLiveForuBinding>inflateInternal(inflater, R.layout.item_more_live_foru, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreLiveForuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoreLiveForuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMoreLiveForuBinding>inflateInternal(inflater, R.layout.item_more_live_foru, null, false, component);
  }

  public static ItemMoreLiveForuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMoreLiveForuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMoreLiveForuBinding) bind(component, view, R.layout.item_more_live_foru);
  }
}
