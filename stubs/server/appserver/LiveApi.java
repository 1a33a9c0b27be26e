package appserver;

/** The stand-in server's endpoints for live streaming: anchors, channels, rooms, stream URLs, reservations. */
final class LiveApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
