package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.copy_trading_view, 1);
    sViewsWithIds.put(R.id.copy_view, 2);
    sViewsWithIds.put(R.id.details_layout, 3);
    sViewsWithIds.put(R.id.earnings_view, 4);
    sViewsWithIds.put(R.id.follow_recycler_view, 5);
    sViewsWithIds.put(R.id.follow_title, 6);
    sViewsWithIds.put(R.id.icon_view, 7);
    sViewsWithIds.put(R.id.label_five_view, 8);
    sViewsWithIds.put(R.id.label_four_view, 9);
    sViewsWithIds.put(R.id.label_one_view, 10);
    sViewsWithIds.put(R.id.label_three_view, 11);
    sViewsWithIds.put(R.id.label_tow_view, 12);
    sViewsWithIds.put(R.id.line_view2, 13);
    sViewsWithIds.put(R.id.line_view3, 14);
    sViewsWithIds.put(R.id.lottery_view, 15);
    sViewsWithIds.put(R.id.money_view, 16);
    sViewsWithIds.put(R.id.plan_list_view, 17);
    sViewsWithIds.put(R.id.profit_and_loss_view, 18);
    sViewsWithIds.put(R.id.rebate_one_view, 19);
    sViewsWithIds.put(R.id.settlement_status, 20);
    sViewsWithIds.put(R.id.state_layout, 21);
    sViewsWithIds.put(R.id.time_view, 22);
    sViewsWithIds.put(R.id.title_type_view, 23);
    sViewsWithIds.put(R.id.wan_view, 24);
    sViewsWithIds.put(R.id.winning_amount_view, 25);
    sViewsWithIds.put(R.id.body_layout, 26);
    sViewsWithIds.put(R.id.own_money_view, 27);
    sViewsWithIds.put(R.id.own_profit_loss_view, 28);
    sViewsWithIds.put(R.id.own_rate_view, 29);
    sViewsWithIds.put(R.id.own_winn_view, 30);
    sViewsWithIds.put(R.id.plan_title, 31);
  }

  private long mDirtyFlags = -1L;

  public FragmentOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (TextView) bindings[1],
        (View) bindings[2],
        (View) bindings[3],
        (TextView) bindings[4],
        (RecyclerView) bindings[5],
        (View) bindings[6],
        (ImageView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (View) bindings[13],
        (View) bindings[14],
        (RecyclerView) bindings[15],
        (TextView) bindings[16],
        (RecyclerView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (StateLayout) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (ConstraintLayout) bindings[26],
        (TextView) bindings[27],
        (TextView) bindings[28],
        (TextView) bindings[29],
        (TextView) bindings[30],
        (TextView) bindings[31],
        LayoutToolbarViewBinding.bind(root.findViewById(R.id.toolbar_view)));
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
