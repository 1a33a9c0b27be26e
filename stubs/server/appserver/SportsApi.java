package appserver;

/** The stand-in server's endpoints for sports: matches, markets and odds, favourites, bets. */
final class SportsApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
