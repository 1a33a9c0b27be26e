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
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.R;

public abstract class FragmentBankCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText editMoney;

  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final View tvContinue;

  @NonNull
  public final View tvDetails;

  protected FragmentBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editMoney, View ivBack, RecyclerView rv, TextView titleName, TextView tvBalance, TextView tvCoinName, View tvContinue, View tvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editMoney = editMoney;
    this.ivBack = ivBack;
    this.rv = rv;
    this.titleName = titleName;
    this.tvBalance = tvBalance;
    this.tvCoinName = tvCoinName;
    this.tvContinue = tvContinue;
    this.tvDetails = tvDetails;
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBankCardBinding>inflateInternal(inflater, R.layout.fragment_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBankCardBinding>inflateInternal(inflater, R.layout.fragment_bank_card, null, false, component);
  }

  public static FragmentBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBankCardBinding) bind(component, view, R.layout.fragment_bank_card);
  }
}
