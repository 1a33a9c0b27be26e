package rdc.live.coremodel.viewmodel.member;

import com.cv.impl.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.datamodel.http.entities.live.LiveRewardData;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.observer.RdcObserver;
import rdc.live.coremodel.viewmodel.LivingDataGetter;

/** The live room's data for a member, through {@link MemberDataRepository}; subscriptions end with [disposable]. */
public class MemberLivingDataGetter implements LivingDataGetter {

    private final CompositeDisposable disposable;

    public MemberLivingDataGetter(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public boolean checkUserLogin() {
        return UserManager.INSTANCE.isLogin();
    }

    @Override
    public void getGiftList(RdcObserver<BaseListData<GiftItemData>> observer) {
        MemberDataRepository.giftList().subscribe(observer);
    }

    @Override
    public void getMemberInfo(String anchorId, RdcObjObserver<LiveRewardData> observer) {
        Map<String, Object> body = new HashMap<>();
        body.put("anchorId", anchorId);
        MemberDataRepository.anchorInfo(body).subscribe(observer);
    }

    @Override
    public void getRoomDetail(String roomId, int type, RdcObjObserver<EnterRoomData> observer) {
        int id = 0;
        try {
            id = Integer.parseInt(roomId);
        } catch (NumberFormatException ignored) {
        }
        observer.setArg1(id);
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("type", type);
        MemberDataRepository.roomDetail(body).subscribe(observer);
    }

    public void getRoomDetail(int roomId, int type, RdcObjObserver<EnterRoomData> observer) {
        getRoomDetail(String.valueOf(roomId), type, observer);
    }
}
