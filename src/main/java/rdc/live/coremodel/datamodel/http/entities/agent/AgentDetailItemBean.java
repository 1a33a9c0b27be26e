package rdc.live.coremodel.datamodel.http.entities.agent;

/** A subordinate member of an agent. */
public class AgentDetailItemBean {
    public String memberId;
    public String memberName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
