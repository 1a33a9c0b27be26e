package rdc.live.lottery.entity;

/** A member who followed a pushed order, with the amount and the bonus. */
public class TuidanMingxi {

    public String orderNo;
    public String memberNickName;
    public String documentaryTotalAmount;
    public String bonusAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getDocumentaryTotalAmount() {
        return documentaryTotalAmount;
    }

    public void setDocumentaryTotalAmount(String documentaryTotalAmount) {
        this.documentaryTotalAmount = documentaryTotalAmount;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }
}
