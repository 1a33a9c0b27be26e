package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_eye, 1);
    sViewsWithIds.put(R.id.group, 2);
    sViewsWithIds.put(R.id.group1, 3);
    sViewsWithIds.put(R.id.iv_coin_edit, 4);
    sViewsWithIds.put(R.id.iv_coin_logo, 5);
    sViewsWithIds.put(R.id.iv_refresh, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.sum_activity, 8);
    sViewsWithIds.put(R.id.sum_rebate, 9);
    sViewsWithIds.put(R.id.sum_reward, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(R.id.top_constraint, 12);
    sViewsWithIds.put(R.id.tv_cards, 13);
    sViewsWithIds.put(R.id.tv_coin_balance, 14);
    sViewsWithIds.put(R.id.tv_coin_name, 15);
    sViewsWithIds.put(R.id.tv_deposit, 16);
    sViewsWithIds.put(R.id.tv_game_balance, 17);
    sViewsWithIds.put(R.id.tv_loading, 18);
    sViewsWithIds.put(R.id.tv_platform_money, 19);
    sViewsWithIds.put(R.id.tv_rate_value, 20);
    sViewsWithIds.put(R.id.tv_vip_rewards, 21);
    sViewsWithIds.put(R.id.tv_withdarw, 22);
  }

  private long mDirtyFlags = -1L;

  public ActivityMyWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityMyWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (CheckBox) bindings[1],
        LayoutTitleLeftBackBinding.bind(root.findViewById(R.id.fl_title)),
        (View) bindings[2],
        (View) bindings[3],
        (View) bindings[4],
        (ImageView) bindings[5],
        (View) bindings[6],
        (SmartRefreshLayout) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TabLayout) bindings[11],
        (View) bindings[12],
        (View) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (View) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (View) bindings[21],
        (View) bindings[22]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
