package rdc.live.coremodel.datamodel.http.entities.member.game;

/** Answer to a placed bet. */
public class BetSuccessBean {

    public String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
