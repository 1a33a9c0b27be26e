package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentLotteryHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView recyclerHead;

  @NonNull
  public final View tvSubmit;

  public FragmentLotteryHeadBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull RecyclerView recyclerHead, @NonNull View tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerHead = recyclerHead;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lottery_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_head;
      RecyclerView recyclerHead = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHead == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      View tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragmentLotteryHeadBinding((LinearLayout) rootView, ivBack, recyclerHead, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
