package appserver;

/** The stand-in server's endpoints for home, games, messages, versions and web content. */
final class HomeApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
