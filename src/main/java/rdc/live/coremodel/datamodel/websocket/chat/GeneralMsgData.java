package rdc.live.coremodel.datamodel.websocket.chat;


/** A chat message of a room as the socket carries it: sender, mute state and an attached gift. */
public class GeneralMsgData {

    public int roomId;
    public int msgType;
    /** The text of the message. */
    public String msg;
    /** State of the message, 0 for a plain one. */
    public int status;
    /** The room's anchor, set when the message is shown in a room. */
    public String anchorAccno;
    public UserAccessData user;
    public String memberId;
    public String userId;
    public String nickName;
    public String avatar;
    public int vipLevel;
    public String vipLog;
    public String userRank;
    public String memberAccno;
    public int memberType;
    public boolean isSysMsg;
    public GiftData giftData;
    public String roomCode;
    public int roomForbidType;
    public int forbidType;
    public String aclEndTime;
    public String expiryDates;
    public String expiryDatee;
    public long expiryStart;
    public long expiryEnd;

    public GeneralMsgData() {
    }

    /** A message of the room (a notice, a warning) with no sender. */
    public GeneralMsgData(int roomId, int msgType, String msg) {
        this.roomId = roomId;
        this.msgType = msgType;
        this.msg = msg;
    }

    /** A message of [sender] in the room. */
    public GeneralMsgData(int roomId, int status, CharSequence msg, int msgType, UserAccessData sender) {
        this(roomId, msgType, msg == null ? null : msg.toString());
        this.status = status;
        if (sender != null) {
            userId = sender.userId;
            memberId = sender.memberId;
            nickName = sender.nickName;
            avatar = sender.avatar;
            vipLevel = sender.vipLevel;
            vipLog = sender.vipLog;
            userRank = sender.userRank;
            memberAccno = sender.memberAccno;
            memberType = sender.memberType;
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public UserAccessData getUser() {
        return user;
    }

    public void setUser(UserAccessData user) {
        this.user = user;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public boolean isSysMsg() {
        return isSysMsg;
    }

    public void setSysMsg(boolean isSysMsg) {
        this.isSysMsg = isSysMsg;
    }

    public GiftData getGiftData() {
        return giftData;
    }

    public void setGiftData(GiftData giftData) {
        this.giftData = giftData;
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
}
