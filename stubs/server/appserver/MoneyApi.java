package appserver;

/** The stand-in server's endpoints for money: deposits, withdrawals, wallets, payout accounts, records, loans. */
final class MoneyApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
