/*
 * Handles the probe side of connection selection. It posts a ProbeCallable and waits for its
 * ProbeConfig, and it builds and caches the encrypted report payload used while probing. It also
 * keeps a rolling log of probe records, held in the records list and mirrored as a JSON array in
 * prefs. uploadReport sends that stored JSON over UDP to a given endpoint, subject to an enable
 * flag and an hour-long rate limit, and clears it after a confirmed send. The flags field is reset
 * to 0 by awaitResult, OR-ed by setFlags and set to 3 by resolveFlags, and setFlags persists each
 * change through FlagStore.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.client.ServerInfo;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.resolver.FlagStore;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

import org.json.JSONArray;

public class ProbeSession {
   /**
    * Encrypted report bytes, reused while the network type code equals cachedNetworkType.
    */
   private byte[] cachedPayload;
   private int cachedNetworkType;
   private int flags = 0;
   Context context;
   /**
    * Loaded from the stored JSON at construction. addRecord appends to it and trims it to 30
    * entries.
    */
   public final LinkedList<ProbeRecord2> records;

   public ProbeSession(Context context) {
      this.context = context;
      this.records = ProbeRecord2.listFromJson(PrefsStore.readValue(context, ConfigEntry.createGlobalCachedEntry()));
   }

   private ProbeReport buildReport(int networkType) {
      String deviceInfo = AnalyticsHelper.getDeviceInfo(this.context);
      long firstLaunchTime = AnalyticsHelper.getLastSyncTime(this.context);
      String operator = TelephonyUtil.getNetworkOperator(this.context, false);
      long timestamp = System.currentTimeMillis();
      // 200.0 is outside any real coordinate range. It stays if the action returns no Bundle or
      // reading the Bundle throws, and in that case timestamp stays the current wall-clock time.
      double latitude = 200.0D;
      double longitude = 200.0D;
      Object extra = DispatchHelper.handleAction(this.context, NPStringFog.decode(""), null);
      if(extra instanceof Bundle) {
         Bundle bundle = (Bundle)extra;

         try {
            latitude = bundle.getDouble(NPStringFog.decode(""));
            longitude = bundle.getDouble(NPStringFog.decode(""));
            timestamp = bundle.getLong(NPStringFog.decode(""));
         } catch (Throwable e) {
         }
      }

      // Mode is the cached server code only when the SDK is enabled, otherwise 0.
      int mode = RegisterHelper.isSdkEnabled(this.context) ? ServerInfo.getCachedCode() : 0;
      return new ProbeReport(networkType, deviceInfo, CoreBootstrap.versionName, firstLaunchTime, operator, latitude, longitude, timestamp).withMode(mode);
   }

   /**
    * Synchronized so that each caller's append, trim and full rewrite happen as one step. The
    * stored value is rebuilt from the whole list every time. For example, with 30 records, adding
    * one makes 31 and the oldest is removed.
    */
   private synchronized void addRecord(ProbeRecord2 record) {
      this.records.add(record);
      Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + record.toJson().toString());

      // keep only the 30 most recent records
      while(this.records.size() > 30) {
         this.records.removeFirst();
      }

      JSONArray array = new JSONArray();
      Iterator<ProbeRecord2> iterator = this.records.iterator();

      while(iterator.hasNext()) {
         array.put(iterator.next().toJson());
      }

      PrefsStore.save(this.context, new ConfigEntry[]{ConfigEntry.createGlobalCachedEntry().setValue(array.toString())});
   }

   /**
    * Static bridge that lets the anonymous task in uploadReport reach the private sendPacket.
    */
   public static boolean sendReport(ProbeSession session, InetAddress address, int port, DatagramSocket socket, byte[] data) {
      return session.sendPacket(address, port, socket, data);
   }

   private boolean sendPacket(InetAddress address, int port, DatagramSocket socket, byte[] data) {
      try {
         // Success means the decoded reply carries result code 0. Any send, receive or decode
         // failure is logged and returns false.
         return CryptoUtils.getResultCode(RegisterHelper.decodePacket(RegisterHelper.sendAndReceive(socket, new DatagramPacket(data, data.length, address, port)))) == 0;
      } catch (Throwable e) {
         String message = NPStringFog.decode("") + e;
         Logger2.error(NPStringFog.decode(""), message);
         return false;
      }
   }

   public ProbeConfig awaitResult(long timeout) {
      FutureTask<?> task = new FutureTask<>(new ProbeCallable(this));
      // Flags start again from 0 for each probe run.
      this.flags = 0;
      SdkFacade.postIdleTask(task);
      // Timeouts below 10 ms are raised to 10 ms. A timeout, failure or interrupt returns null,
      // which callers treat as having no server list.
      long waitTime = timeout < 10L ? 10L : timeout;

      try {
         return (ProbeConfig)task.get(waitTime, TimeUnit.MILLISECONDS);
      } catch (ExecutionException | InterruptedException | TimeoutException e) {
         return null;
      }
   }

   public void recordProbe(int type, String host, int port, long startTime, long endTime, int netType) {
      // The record is dropped without notice when Endpoint.isValid rejects the host and port.
      if(!Endpoint.isValid(host, port)) {
         return;
      }

      ProbeRecord2 record = new ProbeRecord2();
      record.content = AnalyticsHelper.getDeviceInfo(this.context);
      record.type = type;
      record.address = new Endpoint(host, port);
      record.startTime = startTime;
      record.endTime = endTime;
      record.netType = netType;
      // errorCode receives the network type code and uid receives the last sync time, as the
      // fields stand.
      record.errorCode = NetworkUtils2.getNetworkTypeCode(this.context);
      record.uid = AnalyticsHelper.getLastSyncTime(this.context);
      record.latitude = 200.0D;
      record.longitude = 200.0D;
      record.accuracy = System.currentTimeMillis();
      // Same location lookup as buildReport. Without a usable Bundle, the coordinates stay 200.0
      // and accuracy holds the current wall-clock time.
      Object extra = DispatchHelper.handleAction(this.context, NPStringFog.decode(""), null);
      if(extra instanceof Bundle) {
         try {
            Bundle bundle = (Bundle)extra;
            record.latitude = bundle.getDouble(NPStringFog.decode(""));
            record.longitude = bundle.getDouble(NPStringFog.decode(""));
            record.accuracy = bundle.getLong(NPStringFog.decode(""));
         } catch (Throwable e) {
         }
      }

      this.addRecord(record);
   }

   public void uploadReport(final Endpoint endpoint) {
      // Nothing is uploaded unless the stored boolean flag is true.
      if(!PrefsStore.readValue(this.context, ConfigEntry.createFalseFlagNamedEntry()).booleanValue()) {
         return;
      }

      // The rate limit is keyed on the time saved after the last confirmed send, which is stored
      // from elapsedRealtime, with a 3600000 ms (one hour) window.
      if(CryptoUtils.hasElapsed(PrefsStore.readValue(this.context, ConfigEntry.createZeroLongQuota()).longValue(), 3600000L)) {
         SdkFacade.postSlowTask(new ExceptionSafeTask(NPStringFog.decode("")) {
            @Override
            public void doWork() {
               String closeErrorPrefix = NPStringFog.decode("");
               DatagramSocket socket = null;

               try {
                  socket = new DatagramSocket();
                  String savedRecords = PrefsStore.readValue(ProbeSession.this.context, ConfigEntry.createGlobalCachedEntry());
                  // An empty store means there is nothing to send. The finally block still closes
                  // the socket.
                  if(TextUtils.isEmpty(savedRecords)) {
                     Logger2.debug("", NPStringFog.decode(""));
                     return;
                  }

                  byte[] payload = RegisterHelper.encryptData(NPStringFog.decode(""), savedRecords);
                  Logger2.debug("", NPStringFog.decode("") + payload.length
                        + NPStringFog.decode("") + endpoint.address + NPStringFog.decode("") + endpoint.port);
                  // On success, the send time is saved and the stored JSON is cleared. On failure,
                  // both are left as they are for a later attempt.
                  if(ProbeSession.sendReport(ProbeSession.this, endpoint.address, endpoint.port, socket, payload)) {
                     Logger2.debug("", NPStringFog.decode("") + savedRecords);
                     PrefsStore.save(ProbeSession.this.context,
                           new ConfigEntry[]{ConfigEntry.createZeroLongQuota().setValue(Long.valueOf(SystemClock.elapsedRealtime()))});
                     PrefsStore.save(ProbeSession.this.context,
                           new ConfigEntry[]{ConfigEntry.createGlobalCachedEntry().setValue(null)});
                  } else {
                     Logger2.warn("", NPStringFog.decode("") + savedRecords);
                  }
               } catch (Throwable e) {
                  Logger2.warn("", NPStringFog.decode("") + e);
               } finally {
                  if(socket != null) {
                     try {
                        socket.close();
                     } catch (Throwable e) {
                        Logger2.warn("", closeErrorPrefix + e.getMessage());
                     }
                  }
               }
            }
         });
      } else {
         Logger2.debug(NPStringFog.decode(""), "");
      }
   }

   public void setFlags(boolean useFirst) {
      // Bits accumulate and are persisted each time. For example, setFlags(true) then
      // setFlags(false) gives 1 | 2 = 3.
      this.flags = (useFirst ? 1 : 2) | this.flags;
      FlagStore.getInstance().saveFlags(this.context, this.flags);
   }

   public boolean isEnabled() {
      // Always false, so any host lookup that takes this as an argument receives false.
      return false;
   }

   public byte[] buildPayload(Set<String> hosts) throws ActionException {
      int networkType = NetworkUtils2.getNetworkTypeCode(this.context);
      // Rebuilt only when nothing is cached or the network type code has changed. Otherwise the
      // cached bytes are returned and hosts is not used.
      if(this.cachedPayload == null || networkType != this.cachedNetworkType) {
         this.cachedNetworkType = networkType;

         try {
            this.cachedPayload = RegisterHelper.encryptData(NPStringFog.decode(""), this.buildReport(networkType).toJson(hosts).toString());
         } catch (Exception e) {
            // Any encryption or JSON failure becomes ActionException(2).
            throw new ActionException(2, NPStringFog.decode("") + e);
         }
      }

      return this.cachedPayload;
   }

   public int resolveFlags() {
      // Sets flags to 3 and returns 3 while the cached switch is on. Otherwise it returns
      // FlagStore's filtered value of 3.
      int result = 3;
      this.flags = 3;
      int resolved = FlagStore.getInstance().filterFlags(this.flags);
      if(!SdkSwitches.isCachedEnabled(this.context)) {
         result = resolved;
      }

      String message = NPStringFog.decode("") + this.flags + NPStringFog.decode("") + result;
      Logger2.debug(NPStringFog.decode(""), message);
      return result;
   }
}
