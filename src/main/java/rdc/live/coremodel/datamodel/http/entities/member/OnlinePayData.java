package rdc.live.coremodel.datamodel.http.entities.member;

/** Answer of an online deposit order: what to open to pay ({@link #payResult}, a page or address) and how ({@link #payTag}). */
public class OnlinePayData {

    public String payResult;
    public String payTag;

    public String getPayResult() { return payResult; }
    public void setPayResult(String payResult) { this.payResult = payResult; }
    public String getPayTag() { return payTag; }
    public void setPayTag(String payTag) { this.payTag = payTag; }
}
