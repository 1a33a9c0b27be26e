/*
 * Holds one account's balance and running totals as public fields, with a toString that lays the
 * values out as labelled text for logging. No method here checks or converts the values. Callers
 * must parse the String amounts before doing arithmetic on them.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

public class AccountBean implements Serializable {
    public String accountId;
    public String balance;
    public String createTime;
    public String memberId;
    public String sumActivity;
    public String sumBet;
    /**
     * Four totals are float while the other amounts are String. Only these four start as 0.0 and
     * can be summed directly; an unset String amount stays null.
     */
    public float sumPromotionIncome;
    public String sumRebate;
    public String sumRecharge;
    public String sumRechargeOffline;
    public String sumRechargeOnline;
    public float sumRecvTips;
    public float sumReward;
    public String sumRolling;
    public String sumWithdraw;
    public String tenantCode;
    public String version;
    public float withdrawRolling;

    public AccountBean() {
    }

    /**
     * Appends a fixed label before each field and an empty string after the last. It covers all 18
     * fields, in an order unlike the declaration order. StringBuilder writes a null String as
     * "null" and a float in decimal form. So an account with only sumReward = 12.5f set shows 12.5
     * for that field and null for accountId.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.accountId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.memberId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.balance);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.version);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumWithdraw);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumReward);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumBet);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRebate);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRolling);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRecvTips);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumPromotionIncome);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.withdrawRolling);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRecharge);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRechargeOnline);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumRechargeOffline);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sumActivity);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.tenantCode);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.createTime);
        stringBuilder.append("");
        return stringBuilder.toString();
    }
}
