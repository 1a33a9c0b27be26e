package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.player.adapter.ChangeMoneyAdapter;
import lib5.player.R;

public abstract class ItemMemberChangeMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMoney;

  @Nullable
  protected ChangeMoneyAdapter.OnItemClick mItemClickListener;

  protected ItemMemberChangeMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, TextView tvGameName, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvGameName = tvGameName;
    this.tvMoney = tvMoney;
  }

  public abstract void setItemClickListener(@Nullable ChangeMoneyAdapter.OnItemClick itemClickListener);

  @Nullable
  public ChangeMoneyAdapter.OnItemClick getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemMemberChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberChangeMoneyBinding>inflateInternal(inflater, R.layout.item_member_change_money, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberChangeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberChangeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMemberChangeMoneyBinding>inflateInternal(inflater, R.layout.item_member_change_money, null, false, component);
  }

  public static ItemMemberChangeMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberChangeMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberChangeMoneyBinding) bind(component, view, R.layout.item_member_change_money);
  }
}
