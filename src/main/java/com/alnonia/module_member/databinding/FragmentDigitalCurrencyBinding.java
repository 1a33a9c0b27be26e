package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentDigitalCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final EditText editValue;

  @NonNull
  public final LayoutFlTitleBinding flTitle;

  @NonNull
  public final TextView tvCoinNameRate;

  @NonNull
  public final View tvContinue;

  @NonNull
  public final View tvMaxValue;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LayoutWalletLayoutBinding walletLayout;

  protected FragmentDigitalCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editValue, LayoutFlTitleBinding flTitle, TextView tvCoinNameRate, View tvContinue, View tvMaxValue, TextView tvValue, LayoutWalletLayoutBinding walletLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editValue = editValue;
    this.flTitle = flTitle;
    this.tvCoinNameRate = tvCoinNameRate;
    this.tvContinue = tvContinue;
    this.tvMaxValue = tvMaxValue;
    this.tvValue = tvValue;
    this.walletLayout = walletLayout;
  }

  @NonNull
  public static FragmentDigitalCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDigitalCurrencyBinding>inflateInternal(inflater, R.layout.fragment_digital_currency, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDigitalCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDigitalCurrencyBinding>inflateInternal(inflater, R.layout.fragment_digital_currency, null, false, component);
  }

  public static FragmentDigitalCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDigitalCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDigitalCurrencyBinding) bind(component, view, R.layout.fragment_digital_currency);
  }
}
