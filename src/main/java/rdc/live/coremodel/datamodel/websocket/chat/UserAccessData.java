package rdc.live.coremodel.datamodel.websocket.chat;

import java.math.BigDecimal;

/** A user entering a live room (or listed in it), as the chat socket reports them, with any mute. */
public class UserAccessData {

    public String userId;
    public String userIdStr;
    public String memberId;
    public String nickName;
    public String avatar;
    public boolean showAvatar;
    public int vipLevel;
    public String vipLog;
    public String vipSvg;
    public String userRank;
    public String memberAccno;
    public int memberType;
    public boolean anchor;
    public String isRoomManager;
    public int lotkindId;
    public String roomCode;
    public int roomForbidType;
    public int forbidType;
    public String aclEndTime;
    public String expiryDates;
    public String expiryDatee;
    public long expiryStart;
    public long expiryEnd;
    public BigDecimal giftAmount;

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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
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

    public String getVipSvg() {
        return vipSvg;
    }

    public void setVipSvg(String vipSvg) {
        this.vipSvg = vipSvg;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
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

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public String getIsRoomManager() {
        return isRoomManager;
    }

    public void setIsRoomManager(String isRoomManager) {
        this.isRoomManager = isRoomManager;
    }

    public int getLotkindId() {
        return lotkindId;
    }

    public void setLotkindId(int lotkindId) {
        this.lotkindId = lotkindId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getRoomForbidType() {
        return roomForbidType;
    }

    public void setRoomForbidType(int roomForbidType) {
        this.roomForbidType = roomForbidType;
    }

    public int getForbidType() {
        return forbidType;
    }

    public void setForbidType(int forbidType) {
        this.forbidType = forbidType;
    }

    public String getAclEndTime() {
        return aclEndTime;
    }

    public void setAclEndTime(String aclEndTime) {
        this.aclEndTime = aclEndTime;
    }

    public String getExpiryDates() {
        return expiryDates;
    }

    public void setExpiryDates(String expiryDates) {
        this.expiryDates = expiryDates;
    }

    public String getExpiryDatee() {
        return expiryDatee;
    }

    public void setExpiryDatee(String expiryDatee) {
        this.expiryDatee = expiryDatee;
    }

    public long getExpiryStart() {
        return expiryStart;
    }

    public void setExpiryStart(long expiryStart) {
        this.expiryStart = expiryStart;
    }

    public long getExpiryEnd() {
        return expiryEnd;
    }

    public void setExpiryEnd(long expiryEnd) {
        this.expiryEnd = expiryEnd;
    }

    public BigDecimal getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(BigDecimal giftAmount) {
        this.giftAmount = giftAmount;
    }

    /** The avatar to show for the member. */
    public String getShowAvatar() {
        return avatar;
    }
}
