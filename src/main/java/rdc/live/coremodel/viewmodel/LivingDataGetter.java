package rdc.live.coremodel.viewmodel;

import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.datamodel.http.entities.live.LiveRewardData;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.observer.RdcObserver;

/** Where the live room's view models get the room's data from (for a member watching the room). */
public interface LivingDataGetter {

    /** Whether the room's requests may be made now (a user, member or visitor, is signed in). */
    boolean checkUserLogin();

    /** The gifts that can be sent in rooms. */
    void getGiftList(RdcObserver<BaseListData<GiftItemData>> observer);

    /** The anchor's card. */
    void getMemberInfo(String anchorId, RdcObjObserver<LiveRewardData> observer);

    /** The room's detail; the observer's arg1 is set to the room id. */
    void getRoomDetail(String roomId, int type, RdcObjObserver<EnterRoomData> observer);
}
