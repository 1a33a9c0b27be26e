package appserver;

/** The stand-in server's endpoints for lotteries: issues and draws on its own clock, bets, coupons, history. */
final class LotteryApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
