package rdc.live.coremodel.datamodel.http.entities.member;

/** Answer of sending a gift in a live room: the balance left and what was sent. */
public class GiftGiveResult {

    public String balance;
    public String giftId;
    public int giftNumber;

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getGiftId() { return giftId; }
    public void setGiftId(String giftId) { this.giftId = giftId; }
    public int getGiftNumber() { return giftNumber; }
    public void setGiftNumber(int giftNumber) { this.giftNumber = giftNumber; }
}
