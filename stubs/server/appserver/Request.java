package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the stand-in server: path, method, the caller's token (the app's CommonHeader sends it as
 * "Authorization"), and its parameters (query, form or JSON).
 */
public final class Request {
    public final String path;
    public final String method;
    public final String token;
    public final String body;
    /** Query, form and top-level JSON body fields, as strings. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body, when it is an object. */
    public final JsonObject json;

    Request(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        method = ex.getRequestMethod();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null ? auth : ex.getRequestHeaders().getFirst("token");
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        putQuery(ex.getRequestURI().getRawQuery());
        JsonObject parsed = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                parsed = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : new Gson().toJson(v));
                }
            } catch (RuntimeException ignored) {
                parsed = null;
            }
        } else if (trimmed.contains("=")) {
            putQuery(trimmed);
        }
        json = parsed;
    }

    private void putQuery(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }
}
