package appserver;

/** The stand-in server's endpoints for community: chat rooms, posts, gallery, share circle, plans, slips. */
final class CommunityApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
