package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class ActivityMemberRegistBindingImpl extends ActivityMemberRegistBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_agreement, 1);
    sViewsWithIds.put(R.id.cl_root, 2);
    sViewsWithIds.put(R.id.constraint_currency, 3);
    sViewsWithIds.put(R.id.constraint_language, 4);
    sViewsWithIds.put(R.id.constraint_login_pwd, 5);
    sViewsWithIds.put(R.id.constraint_register_pwd, 6);
    sViewsWithIds.put(R.id.et_real_name, 7);
    sViewsWithIds.put(R.id.iv98_com, 8);
    sViewsWithIds.put(R.id.pw_check, 9);
    sViewsWithIds.put(R.id.register_accno, 10);
    sViewsWithIds.put(R.id.register_btn, 11);
    sViewsWithIds.put(R.id.register_eye, 12);
    sViewsWithIds.put(R.id.register_eye2, 13);
    sViewsWithIds.put(R.id.register_phone_value, 14);
    sViewsWithIds.put(R.id.register_pwd_value, 15);
    sViewsWithIds.put(R.id.register_pwd_value2, 16);
    sViewsWithIds.put(R.id.skipLogin, 17);
    sViewsWithIds.put(R.id.title2, 18);
    sViewsWithIds.put(R.id.tvBackRegister, 19);
    sViewsWithIds.put(R.id.tv_consent, 20);
    sViewsWithIds.put(R.id.tvContactUs, 21);
    sViewsWithIds.put(R.id.tv_currency_title, 22);
    sViewsWithIds.put(R.id.tv_currency_value, 23);
    sViewsWithIds.put(R.id.tv_language_title, 24);
    sViewsWithIds.put(R.id.tv_language_value, 25);
    sViewsWithIds.put(R.id.tv_user_name_hint, 26);
    sViewsWithIds.put(R.id.tv_user_rep_pws_hint, 27);
  }

  private long mDirtyFlags = -1L;

  public ActivityMemberRegistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ActivityMemberRegistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (CheckBox) bindings[1],
        (ConstraintLayout) bindings[2],
        (View) bindings[3],
        (View) bindings[4],
        (View) bindings[5],
        (View) bindings[6],
        (EditText) bindings[7],
        (ImageView) bindings[8],
        (View) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (CheckBox) bindings[12],
        (CheckBox) bindings[13],
        (TextView) bindings[14],
        (EditText) bindings[15],
        (EditText) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (TextView) bindings[26],
        (TextView) bindings[27]);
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
    } else if (bindings.BindingIds.currency == variableId) {
      setCurrency((Object) variable);
    } else if (bindings.BindingIds.language == variableId) {
      setLanguage((String) variable);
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
  public void setCurrency(@Nullable Object currency) {
    this.mCurrency = currency;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.currency);
    super.requestRebind();
  }

  @Override
  public void setLanguage(@Nullable String language) {
    this.mLanguage = language;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.language);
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
    // android:onClick="@{click::onClick}"
    View.OnClickListener listener = mClick instanceof View.OnClickListener ? (View.OnClickListener) mClick : null;
    constraintCurrency.setOnClickListener(listener);
    constraintLanguage.setOnClickListener(listener);
    registerBtn.setOnClickListener(listener);
    skipLogin.setOnClickListener(listener);
    tvContactUs.setOnClickListener(listener);
    tvBackRegister.setOnClickListener(listener);
  }
}
