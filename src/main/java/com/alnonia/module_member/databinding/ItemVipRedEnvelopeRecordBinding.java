package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ItemVipRedEnvelopeRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView moneyView;

  protected ItemVipRedEnvelopeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateView, ImageView iconView, TextView labelOneView, TextView moneyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.iconView = iconView;
    this.labelOneView = labelOneView;
    this.moneyView = moneyView;
  }

  @NonNull
  public static ItemVipRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipRedEnvelopeRecordBinding>inflateInternal(inflater, R.layout.item_vip_red_envelope_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVipRedEnvelopeRecordBinding>inflateInternal(inflater, R.layout.item_vip_red_envelope_record, null, false, component);
  }

  public static ItemVipRedEnvelopeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVipRedEnvelopeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipRedEnvelopeRecordBinding) bind(component, view, R.layout.item_vip_red_envelope_record);
  }
}
