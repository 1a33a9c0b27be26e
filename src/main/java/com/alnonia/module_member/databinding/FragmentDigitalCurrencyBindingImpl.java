package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class FragmentDigitalCurrencyBindingImpl extends FragmentDigitalCurrencyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_value, 1);
    sViewsWithIds.put(R.id.tv_coin_name_rate, 2);
    sViewsWithIds.put(R.id.tv_continue, 3);
    sViewsWithIds.put(R.id.tv_max_value, 4);
    sViewsWithIds.put(R.id.tv_value, 5);
  }

  private long mDirtyFlags = -1L;

  public FragmentDigitalCurrencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (EditText) bindings[1],
        LayoutFlTitleBinding.bind(root.findViewById(R.id.fl_title)),
        (TextView) bindings[2],
        (View) bindings[3],
        (View) bindings[4],
        (TextView) bindings[5],
        LayoutWalletLayoutBinding.bind(root.findViewById(R.id.wallet_layout)));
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
