package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentMainTabHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHistoryState;

  @NonNull
  public final FrameLayout flHistoryContent;

  public FragmentMainTabHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHistoryTitle, @NonNull TextView tvHistoryState, @NonNull FrameLayout flHistoryContent) {
    this.rootView = rootView;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHistoryState = tvHistoryState;
    this.flHistoryContent = flHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_tab_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_state;
      TextView tvHistoryState = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryState == null) {
        break missingId;
      }

      id = R.id.fl_history_content;
      FrameLayout flHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryContent == null) {
        break missingId;
      }

      return new FragmentMainTabHistoryBinding((LinearLayout) rootView, tvHistoryTitle, tvHistoryState, flHistoryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
