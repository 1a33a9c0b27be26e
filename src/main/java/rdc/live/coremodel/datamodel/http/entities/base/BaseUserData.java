package rdc.live.coremodel.datamodel.http.entities.base;

/** The user as chat and live rooms show them. */
public class BaseUserData {

    public String userId;
    public String userIdStr;
    public String nickName;
    public String avatar;
    public String userType;
    public boolean superManager;
    public int vipLevel;
    public String vipLog;
    public int userRank;
    public String memberAccno;
    public int memberType;
    public String accno;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isSuperManager() {
        return superManager;
    }

    public void setSuperManager(boolean superManager) {
        this.superManager = superManager;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipLog() {
        return vipLog;
    }

    public void setVipLog(String vipLog) {
        this.vipLog = vipLog;
    }

    public int getUserRank() {
        return userRank;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    public String getMemberAccno() {
        return memberAccno;
    }

    public void setMemberAccno(String memberAccno) {
        this.memberAccno = memberAccno;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getAccno() {
        return accno;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    /** The full data of the user this was made from (e.g. the member's info), when there is one. */
    private transient Object wholeUserData;

    public Object getWholeUserData() {
        return wholeUserData;
    }

    public void setWholeUserData(Object wholeUserData) {
        this.wholeUserData = wholeUserData;
    }
}
