package rdc.live.coremodel.datamodel.http.entities.member;

import java.math.BigDecimal;
import java.util.List;

import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;

/** A room's gift ranking (by period, or the watchers online): the list and where the user stands in it. */
public class GiftRank extends BaseJson<GiftRank.Data> {

    public static class Data {
        private String memberId;
        /** The user's place in the ranking, 0 when not ranked. */
        private int rank;
        /** How much the user lacks to reach the last place shown. */
        private BigDecimal distanceAmount;
        private List<Rank> rankList;

        public String getMemberId() { return memberId; }
        public void setMemberId(String memberId) { this.memberId = memberId; }
        public int getRank() { return rank; }
        public void setRank(int rank) { this.rank = rank; }
        public BigDecimal getDistanceAmount() { return distanceAmount; }
        public void setDistanceAmount(BigDecimal distanceAmount) { this.distanceAmount = distanceAmount; }
        public List<Rank> getRankList() { return rankList; }
        public void setRankList(List<Rank> rankList) { this.rankList = rankList; }

        /** One member in the ranking. */
        public static class Rank {
            private String memberId;
            private String rank;
            private String nickname;
            private String avatar;
            private BigDecimal giftRewardAmount;
            private int vip_level;
            private int memberType;

            public String getMemberId() { return memberId; }
            public void setMemberId(String memberId) { this.memberId = memberId; }
            public String getRank() { return rank; }
            public void setRank(String rank) { this.rank = rank; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public BigDecimal getGiftRewardAmount() { return giftRewardAmount; }
            public void setGiftRewardAmount(BigDecimal giftRewardAmount) { this.giftRewardAmount = giftRewardAmount; }
            public int getVip_level() { return vip_level; }
            public int getVipLevel() { return vip_level; }
            public void setVip_level(int vip_level) { this.vip_level = vip_level; }
            public int getMemberType() { return memberType; }
            public void setMemberType(int memberType) { this.memberType = memberType; }
        }
    }
}
