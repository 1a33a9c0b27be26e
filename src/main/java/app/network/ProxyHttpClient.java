/*
 * Apache HttpClient subclass that sets a proxy, timeouts and a user agent from a NetworkState
 * snapshot taken at construction. The three short constructors delegate to the full one, which
 * builds a fresh NetworkState when none is passed. createHttpParams guards the base parameter
 * setup, shutdown2 shuts the connection manager down only once, and executeRequest wraps
 * NullPointerExceptions from execute in ClientProtocolException.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import obfuse.NPStringFog;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {
   public static final boolean DEBUG = false;
   public static final int TIMEOUT_MS = 30000;
   public static final String TAG = ProxyHttpClient.class.getSimpleName();
   // Cleared once the connection manager has been shut down.
   public RuntimeException closedMarker = new IllegalStateException(NPStringFog.decode(""));
   public String proxyHost;
   public String proxyPort;
   public boolean usingProxy;

   public ProxyHttpClient(Context context) {
      this(context, null, null);
   }

   public ProxyHttpClient(Context context, NetworkState networkState) {
      this(context, null, networkState);
   }

   public ProxyHttpClient(Context context, String userAgent) {
      this(context, userAgent, null);
   }

   public ProxyHttpClient(Context context, String userAgent, NetworkState networkState) {
      NetworkState state;
      if(networkState == null) {
         state = new NetworkState(context);
      } else {
         state = networkState;
      }

      this.usingProxy = state.isUsingProxy();
      this.proxyHost = state.getProxyHost();
      this.proxyPort = state.getProxyPort();
      // The proxy is applied whenever the host is non-empty, even when usingProxy is false.
      // proxyPort must then hold a decimal number, since Integer.valueOf throws
      // NumberFormatException otherwise.
      if(this.proxyHost != null && this.proxyHost.length() > 0) {
         HttpHost proxy = new HttpHost(this.proxyHost, Integer.valueOf(this.proxyPort));
         this.getParams().setParameter(NPStringFog.decode(""), proxy);
      }

      // Connect and read timeouts are both 30000 ms, the same value as TIMEOUT_MS, with an
      // 8192-byte socket buffer.
      HttpConnectionParams.setConnectionTimeout(this.getParams(), 30000);
      HttpConnectionParams.setSoTimeout(this.getParams(), 30000);
      HttpConnectionParams.setSocketBufferSize(this.getParams(), 8192);
      // A null or empty userAgent leaves the agent that createHttpParams set.
      if(!TextUtils.isEmpty(userAgent)) {
         HttpProtocolParams.setUserAgent(this.getParams(), userAgent);
      }

   }

   /**
    * The base class calls this lazily the first time getParams runs. If the base setup throws
    * ArrayIndexOutOfBoundsException, it builds HTTP/1.1 parameters with a fixed charset and agent.
    * Expect-continue is turned off on both paths, so request bodies are sent without waiting for a
    * 100 response.
    */
   @Override
   public HttpParams createHttpParams() {
      HttpParams params;
      try {
         params = super.createHttpParams();
      } catch (ArrayIndexOutOfBoundsException e) {
         params = new BasicHttpParams();
         HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
         HttpProtocolParams.setContentCharset(params, NPStringFog.decode(""));
         HttpProtocolParams.setUserAgent(params, NPStringFog.decode(""));
      }

      HttpProtocolParams.setUseExpectContinue(params, false);
      return params;
   }

   @Override
   public void finalize() throws Throwable {
      super.finalize();
   }

   /**
    * Calls after the first do nothing, because closedMarker is already null.
    */
   public void shutdown2() {
      if(this.closedMarker != null) {
         this.getConnectionManager().shutdown();
         this.closedMarker = null;
      }

   }

   /**
    * Callers only handle the checked exceptions of execute. A NullPointerException raised inside
    * it arrives as a ClientProtocolException with the original as its cause.
    */
   public HttpResponse executeRequest(HttpUriRequest request) throws ClientProtocolException, IOException {
      HttpResponse response;
      try {
         response = this.execute(request);
      } catch (NullPointerException e) {
         throw new ClientProtocolException(e);
      }

      return response;
   }

   public boolean isUsingProxy() {
      return this.usingProxy;
   }
}
