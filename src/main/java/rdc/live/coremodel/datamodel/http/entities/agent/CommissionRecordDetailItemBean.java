package rdc.live.coremodel.datamodel.http.entities.agent;

/** One member's line of a commission settlement. */
public class CommissionRecordDetailItemBean {
    public String memberName;
    public String commissionAmount;
}
