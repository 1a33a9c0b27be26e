package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ItemGameBethistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView bonusView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView playView;

  @NonNull
  public final TextView resultView;

  protected ItemGameBethistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bonusView, TextView moneyView, TextView playView, TextView resultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusView = bonusView;
    this.moneyView = moneyView;
    this.playView = playView;
    this.resultView = resultView;
  }

  @NonNull
  public static ItemGameBethistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameBethistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameBethistoryBinding>inflateInternal(inflater, R.layout.item_game_bethistory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameBethistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameBethistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameBethistoryBinding>inflateInternal(inflater, R.layout.item_game_bethistory, null, false, component);
  }

  public static ItemGameBethistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameBethistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameBethistoryBinding) bind(component, view, R.layout.item_game_bethistory);
  }
}
