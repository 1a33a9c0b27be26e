package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's backend (the API hosts and the maintenance JSON), on loopback. Plain Java, started
 * in-process by the tests and by the start command. {@link #start()} sets the system property
 * {@value #PROPERTY} to its address; MemberApplication reads it into AppConfig.myConfigBean (the maintenance
 * JSON URL and the default API host), so the app finds this server through that setting only.
 * Each area of the app has its endpoints in its own {@link Api} class, registered here; they answer from the
 * server's state (the maintenance switch, the tokens it handed out, the accounts it registered) and their own.
 * Bodies are in the app's response shapes: {"code":200,"success":true,"data":...} (ResponseLiveParser) and, for
 * lists, also "items" (ResponseLiveItemsParser).
 */
public class AppServer {
    public static final String PROPERTY = "app.server";

    private final HttpServer http;
    private final List<Api> apis = List.of(new StartApi(), new AccountApi(), new MoneyApi(), new LotteryApi(),
            new SportsApi(), new HomeApi(), new CommunityApi(), new PromoApi(), new LiveApi());
    /** When true the maintenance JSON says the service is under maintenance. */
    public volatile boolean maintenance;
    /** The maintenance JSON's "maintain": where the maintenance screen's service button leads. */
    public volatile String maintainNotice = "";
    /** The API lines (base addresses ending in '/') the server lists: this server first. */
    public final List<String> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Token to the name of the account it logs in, or "" for a visitor's token. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Accounts by name. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final AtomicInteger nextToken = new AtomicInteger(1);
    public volatile String banners = "[{\"id\":1,\"title\":\"Welcome\",\"jumpType\":0,\"imgUrl\":\"\"},"
            + "{\"id\":2,\"title\":\"Sports today\",\"jumpType\":0,\"imgUrl\":\"\"}]";
    public volatile String notices = "[{\"id\":1,\"title\":\"Notice\",\"content\":\"Served by the local stand-in server\",\"type\":1}]";

    private AppServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on a free loopback port and points the app at it ({@value #PROPERTY}). */
    public static AppServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AppServer server = new AppServer(http);
        http.createContext("/", server::handle);
        http.start();
        server.lines.add(server.url());
        server.maintainNotice = server.url() + "service";
        System.setProperty(PROPERTY, server.url());
        return server;
    }

    /** The base address, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public void stop() {
        http.stop(0);
    }

    /** A new visitor token, as the JSON members "token" and "webPublicKey". */
    String newToken() {
        String t = "visitor-" + nextToken.getAndIncrement();
        tokens.put(t, "");
        return "\"token\":\"" + t + "\",\"webPublicKey\":\"\"";
    }

    /** Logs the account in: a new token for it. */
    public String login(Account account) {
        String t = "user-" + nextToken.getAndIncrement();
        tokens.put(t, account.name);
        return t;
    }

    /** The account that the request's token logs in, or null. */
    public Account account(Request request) {
        String name = request.token == null ? null : tokens.get(request.token);
        return name == null || name.isEmpty() ? null : accounts.get(name);
    }

    String balanceOf(String token) {
        String name = token == null ? null : tokens.get(token);
        Account a = name == null ? null : accounts.get(name);
        return a == null ? "0.00" : a.balance.setScale(2, java.math.RoundingMode.DOWN).toPlainString();
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        String path = ex.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        try {
            Request request = new Request(ex);
            body = null;
            for (Api api : apis) {
                body = api.answer(this, request);
                if (body != null) break;
            }
        } catch (Exception e) {
            body = error(500, String.valueOf(e));
        }
        int status = body == null ? 404 : 200;
        if (body == null) body = "{\"code\":404,\"success\":false,\"msg\":\"no such path: " + path + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String data(String json) {
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":" + json + "}";
    }

    static String list(String json) {
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":" + json + ",\"items\":" + json + "}";
    }

    /** A refusal in the app's shape, with the server's message. */
    static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"success\":false,\"msg\":" + new com.google.gson.Gson().toJson(msg)
                + ",\"data\":null}";
    }
}
