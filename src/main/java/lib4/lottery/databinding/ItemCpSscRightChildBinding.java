package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib4.lottery.R;

public abstract class ItemCpSscRightChildBinding extends ViewDataBinding {
  protected ItemCpSscRightChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCpSscRightChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCpSscRightChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCpSscRightChildBinding>inflateInternal(inflater, R.layout.item_cp_ssc_right_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCpSscRightChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCpSscRightChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCpSscRightChildBinding>inflateInternal(inflater, R.layout.item_cp_ssc_right_child, null, false, component);
  }

  public static ItemCpSscRightChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCpSscRightChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCpSscRightChildBinding) bind(component, view, R.layout.item_cp_ssc_right_child);
  }
}
