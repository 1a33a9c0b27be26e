/*
 * Captures the active network's type, subtype and proxy settings at construction, and refresh
 * updates those fields in place. refresh reads the active NetworkInfo and, for most type names,
 * delegates to detectProxy. detectProxy matches the lowercased extra info against prefix groups
 * and otherwise falls back to the platform default proxy. Fields a refresh does not write keep
 * their earlier values, or stay null or zero.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import obfuse.NPStringFog;

public class NetworkState {
   public static final boolean DEBUG = false;
   public static final String EMPTY = "";
   public String extraInfo;
   public String networkType;
   public String proxyHost;
   public String proxyPort;
   public int subtype;
   public String subtypeName;
   public boolean usingProxy;

   public NetworkState(Context context) {
      this.refresh(context);
   }

   /**
    * A network that is still connecting counts as available. No active network gives false.
    */
   public static boolean isNetworkAvailable(Context context) {
      NetworkInfo activeInfo = ((ConnectivityManager)context.getApplicationContext().getSystemService(NPStringFog.decode(""))).getActiveNetworkInfo();
      return activeInfo != null && activeInfo.isConnectedOrConnecting();
   }

   // Derives the proxy settings from the network's extra info, falling back to the system default proxy.
   public final void detectProxy(Context context, NetworkInfo info) {
      String rawExtra = info.getExtraInfo();
      String knownHost = NPStringFog.decode("");
      String knownPort = NPStringFog.decode("");
      // Each prefix group sets usingProxy and returns early. The default-proxy fallback below runs
      // only for null extra info or a string no group matches.
      if(rawExtra != null) {
         String lowerExtra = info.getExtraInfo().toLowerCase();
         if(lowerExtra != null) {
            // The first group sets a fixed host with the known port, and the second sets both the
            // known host and port. The third marks no proxy and leaves host and port as they were.
            if(lowerExtra.startsWith(NPStringFog.decode("")) || lowerExtra.startsWith("") || lowerExtra.startsWith(NPStringFog.decode(""))) {
               this.usingProxy = true;
               this.extraInfo = lowerExtra;
               this.proxyHost = "";
               this.proxyPort = knownPort;
               return;
            }

            if(lowerExtra.startsWith(NPStringFog.decode(""))) {
               this.usingProxy = true;
               this.extraInfo = lowerExtra;
               this.proxyHost = knownHost;
               this.proxyPort = knownPort;
               return;
            }

            if(lowerExtra.startsWith(NPStringFog.decode("")) || lowerExtra.startsWith("") || lowerExtra.startsWith(NPStringFog.decode("")) || lowerExtra.startsWith(NPStringFog.decode(""))) {
               this.usingProxy = false;
               this.extraInfo = lowerExtra;
               return;
            }
         }
      }

      String defaultHost = Proxy.getDefaultHost();
      int defaultPort = Proxy.getDefaultPort();
      if(defaultHost != null && defaultHost.length() > 0) {
         this.proxyHost = defaultHost;
         if("".equals(defaultHost.trim())) {
            this.usingProxy = true;
            this.proxyPort = knownPort;
         } else if(knownHost.equals(this.proxyHost.trim())) {
            this.usingProxy = true;
            this.proxyPort = knownPort;
         } else {
            this.usingProxy = false;
            this.proxyPort = Integer.toString(defaultPort);
         }
      } else {
         this.usingProxy = false;
      }
   }

   public final void refresh(Context context) {
      ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService(NPStringFog.decode(""));

      NetworkInfo info = null;
      try {
         info = manager.getActiveNetworkInfo();
      } catch (NullPointerException e) {
         // treated as having no active network
      }

      // With no active network, no field is written, so the previous values remain.
      if(info != null) {
         // One type name takes a short path that clears usingProxy without touching the proxy
         // fields. Every other type goes through detectProxy and copies its extraInfo into
         // networkType; extraInfo is unchanged when detectProxy reaches its fallback.
         if("".equals(info.getTypeName().toLowerCase())) {
            this.networkType = "";
            this.usingProxy = false;
         } else {
            this.detectProxy(context, info);
            this.networkType = this.extraInfo;
         }

         this.subtype = info.getSubtype();
         this.subtypeName = info.getSubtypeName();
      }
   }

   public String getExtraInfo() {
      return this.extraInfo;
   }

   public String getNetworkType() {
      return this.networkType;
   }

   public String getProxyHost() {
      return this.proxyHost;
   }

   public String getProxyPort() {
      return this.proxyPort;
   }

   public int getSubtype() {
      return this.subtype;
   }

   public String getSubtypeName() {
      return this.subtypeName;
   }

   public boolean isUsingProxy() {
      return this.usingProxy;
   }
}
