package rdc.live.coremodel.datamodel.websocket.chat;

/** A gift sent in a live room, as the chat socket reports it; batter (combo) gifts add up in giftNumberTotal. */
public class GiftData {

    public int roomId;
    public String anchorAccno;
    public long memberId;
    public String nickName;
    public String memberAvatar;
    public int cmdCode;
    public int giftId;
    public String giftName;
    public double giftGold;
    public int giftNumber;
    public int giftNumberTotal;
    public double giftSumamt;
    /** The gift's animation (an SVGA address), empty for none. */
    public String giftAction;
    public int giftActionStatus;
    public boolean batterGift;
    public boolean broad;
    public int clickStatus;
    public long showTime;
    public int tempInt;
    /** The chat message that brought the gift. */
    public GeneralMsgData msgData;
    /** Which view holder shows the gift (the toast list keeps each gift in one holder). */
    public String holderStr;
    /** 1: the room's own gift, 2: shown from another room. */
    public int areaType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getAnchorAccno() {
        return anchorAccno;
    }

    public void setAnchorAccno(String anchorAccno) {
        this.anchorAccno = anchorAccno;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public double getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(double giftGold) {
        this.giftGold = giftGold;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public int getGiftNumberTotal() {
        return giftNumberTotal;
    }

    public void setGiftNumberTotal(int giftNumberTotal) {
        this.giftNumberTotal = giftNumberTotal;
    }

    public double getGiftSumamt() {
        return giftSumamt;
    }

    public void setGiftSumamt(double giftSumamt) {
        this.giftSumamt = giftSumamt;
    }

    public String getGiftAction() {
        return giftAction;
    }

    public void setGiftAction(String giftAction) {
        this.giftAction = giftAction;
    }

    public int getGiftActionStatus() {
        return giftActionStatus;
    }

    public void setGiftActionStatus(int giftActionStatus) {
        this.giftActionStatus = giftActionStatus;
    }

    public boolean isBatterGift() {
        return batterGift;
    }

    public void setBatterGift(boolean batterGift) {
        this.batterGift = batterGift;
    }

    public boolean isBroad() {
        return broad;
    }

    public void setBroad(boolean broad) {
        this.broad = broad;
    }

    public int getClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(int clickStatus) {
        this.clickStatus = clickStatus;
    }

    public long getShowTime() {
        return showTime;
    }

    public GiftData setShowTime(long showTime) {
        this.showTime = showTime;
        return this;
    }

    public int getTempInt() {
        return tempInt;
    }

    public void setTempInt(int tempInt) {
        this.tempInt = tempInt;
    }

    public GeneralMsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(GeneralMsgData msgData) {
        this.msgData = msgData;
    }

    public int getAreaType() {
        return areaType;
    }

    public GiftData setAreaType(int areaType) {
        this.areaType = areaType;
        return this;
    }

    public String getHolderStr() {
        return holderStr;
    }

    public GiftData setHolderStr(String holderStr) {
        this.holderStr = holderStr;
        return this;
    }
}
