package rdc.live.coremodel.datamodel.http.entities.member;

/** Holder of the member's profile as the app keeps it. */
public class MyUserInfoParent {

    public MemberInfoData userInfo;

    public MyUserInfoParent() {
    }

    public MyUserInfoParent(MemberInfoData userInfo) {
        this.userInfo = userInfo;
    }

    public MemberInfoData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MemberInfoData userInfo) {
        this.userInfo = userInfo;
    }
}
