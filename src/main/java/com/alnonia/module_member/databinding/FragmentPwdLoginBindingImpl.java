package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class FragmentPwdLoginBindingImpl extends FragmentPwdLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_account_value, 1);
    sViewsWithIds.put(R.id.login_btn, 2);
    sViewsWithIds.put(R.id.pwd_login_eye, 3);
    sViewsWithIds.put(R.id.pwd_login_forgot, 4);
    sViewsWithIds.put(R.id.pwd_login_pwd_value, 5);
    sViewsWithIds.put(R.id.pwd_login_remember, 6);
    sViewsWithIds.put(R.id.tv_account_name_hint, 7);
    sViewsWithIds.put(R.id.tv_account_name_pwd_hint, 8);
  }

  private long mDirtyFlags = -1L;

  public FragmentPwdLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentPwdLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (EditText) bindings[1],
        (View) bindings[2],
        (CheckBox) bindings[3],
        (TextView) bindings[4],
        (EditText) bindings[5],
        (CheckBox) bindings[6],
        (View) bindings[7],
        (View) bindings[8]);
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
    if (bindings.BindingIds.click == variableId) {
      setClick((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClick(@Nullable Object click) {
    this.mClick = click;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.click);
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
    // android:onClick="@{click}"
    View.OnClickListener listener = mClick instanceof View.OnClickListener ? (View.OnClickListener) mClick : null;
    loginBtn.setOnClickListener(listener);
    pwdLoginForgot.setOnClickListener(listener);
    getRoot().findViewById(R.id.pwd_login_register).setOnClickListener(listener);
  }
}
