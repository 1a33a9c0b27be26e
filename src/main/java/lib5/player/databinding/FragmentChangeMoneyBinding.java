package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;

public abstract class FragmentChangeMoneyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected Object mAdapter;

  @Nullable
  protected Object mBalance;

  protected FragmentChangeMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable Object adapter);

  @Nullable
  public Object getAdapter() {
    return mAdapter;
  }

  public abstract void setBalance(@Nullable Object balance);

  @Nullable
  public Object getBalance() {
    return mBalance;
  }

  @NonNull
  public static FragmentChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeMoneyBinding>inflateInternal(inflater, R.layout.fragment_change_money, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeMoneyBinding>inflateInternal(inflater, R.layout.fragment_change_money, null, false, component);
  }

  public static FragmentChangeMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChangeMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangeMoneyBinding) bind(component, view, R.layout.fragment_change_money);
  }
}
