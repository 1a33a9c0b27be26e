package appserver;

/** The stand-in server's endpoints for promotions, agent, support and settings: tasks, sign-ins, events, envelopes, VIP, agents, FAQ. */
final class PromoApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
