package rdc.live.coremodel.datamodel.http.entities.member;

/** A member watching a live room, as the room's member-info popup shows it. */
public class WatchingMember {

    public static class Data {
        private String avatar;
        private String nickname;
        private int vipLevel;
        private int attentionNums;
        private String giftAmount;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getAttentionNums() {
            return attentionNums;
        }

        public String getGiftAmount() {
            return giftAmount;
        }
    }
}
