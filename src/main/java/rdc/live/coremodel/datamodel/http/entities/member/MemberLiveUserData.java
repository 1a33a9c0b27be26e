package rdc.live.coremodel.datamodel.http.entities.member;

import com.cv.impl.utils.UserManager;

import rdc.live.coremodel.datamodel.http.entities.base.BaseUserData;

/** The signed-in member as a live room sees the user (made from the member's info). */
public class MemberLiveUserData extends BaseUserData {

    /** The session token the member uses in the room. */
    public String token;

    /** The member of [info] (null: only what the sign-in gave) with the session [token]. */
    public static MemberLiveUserData parseFromInfo(MemberInfoData info, String token) {
        MemberLiveUserData data = new MemberLiveUserData();
        data.token = token;
        data.accno = UserManager.INSTANCE.getUser();
        data.memberAccno = data.accno;
        if (info != null) {
            data.userId = info.memberId;
            data.userIdStr = info.memberId;
            data.nickName = info.nickname;
            data.avatar = info.avatar;
            data.vipLevel = info.vipLevel;
            data.vipLog = info.vipLog;
            data.memberType = info.memberType;
            data.userType = String.valueOf(info.memberType);
            data.setWholeUserData(info);
        }
        return data;
    }
}
