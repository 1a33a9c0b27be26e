package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allen.library.SuperTextView;
import com.alnonia.module_member.R;
import lib3.common.databinding.LayoutTitleLeftBackBinding;

public final class FragmentLoanDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleLeftBackBinding toolbarView;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView remainderAmount;

  @NonNull
  public final TextView remainderDebt;

  @NonNull
  public final SuperTextView orderNoView;

  @NonNull
  public final SuperTextView borrowAmount;

  @NonNull
  public final SuperTextView totalAmount2;

  @NonNull
  public final SuperTextView currentAmount;

  @NonNull
  public final SuperTextView reviewStatus;

  @NonNull
  public final SuperTextView remainingAmount2;

  @NonNull
  public final SuperTextView arrearsView;

  @NonNull
  public final SuperTextView applyDateView;

  @NonNull
  public final SuperTextView lendersDateView;

  @NonNull
  public final TextView orderRemark;

  @NonNull
  public final TextView repayView;

  private FragmentLoanDetailsBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleLeftBackBinding toolbarView, @NonNull TextView labelOneView, @NonNull TextView amountView, @NonNull TextView totalAmount, @NonNull TextView remainderAmount, @NonNull TextView remainderDebt, @NonNull SuperTextView orderNoView, @NonNull SuperTextView borrowAmount, @NonNull SuperTextView totalAmount2, @NonNull SuperTextView currentAmount, @NonNull SuperTextView reviewStatus, @NonNull SuperTextView remainingAmount2, @NonNull SuperTextView arrearsView, @NonNull SuperTextView applyDateView, @NonNull SuperTextView lendersDateView, @NonNull TextView orderRemark, @NonNull TextView repayView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.labelOneView = labelOneView;
    this.amountView = amountView;
    this.totalAmount = totalAmount;
    this.remainderAmount = remainderAmount;
    this.remainderDebt = remainderDebt;
    this.orderNoView = orderNoView;
    this.borrowAmount = borrowAmount;
    this.totalAmount2 = totalAmount2;
    this.currentAmount = currentAmount;
    this.reviewStatus = reviewStatus;
    this.remainingAmount2 = remainingAmount2;
    this.arrearsView = arrearsView;
    this.applyDateView = applyDateView;
    this.lendersDateView = lendersDateView;
    this.orderRemark = orderRemark;
    this.repayView = repayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_view;
      View toolbarViewView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding toolbarView = LayoutTitleLeftBackBinding.bind(toolbarViewView);

      id = R.id.label_one_view;
      TextView labelOneView = ViewBindings.findChildViewById(rootView, id);
      if (labelOneView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.remainder_amount;
      TextView remainderAmount = ViewBindings.findChildViewById(rootView, id);
      if (remainderAmount == null) {
        break missingId;
      }

      id = R.id.remainder_debt;
      TextView remainderDebt = ViewBindings.findChildViewById(rootView, id);
      if (remainderDebt == null) {
        break missingId;
      }

      id = R.id.order_no_view;
      SuperTextView orderNoView = ViewBindings.findChildViewById(rootView, id);
      if (orderNoView == null) {
        break missingId;
      }

      id = R.id.borrow_amount;
      SuperTextView borrowAmount = ViewBindings.findChildViewById(rootView, id);
      if (borrowAmount == null) {
        break missingId;
      }

      id = R.id.total_amount2;
      SuperTextView totalAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount2 == null) {
        break missingId;
      }

      id = R.id.current_amount;
      SuperTextView currentAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.review_status;
      SuperTextView reviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatus == null) {
        break missingId;
      }

      id = R.id.remaining_amount2;
      SuperTextView remainingAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (remainingAmount2 == null) {
        break missingId;
      }

      id = R.id.arrears_view;
      SuperTextView arrearsView = ViewBindings.findChildViewById(rootView, id);
      if (arrearsView == null) {
        break missingId;
      }

      id = R.id.apply_date_view;
      SuperTextView applyDateView = ViewBindings.findChildViewById(rootView, id);
      if (applyDateView == null) {
        break missingId;
      }

      id = R.id.lenders_date_view;
      SuperTextView lendersDateView = ViewBindings.findChildViewById(rootView, id);
      if (lendersDateView == null) {
        break missingId;
      }

      id = R.id.order_remark;
      TextView orderRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderRemark == null) {
        break missingId;
      }

      id = R.id.repay_view;
      TextView repayView = ViewBindings.findChildViewById(rootView, id);
      if (repayView == null) {
        break missingId;
      }

      return new FragmentLoanDetailsBinding((LinearLayout) rootView, toolbarView, labelOneView, amountView, totalAmount, remainderAmount, remainderDebt, orderNoView, borrowAmount, totalAmount2, currentAmount, reviewStatus, remainingAmount2, arrearsView, applyDateView, lendersDateView, orderRemark, repayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
