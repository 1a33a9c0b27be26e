// Stand-in for RxHttp's rxhttp.wrapper.ssl.HttpsUtils: the SSL factory and trust manager for OkHttp.
package rxhttp.wrapper.ssl;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    private HttpsUtils() {
    }

    /** Like the library with no certificates given: trusts every server certificate. */
    public static SSLParams getSslSocketFactory() {
        X509TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{tm}, new SecureRandom());
            SSLParams p = new SSLParams();
            p.sSLSocketFactory = ctx.getSocketFactory();
            p.trustManager = tm;
            return p;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
