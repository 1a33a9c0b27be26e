package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

/** A user of the room: avatar, name and VIP level. */
public class MemberInfoPopup extends BasePlayerAvatarPopup {
    private UserAccessData user;

    public MemberInfoPopup(@NonNull Context context, LivingViewModel livingViewModel) {
        super(context);
    }

    public MemberInfoPopup setUser(UserAccessData user) {
        this.user = user;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupPositionClose.setOnClickListener(v -> dismiss());
        if (user == null) return;
        setName(user.nickName);
        setAvatar(user.avatar);
        setLevel(user.vipLevel);
    }
}
