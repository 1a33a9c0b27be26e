package rdc.live.coremodel.datamodel.http.entities.agent;

/** One settlement of the agent's commission record. */
public class CommissionRecordItemBean {
    public String settlementTime;
    public String commissionAmount;

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }
}
