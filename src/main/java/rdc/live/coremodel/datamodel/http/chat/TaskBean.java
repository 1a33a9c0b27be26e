package rdc.live.coremodel.datamodel.http.chat;

/** A task (daily or one-off) of the task centre: what must be done, the reward coupons, and the member's state. */
public class TaskBean {

    public String isDaily;
    public String id;
    public String activityTitle;
    public String activityContent;
    public String modeType;
    public String activityStatus;
    public String activityBeginDate;
    public String activityEndDate;
    public String isReceiveAward;
    public String createTime;
    public String vipLimit;
    public String rechargeTimes;
    public String betsTimes;
    public String inviteNums;
    public String liveSeeMinites;
    public String followBetsTimes;
    public String withdrawNums;
    public String postsNums;
    public String postsCommentNums;
    public String postsLikeNums;
    public String postsSeeNums;
    public String liveMsgNums;
    public String checkinDays;
    public String rechargeAmount;
    public String betsAmount;
    public String liveGiftAmount;
    public String liveRoomAmount;
    public String followBetsAmount;
    public String rechargeTotal;
    public String rechargeDaily;
    public String betsTotal;
    public String betsDaily;
    public String rechargeTimesAmount;
    public String betsTimesAmout;
    public String withdrawAmount;
    public String memberInviteTotal;
    public String inviteRechargeAmount;
    public String inviteBetsAmount;
    public String dailyRecharge;
    public String thirdPaywayId;
    public String thirdPaywayName;
    public String paywayId;
    public String paywayName;
    public String bindInfo;
    public String betsType;
    public String betsCompetitionIds;
    public String betsCompetitionNames;
    public String oneCoupanTitle;
    public String oneAmountRolling;
    public String twoCoupan;
    public String twoAmountRolling;
    public String threeCoupan;
    public String threeAmountRolling;
    public String fourCoupan;
    public String fourAmountRolling;
    public String fiveCoupan;
    public String fiveAmountRolling;
    public String sixCoupan;
    public String sixAmountRolling;
    public String sevenCoupan;
    public String sevenAmountRolling;
    public String fullCoupanTitle;
    public String fullAmountRolling;
    public String dailyRechargeTimes;
    public String memberBetsAmount;
    public String memberBetsTimes;
    public String memberInviteNums;
    public String memberLiveSeeMinites;
    public String memberLiveGiftAmount;
    public String memberLiveRoomAmount;
    public String memberLiveMsgNums;
    public String memberFollowBetsAmount;
    public String memberFollowBetsTimes;
    public String memberPostsNums;
    public String memberPostsCommentNums;
    public String memberPostsLikeNums;
    public String memberPostsSeeNums;
    public String memberBindInfo;
    public String memberWithdrawNums;
    public String isAchieveGoal;
    public String isAchieveBase;

    public String isDaily() {
        return isDaily;
    }

