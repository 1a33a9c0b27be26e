package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ItemLotteryExpertBinding extends ViewDataBinding {
  protected ItemLotteryExpertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLotteryExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLotteryExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLotteryExpertBinding>inflateInternal(inflater, R.layout.item_lottery_expert, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLotteryExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLotteryExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLotteryExpertBinding>inflateInternal(inflater, R.layout.item_lottery_expert, null, false, component);
  }

  public static ItemLotteryExpertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLotteryExpertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLotteryExpertBinding) bind(component, view, R.layout.item_lottery_expert);
  }
}
