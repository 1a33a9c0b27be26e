package rdc.live.coremodel.datamodel.http.entities.member.game;

/** Chat room rules: the VIP level needed to speak and the longest message. */
public class ChatRoomCofigBean {

    public int liveChatVipSpeak;
    public int liveChatWordLimit;
    /** The member's interaction status key, kept by UserManager. */
    public String statusKey;
    /** The most a member may reward at once. */
    public java.math.BigDecimal maxRewardAmount;
    /** Whether the live rooms are shown. */
    public boolean isShowLive;

    public boolean isShowLive() {
        return isShowLive;
    }

    public int getLiveChatVipSpeak() {
        return liveChatVipSpeak;
    }

    public void setLiveChatVipSpeak(int liveChatVipSpeak) {
        this.liveChatVipSpeak = liveChatVipSpeak;
    }

    public int getLiveChatWordLimit() {
        return liveChatWordLimit;
    }

    public void setLiveChatWordLimit(int liveChatWordLimit) {
        this.liveChatWordLimit = liveChatWordLimit;
    }
}
