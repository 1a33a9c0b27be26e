package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ActivityExclusiveServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final View nsvLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sendView;

  @NonNull
  public final View tvMoreChat;

  public ActivityExclusiveServiceBinding(@NonNull LinearLayout rootView, @NonNull EditText inputView, @NonNull View nsvLoading, @NonNull RecyclerView recyclerView, @NonNull View sendView, @NonNull View tvMoreChat) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.nsvLoading = nsvLoading;
    this.recyclerView = recyclerView;
    this.sendView = sendView;
    this.tvMoreChat = tvMoreChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exclusive_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.nsv_loading;
      View nsvLoading = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.tv_more_chat;
      View tvMoreChat = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChat == null) {
        break missingId;
      }

      return new ActivityExclusiveServiceBinding((LinearLayout) rootView, inputView, nsvLoading, recyclerView, sendView, tvMoreChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
