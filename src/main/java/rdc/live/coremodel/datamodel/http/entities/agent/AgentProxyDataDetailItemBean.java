package rdc.live.coremodel.datamodel.http.entities.agent;

/** A member in the agent's team statistics. */
public class AgentProxyDataDetailItemBean {

    public String memberName;
    public int vipLevel;
    public String oneLevelAgencyName;
    public String amount;
    public String firstRechargeTime;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getOneLevelAgencyName() {
        return oneLevelAgencyName;
    }

    public void setOneLevelAgencyName(String oneLevelAgencyName) {
        this.oneLevelAgencyName = oneLevelAgencyName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFirstRechargeTime() {
        return firstRechargeTime;
    }

    public void setFirstRechargeTime(String firstRechargeTime) {
        this.firstRechargeTime = firstRechargeTime;
    }
}
