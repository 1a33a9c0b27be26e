package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public class ActivityMemberMybankBindingImpl extends ActivityMemberMybankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_add_bank, 1);
    sViewsWithIds.put(R.id.rv_bank_list, 2);
  }

  private long mDirtyFlags = -1L;

  public ActivityMemberMybankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityMemberMybankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        LayoutTitleLeftBackBinding.bind(root.findViewById(R.id.fl_title)),
        (RecyclerView) bindings[2],
        (TextView) bindings[1]);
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
    if (bindings.BindingIds.bankInfoAdapter == variableId) {
      setBankInfoAdapter((Object) variable);
    } else if (bindings.BindingIds.myBankActivity == variableId) {
      setMyBankActivity((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setBankInfoAdapter(@Nullable Object bankInfoAdapter) {
    this.mBankInfoAdapter = bankInfoAdapter;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.bankInfoAdapter);
    super.requestRebind();
  }

  @Override
  public void setMyBankActivity(@Nullable Object myBankActivity) {
    this.mMyBankActivity = myBankActivity;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.myBankActivity);
    super.requestRebind();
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
    if (rvBankList.getAdapter() != mBankInfoAdapter) {
      rvBankList.setAdapter((RecyclerView.Adapter<?>) mBankInfoAdapter);
    }
  }
}
