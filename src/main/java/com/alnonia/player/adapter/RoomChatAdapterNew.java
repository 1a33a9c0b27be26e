package com.alnonia.player.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rdc.live.coremodel.datamodel.websocket.chat.GeneralMsgData;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;

/** The room's chat: one line per message, "name: text"; tapping a line with a sender reports the sender. */
public class RoomChatAdapterNew extends BaseQuickAdapter<GeneralMsgData, BaseViewHolder> {
    private Function1<UserAccessData, Unit> mClickUser;

    public RoomChatAdapterNew() {
        super(lib5.player.R.layout.player_item_room_chat);
    }

    public void setMClickUser(Function1<UserAccessData, Unit> clickUser) {
        this.mClickUser = clickUser;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GeneralMsgData item) {
        TextView text = holder.getView(lib5.player.R.id.chat_text);
        UserAccessData user = sender(item);
        String name = user != null && !TextUtils.isEmpty(user.nickName) ? user.nickName + ": " : "";
        text.setText(name + (item.msg == null ? "" : item.msg));
        text.setOnClickListener(user == null || mClickUser == null ? null : v -> mClickUser.invoke(user));
    }

    /** The sender of a user's message (system messages have none). */
    private static UserAccessData sender(GeneralMsgData item) {
        if (item.isSysMsg || TextUtils.isEmpty(item.userId)) return null;
        UserAccessData user = new UserAccessData();
        user.userId = item.userId;
        user.memberId = item.memberId;
        user.nickName = item.nickName;
        user.avatar = item.avatar;
        user.vipLevel = item.vipLevel;
        user.memberType = item.memberType;
        user.memberAccno = item.memberAccno;
        return user;
    }
}
