// Stand-in for the install-attribution service that the ShareTrace SDK (cn.net.solvono.sharetracesdk) asks: plain
// Java on loopback. The SDK finds it through the system property sharetrace.url (= url()).
//   POST /share   {"appKey", "paramsData", "channel"}: a web page records a share for the visitor's address.
//   POST /install {"appKey", ...device info}: answers {"code":200, "message", "data":{"paramsData","channel"}} with
//                 the newest unclaimed share of that app key from the same address (claiming it), or empty data.
package sharetrace;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareTraceServer {
    private static final class Share {
        final String appKey, address, paramsData, channel;

        Share(String appKey, String address, String paramsData, String channel) {
            this.appKey = appKey;
            this.address = address;
            this.paramsData = paramsData;
            this.channel = channel;
        }
    }

    private final List<Share> shares = new ArrayList<>();
    private final HttpServer server;

    public ShareTraceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/share", ex -> handle(ex, true));
        server.createContext("/install", ex -> handle(ex, false));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex, boolean share) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String appKey = body.optString("appKey");
            String address = ex.getRemoteAddress().getAddress().getHostAddress();
            answer.put("code", 200);
            if (share) {
                synchronized (shares) {
                    shares.add(new Share(appKey, address, body.optString("paramsData"), body.optString("channel")));
                }
                answer.put("message", "recorded");
            } else {
                JSONObject data = new JSONObject();
                Share found = claim(appKey, address);
                if (found != null) {
                    data.put("paramsData", found.paramsData);
                    data.put("channel", found.channel);
                }
                answer.put("message", found != null ? "matched" : "no share matched");
                answer.put("data", data);
            }
        } catch (JSONException e) {
            try {
                answer.put("code", 400).put("message", "bad request: " + e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Share claim(String appKey, String address) {
        synchronized (shares) {
            for (int i = shares.size() - 1; i >= 0; i--) {
                Share s = shares.get(i);
                if (s.appKey.equals(appKey) && s.address.equals(address)) return shares.remove(i);
            }
        }
        return null;
    }
}
