package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentRepaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View allView;

  @NonNull
  public final EditText amountView;

  @NonNull
  public final LayoutBalanceViewBinding balanceView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final LayoutTitleLeftBackBinding toolbarView;

  public FragmentRepaymentBinding(@NonNull LinearLayout rootView, @NonNull View allView, @NonNull EditText amountView, @NonNull LayoutBalanceViewBinding balanceView, @NonNull View confirmView, @NonNull LayoutTitleLeftBackBinding toolbarView) {
    this.rootView = rootView;
    this.allView = allView;
    this.amountView = amountView;
    this.balanceView = balanceView;
    this.confirmView = confirmView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_view;
      View allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      EditText amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.balance_view;
      View balanceViewView = ViewBindings.findChildViewById(rootView, id);
      if (balanceViewView == null) {
        break missingId;
      }
      LayoutBalanceViewBinding balanceView = LayoutBalanceViewBinding.bind(balanceViewView);

      id = R.id.confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarViewView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding toolbarView = LayoutTitleLeftBackBinding.bind(toolbarViewView);

      return new FragmentRepaymentBinding((LinearLayout) rootView, allView, amountView, balanceView, confirmView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
