package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's backend (the API hosts and the maintenance JSON), on loopback. Plain Java, started
 * in-process by the tests and by the start command. {@link #start()} sets the system property
 * {@value #PROPERTY} to its address; MemberApplication reads it into AppConfig.myConfigBean (the maintenance
 * JSON URL and the default API host), so the app finds this server through that setting only.
 * It answers from its own small state: the maintenance switch, the visitor tokens it handed out, the
 * balances of those tokens, the banners and notices it holds. Bodies are in the app's response shapes:
 * {"code":200,"success":true,"data":...} (ResponseLiveParser) and, for lists, also "items" (ResponseLiveItemsParser).
 */
public class AppServer {
    public static final String PROPERTY = "app.server";

    private final HttpServer http;
    /** When true the maintenance JSON says the service is under maintenance. */
    public volatile boolean maintenance;
    /** Visitor token to balance. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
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

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        String body = answer(path, ex.getRequestHeaders().getFirst("token"));
        int status = body == null ? 404 : 200;
        if (body == null) body = "{\"code\":404,\"success\":false,\"msg\":\"no such path: " + path + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, String token) {
        switch (path) {
            case "/maintain.json":
                // the app strips one trailing character from each line; it keeps "http://127.0.0.1:port/"
                return "{\"hasMaintain\":\"" + (maintenance ? "" : "0") + "\",\"hasLines\":\"0\",\"lines\":[\""
                        + url() + "/\"],\"maintain\":\"" + (maintenance ? "Under maintenance" : "") + "\"}";
            case "/":
                // the host check, the visitor token and the pre-load base config go to the host itself (their
                // paths are hidden strings, empty here): one answer carries the token and the base config
                return data("{" + newToken() + "," + baseConfig() + "}");
            case "/comm/travelerToken":
                return data("{" + newToken() + "}");
            case "/comm/baseConfig":
                return data("{" + baseConfig() + "}");
            case "/user/coinRateList":
                return list("[{\"id\":\"1\",\"rateType\":\"USDT\",\"typeRate\":1.0,\"currencySymbol\":\"U\",\"isOpen\":1}]");
            case "/redenvelope/config":
                return data("{\"ruleSwitch\":\"0\",\"vipReceiveMinLevel\":\"0\"}");
            case "/comm/lianLuList":
                return list("[{\"id\":\"1\",\"domainUrl\":\"" + url() + "\",\"domainName\":\"local\"}]");
            case "/comm/bannerList":
                return list(banners);
            case "/comm/noticeList":
                return list(notices);
            case "/game/homeHistory":
            case "/comm/eventList":
            case "/comm/animalUrl":
            case "/comm/openingCpStatus":
            case "/comm/zdrMenu":
                return list("[]");
            case "/comm/appVersion":
                return data("{\"version\":\"0\",\"versionCode\":0,\"forceUpdate\":0,\"downloadUrl\":\"\"}");
            case "/comm/serviceInfo":
            case "/comm/addressInfo":
            case "/comm/html":
            case "/heartwater/getInteractiveConfig":
                return data("{}");
            case "/comm/fullDataVersion":
                return data("\"0\"");
            case "/comm/cpOpenToken":
                return data("\"cp-open-token\"");
            case "/user/balance":
                return data("{\"balance\":\"" + (token == null ? "0.00" : tokens.getOrDefault(token, "0.00")) + "\"}");
            case "/user/abpayHome":
                return data("\"" + url() + "abpay\"");
            default:
                return null;
        }
    }

    private String newToken() {
        String t = "visitor-" + nextToken.getAndIncrement();
        tokens.put(t, "0.00");
        return "\"token\":\"" + t + "\",\"webPublicKey\":\"\"";
    }

    private static String baseConfig() {
        return "\"loginType\":0,\"systemTime\":" + System.currentTimeMillis()
                + ",\"captchaIds\":\"\",\"startImg\":\"\",\"lottery\":\"\",\"sports\":\"\",\"egame\":\"\","
                + "\"boardGame\":\"\",\"truemanGame\":\"\",\"liveSwitch\":\"0\",\"euroCupSwitch\":\"0\"";
    }

    private static String data(String json) {
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":" + json + "}";
    }

    private static String list(String json) {
        return "{\"code\":200,\"success\":true,\"msg\":\"\",\"data\":" + json + ",\"items\":" + json + "}";
    }
}
