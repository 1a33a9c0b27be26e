package appserver;

/** The stand-in server's endpoints for accounts: register, login, SMS codes, profile and passwords. */
final class AccountApi implements Api {
    @Override
    public String answer(AppServer server, Request request) {
        return null;
    }
}
