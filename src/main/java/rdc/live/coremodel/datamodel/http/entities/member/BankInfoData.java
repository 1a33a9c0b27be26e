package rdc.live.coremodel.datamodel.http.entities.member;

/** A bank card of the member. */
public class BankInfoData {

    public String id;
    public String cardNumber;
    public String cardNumberAll;
    public String bank;
    public String realName;
    public boolean isSel;
    /** The withdrawal way the entry was fetched for (1 WeChat, 2 Alipay, 3 bank card, 6 wallet address). */
    public int payAwayType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumberAll() {
        return cardNumberAll;
    }

    public void setCardNumberAll(String cardNumberAll) {
        this.cardNumberAll = cardNumberAll;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean isSel) {
        this.isSel = isSel;
    }
}
