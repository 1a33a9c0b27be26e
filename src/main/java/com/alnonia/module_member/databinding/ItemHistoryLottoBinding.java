package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemHistoryLottoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerNum;

  @NonNull
  public final TextView tvQi;

  @NonNull
  public final TextView tvSum1;

  @NonNull
  public final TextView tvSum2;

  public ItemHistoryLottoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerNum, @NonNull TextView tvQi, @NonNull TextView tvSum1, @NonNull TextView tvSum2) {
    this.rootView = rootView;
    this.recyclerNum = recyclerNum;
    this.tvQi = tvQi;
    this.tvSum1 = tvSum1;
    this.tvSum2 = tvSum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryLottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_lotto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLottoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_num;
      RecyclerView recyclerNum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNum == null) {
        break missingId;
      }

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      id = R.id.tv_sum1;
      TextView tvSum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSum1 == null) {
        break missingId;
      }

      id = R.id.tv_sum2;
      TextView tvSum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSum2 == null) {
        break missingId;
      }

      return new ItemHistoryLottoBinding((LinearLayout) rootView, recyclerNum, tvQi, tvSum1, tvSum2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
