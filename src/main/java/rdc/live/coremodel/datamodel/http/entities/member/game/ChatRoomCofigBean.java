package rdc.live.coremodel.datamodel.http.entities.member.game;

/** Chat room rules: the VIP level needed to speak and the longest message. */
public class ChatRoomCofigBean {

    public int liveChatVipSpeak;
    public int liveChatWordLimit;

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
