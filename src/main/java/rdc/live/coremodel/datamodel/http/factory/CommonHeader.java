package rdc.live.coremodel.datamodel.http.factory;

import java.util.LinkedHashMap;
import java.util.Map;

/** The headers every request to the app's server carries: the language settings and the session token. */
public class CommonHeader {

    public static final String HEADER_TOKEN = "Authorization";

    /** Language headers, set when the user picks a language. */
    public static final Map<String, String> sMapTempLanguage = new LinkedHashMap<>();

    private static final CommonHeader INSTANCE = new CommonHeader();

    private volatile String authToken;

    public static CommonHeader getInstance() {
        return INSTANCE;
    }

    public String getAuthToken() {
        return authToken;
    }

    /** The session token of the logged-in member; null after logout. */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /** A copy of the headers to send now. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new LinkedHashMap<>(sMapTempLanguage);
        String token = authToken;
        if (token != null && !token.isEmpty()) {
            headers.put(HEADER_TOKEN, token);
        }
        return headers;
    }
}
