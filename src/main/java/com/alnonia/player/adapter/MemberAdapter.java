package com.alnonia.player.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.alnonia.player.listener.IChatUserClick;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;

import lib5.player.databinding.ItemMemberBinding;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;

/** The avatars of the users in the room; tapping one reports the user. */
public class MemberAdapter extends BaseRecyclerAdapter<UserAccessData> {
    private final IChatUserClick userClick;

    public MemberAdapter(IChatUserClick userClick) {
        this.userClick = userClick;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<UserAccessData> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), lib5.player.R.layout.item_member, parent, false);
        return new BaseRecyclerViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<UserAccessData> holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemMemberBinding binding = (ItemMemberBinding) holder.getBinding();
        UserAccessData user = getItem(position);
        Glide.with(binding.avatarImage).load(user.avatar).placeholder(com.cv.impl.R.drawable.icon_avatar_def).circleCrop().into(binding.avatarImage);
        binding.getRoot().setOnClickListener(v -> {
            if (userClick != null) userClick.onChatUserClick(user);
        });
    }
}