    public void setDaily(String isDaily) {
        this.isDaily = isDaily;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityBeginDate() {
        return activityBeginDate;
    }

    public void setActivityBeginDate(String activityBeginDate) {
        this.activityBeginDate = activityBeginDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getIsReceiveAward() {
        return isReceiveAward;
    }

    public void setIsReceiveAward(String isReceiveAward) {
        this.isReceiveAward = isReceiveAward;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVipLimit() {
        return vipLimit;
    }

    public void setVipLimit(String vipLimit) {
        this.vipLimit = vipLimit;
    }

    public String getRechargeTimes() {
        return rechargeTimes;
    }

    public void setRechargeTimes(String rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public String getBetsTimes() {
        return betsTimes;
    }

    public void setBetsTimes(String betsTimes) {
        this.betsTimes = betsTimes;
    }

    public String getInviteNums() {
        return inviteNums;
    }

    public void setInviteNums(String inviteNums) {
        this.inviteNums = inviteNums;
    }

    public String getLiveSeeMinites() {
        return liveSeeMinites;
    }

    public void setLiveSeeMinites(String liveSeeMinites) {
        this.liveSeeMinites = liveSeeMinites;
    }

    public String getFollowBetsTimes() {
        return followBetsTimes;
    }

    public void setFollowBetsTimes(String followBetsTimes) {
        this.followBetsTimes = followBetsTimes;
    }

    public String getWithdrawNums() {
        return withdrawNums;
    }

    public void setWithdrawNums(String withdrawNums) {
        this.withdrawNums = withdrawNums;
    }

    public String getPostsNums() {
        return postsNums;
    }

    public void setPostsNums(String postsNums) {
        this.postsNums = postsNums;
    }

    public String getPostsCommentNums() {
        return postsCommentNums;
    }

    public void setPostsCommentNums(String postsCommentNums) {
        this.postsCommentNums = postsCommentNums;
    }

    public String getPostsLikeNums() {
        return postsLikeNums;
    }

    public void setPostsLikeNums(String postsLikeNums) {
        this.postsLikeNums = postsLikeNums;
    }

    public String getPostsSeeNums() {
        return postsSeeNums;
    }

    public void setPostsSeeNums(String postsSeeNums) {
        this.postsSeeNums = postsSeeNums;
    }

    public String getLiveMsgNums() {
        return liveMsgNums;
    }

    public void setLiveMsgNums(String liveMsgNums) {
        this.liveMsgNums = liveMsgNums;
    }

    public String getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(String checkinDays) {
        this.checkinDays = checkinDays;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getBetsAmount() {
        return betsAmount;
    }

    public void setBetsAmount(String betsAmount) {
        this.betsAmount = betsAmount;
    }

    public String getLiveGiftAmount() {
        return liveGiftAmount;
    }

    public void setLiveGiftAmount(String liveGiftAmount) {
        this.liveGiftAmount = liveGiftAmount;
    }

    public String getLiveRoomAmount() {
        return liveRoomAmount;
    }

    public void setLiveRoomAmount(String liveRoomAmount) {
        this.liveRoomAmount = liveRoomAmount;
    }

    public String getFollowBetsAmount() {
        return followBetsAmount;
    }

    public void setFollowBetsAmount(String followBetsAmount) {
        this.followBetsAmount = followBetsAmount;
    }

    public String getRechargeTotal() {
        return rechargeTotal;
    }

    public void setRechargeTotal(String rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }

    public String getRechargeDaily() {
        return rechargeDaily;
    }

    public void setRechargeDaily(String rechargeDaily) {
        this.rechargeDaily = rechargeDaily;
    }

    public String getBetsTotal() {
        return betsTotal;
    }

    public void setBetsTotal(String betsTotal) {
        this.betsTotal = betsTotal;
    }

    public String getBetsDaily() {
        return betsDaily;
    }

    public void setBetsDaily(String betsDaily) {
        this.betsDaily = betsDaily;
    }

    public String getRechargeTimesAmount() {
        return rechargeTimesAmount;
    }

    public void setRechargeTimesAmount(String rechargeTimesAmount) {
        this.rechargeTimesAmount = rechargeTimesAmount;
    }

    public String getBetsTimesAmout() {
        return betsTimesAmout;
    }

    public void setBetsTimesAmout(String betsTimesAmout) {
        this.betsTimesAmout = betsTimesAmout;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getMemberInviteTotal() {
        return memberInviteTotal;
    }

    public void setMemberInviteTotal(String memberInviteTotal) {
        this.memberInviteTotal = memberInviteTotal;
    }

    public String getInviteRechargeAmount() {
        return inviteRechargeAmount;
    }

    public void setInviteRechargeAmount(String inviteRechargeAmount) {
        this.inviteRechargeAmount = inviteRechargeAmount;
    }

    public String getInviteBetsAmount() {
        return inviteBetsAmount;
    }

    public void setInviteBetsAmount(String inviteBetsAmount) {
        this.inviteBetsAmount = inviteBetsAmount;
    }

    public String getDailyRecharge() {
        return dailyRecharge;
    }

    public void setDailyRecharge(String dailyRecharge) {
        this.dailyRecharge = dailyRecharge;
    }

    public String getThirdPaywayId() {
        return thirdPaywayId;
    }

    public void setThirdPaywayId(String thirdPaywayId) {
        this.thirdPaywayId = thirdPaywayId;
    }

    public String getThirdPaywayName() {
        return thirdPaywayName;
    }

    public void setThirdPaywayName(String thirdPaywayName) {
        this.thirdPaywayName = thirdPaywayName;
    }

    public String getPaywayId() {
        return paywayId;
    }

    public void setPaywayId(String paywayId) {
        this.paywayId = paywayId;
    }

    public String getPaywayName() {
        return paywayName;
    }

    public void setPaywayName(String paywayName) {
        this.paywayName = paywayName;
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    public String getBetsType() {
        return betsType;
    }

    public void setBetsType(String betsType) {
        this.betsType = betsType;
    }

    public String getBetsCompetitionIds() {
        return betsCompetitionIds;
    }

    public void setBetsCompetitionIds(String betsCompetitionIds) {
        this.betsCompetitionIds = betsCompetitionIds;
    }

    public String getBetsCompetitionNames() {
        return betsCompetitionNames;
    }

    public void setBetsCompetitionNames(String betsCompetitionNames) {
        this.betsCompetitionNames = betsCompetitionNames;
    }

    public String getOneCoupanTitle() {
        return oneCoupanTitle;
    }

    public void setOneCoupanTitle(String oneCoupanTitle) {
        this.oneCoupanTitle = oneCoupanTitle;
    }

    public String getOneAmountRolling() {
        return oneAmountRolling;
    }

    public void setOneAmountRolling(String oneAmountRolling) {
        this.oneAmountRolling = oneAmountRolling;
    }

    public String getTwoCoupan() {
        return twoCoupan;
    }

    public void setTwoCoupan(String twoCoupan) {
        this.twoCoupan = twoCoupan;
    }

    public String getTwoAmountRolling() {
        return twoAmountRolling;
    }

    public void setTwoAmountRolling(String twoAmountRolling) {
        this.twoAmountRolling = twoAmountRolling;
    }

    public String getThreeCoupan() {
        return threeCoupan;
    }

    public void setThreeCoupan(String threeCoupan) {
        this.threeCoupan = threeCoupan;
    }

    public String getThreeAmountRolling() {
        return threeAmountRolling;
    }

    public void setThreeAmountRolling(String threeAmountRolling) {
        this.threeAmountRolling = threeAmountRolling;
    }

    public String getFourCoupan() {
        return fourCoupan;
    }

    public void setFourCoupan(String fourCoupan) {
        this.fourCoupan = fourCoupan;
    }

    public String getFourAmountRolling() {
        return fourAmountRolling;
    }

    public void setFourAmountRolling(String fourAmountRolling) {
        this.fourAmountRolling = fourAmountRolling;
    }

    public String getFiveCoupan() {
        return fiveCoupan;
    }

    public void setFiveCoupan(String fiveCoupan) {
        this.fiveCoupan = fiveCoupan;
    }

    public String getFiveAmountRolling() {
        return fiveAmountRolling;
    }

    public void setFiveAmountRolling(String fiveAmountRolling) {
        this.fiveAmountRolling = fiveAmountRolling;
    }

    public String getSixCoupan() {
        return sixCoupan;
    }

    public void setSixCoupan(String sixCoupan) {
        this.sixCoupan = sixCoupan;
    }

    public String getSixAmountRolling() {
        return sixAmountRolling;
    }

    public void setSixAmountRolling(String sixAmountRolling) {
        this.sixAmountRolling = sixAmountRolling;
    }

    public String getSevenCoupan() {
        return sevenCoupan;
    }

    public void setSevenCoupan(String sevenCoupan) {
        this.sevenCoupan = sevenCoupan;
    }

    public String getSevenAmountRolling() {
        return sevenAmountRolling;
    }

    public void setSevenAmountRolling(String sevenAmountRolling) {
        this.sevenAmountRolling = sevenAmountRolling;
    }

    public String getFullCoupanTitle() {
        return fullCoupanTitle;
    }

    public void setFullCoupanTitle(String fullCoupanTitle) {
        this.fullCoupanTitle = fullCoupanTitle;
    }

    public String getFullAmountRolling() {
        return fullAmountRolling;
    }

    public void setFullAmountRolling(String fullAmountRolling) {
        this.fullAmountRolling = fullAmountRolling;
    }
}
