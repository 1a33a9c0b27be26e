package rdc.live.coremodel.datamodel.http.entities.member;

import java.math.BigDecimal;

/** A live room as entered: anchor, lottery shown, paid-room terms and the member's state in it. */
public class EnterRoomData {

    public Integer roomId;
    public String anchorAccno;
    public int lotkindId;
    public String lotteryId;
    public String seriesTag;
    public String loIcon;
    public String curIssues;
    public String issue;
    public int roomRankType;
    public int roomRankTypeIndex;
    public boolean attention;
    public int payStatus;
    public String payTime;
    public Long payTimestamp;
    public BigDecimal payAmount;
    public String freeTime;
    public String onlineRoomId;
    public boolean amountContactMatched;
    public BigDecimal contactPercent;
    public BigDecimal amountDiff;
    public String contactInfo;
    public String nickName;
    public String headimg;
    public int isRoomManager;
    public String cover;
    public int roomStatus;
    public BigDecimal todayIncome;
    /** What the user has given in the room. */
    public BigDecimal memberGiftAmount;
    public String channelId;
    public String channelName;
    public String roomName;
    public String hotNum;
    public String lotkindName;
    /** Where the room's stream is served from, and the stream's address for the player. */
    public String serverSource;
    public String clientAddress;
    /** The room id the detail was asked for (the answer may lack it). */
    public int roomIdCache;

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getAnchorAccno() {
        return anchorAccno;
    }

    public void setAnchorAccno(String anchorAccno) {
        this.anchorAccno = anchorAccno;
    }

    public int getLotkindId() {
        return lotkindId;
    }

    public void setLotkindId(int lotkindId) {
        this.lotkindId = lotkindId;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getSeriesTag() {
        return seriesTag;
    }

    public void setSeriesTag(String seriesTag) {
        this.seriesTag = seriesTag;
    }

    public String getLoIcon() {
        return loIcon;
    }

    public void setLoIcon(String loIcon) {
        this.loIcon = loIcon;
    }

    public String getCurIssues() {
        return curIssues;
    }

    public void setCurIssues(String curIssues) {
        this.curIssues = curIssues;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public int getRoomRankType() {
        return roomRankType;
    }

    public void setRoomRankType(int roomRankType) {
        this.roomRankType = roomRankType;
    }

    public int getRoomRankTypeIndex() {
        return roomRankTypeIndex;
    }

    public void setRoomRankTypeIndex(int roomRankTypeIndex) {
        this.roomRankTypeIndex = roomRankTypeIndex;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Long getPayTimestamp() {
        return payTimestamp;
    }

    public void setPayTimestamp(Long payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getOnlineRoomId() {
        return onlineRoomId;
    }

    public void setOnlineRoomId(String onlineRoomId) {
        this.onlineRoomId = onlineRoomId;
    }

    public boolean isAmountContactMatched() {
        return amountContactMatched;
    }

    public void setAmountContactMatched(boolean amountContactMatched) {
        this.amountContactMatched = amountContactMatched;
    }

    public BigDecimal getContactPercent() {
        return contactPercent;
    }

    public void setContactPercent(BigDecimal contactPercent) {
        this.contactPercent = contactPercent;
    }

    public BigDecimal getAmountDiff() {
        return amountDiff;
    }

    public void setAmountDiff(BigDecimal amountDiff) {
        this.amountDiff = amountDiff;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIsRoomManager() {
        return isRoomManager;
    }

    public void setIsRoomManager(int isRoomManager) {
        this.isRoomManager = isRoomManager;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public BigDecimal getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(BigDecimal todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Counts a gift of [amount] towards the amount that unlocks the anchor's contact: 2 when it unlocks it now,
     * 0 when it brings it closer, 1 when there is nothing to count (already unlocked or no such task).
     */
    public int addAmount(BigDecimal amount) {
        if (amountContactMatched || amountDiff == null || amount == null) return 1;
        BigDecimal before = amountDiff;
        amountDiff = amountDiff.subtract(amount).max(BigDecimal.ZERO);
        if (contactPercent != null && before.signum() > 0) {
            BigDecimal done = BigDecimal.valueOf(100).subtract(contactPercent);
            BigDecimal left = done.multiply(amountDiff).divide(before, 2, java.math.RoundingMode.DOWN);
            contactPercent = BigDecimal.valueOf(100).subtract(left);
        }
        if (amountDiff.signum() == 0) {
            amountContactMatched = true;
            contactPercent = BigDecimal.valueOf(100);
            return 2;
        }
        return 0;
    }
}
