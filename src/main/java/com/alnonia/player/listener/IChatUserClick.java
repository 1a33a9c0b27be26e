package com.alnonia.player.listener;

import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;

/** A user named in the room's chat or entry banner was tapped. */
public interface IChatUserClick {
    void onChatUserClick(UserAccessData user);
}
