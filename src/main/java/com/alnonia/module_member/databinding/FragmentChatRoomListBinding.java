package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class FragmentChatRoomListBinding extends ViewDataBinding {
  @NonNull
  public final View coordinatorSearch;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View search;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View viewBack;

  protected FragmentChatRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount, View coordinatorSearch, EditText editContent, RecyclerView recyclerview, View search, SmartRefreshLayout smartRefreshLayout, View viewBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorSearch = coordinatorSearch;
    this.editContent = editContent;
    this.recyclerview = recyclerview;
    this.search = search;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewBack = viewBack;
  }

  @NonNull
  public static FragmentChatRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatRoomListBinding>inflateInternal(inflater, R.layout.fragment_chat_room_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatRoomListBinding>inflateInternal(inflater, R.layout.fragment_chat_room_list, null, false, component);
  }

  public static FragmentChatRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatRoomListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatRoomListBinding) bind(component, view, R.layout.fragment_chat_room_list);
  }
}
