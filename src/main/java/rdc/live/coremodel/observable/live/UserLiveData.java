package rdc.live.coremodel.observable.live;

import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;

/** The members entering a live room, each one handed on in turn (see {@link ByPoolsLiveData}). */
public class UserLiveData extends ByPoolsLiveData<UserAccessData> {
}
