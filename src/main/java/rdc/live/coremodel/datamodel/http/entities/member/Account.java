package rdc.live.coremodel.datamodel.http.entities.member;

import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;

/** The member's account: the balance and the betting turnover still needed before a withdrawal. */
public class Account extends BaseJson<Account.Data> {

    public static class Data {
        private String balance;
        private String withdrawRolling;

        public String getBalance() { return balance; }
        public void setBalance(String balance) { this.balance = balance; }
        public String getWithdrawRolling() { return withdrawRolling; }
        public void setWithdrawRolling(String withdrawRolling) { this.withdrawRolling = withdrawRolling; }
    }
}
