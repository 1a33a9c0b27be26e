/*
 * Picks a working server connection for a ProbeSession by trying endpoint sources in turn: a list
 * cached in prefs, the server list from the session's probe result, two endpoints stored in prefs,
 * nine ports on the resolved default host, and finally a DNS lookup of a backup host. Every
 * attempt goes through tryEndpoint, which resolves a host, submits at most one ConnectTask to the
 * shared TaskRunner and records what it tried in triedEndpoints, so later sources skip those
 * addresses. Once the TaskRunner holds a result, which is a PacketChannel or an exception, or the
 * request is stopped, every later tryEndpoint returns true and the sources stop. selectConnection
 * then waits for that result and returns or throws it.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.dns.DnsResolver;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HostResolver;
import cn.jiguang.ssl.PacketChannel;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

public class ConnectionSelector {
   /**
    * Holds both the endpoints passed to tryEndpoint and each resolved address/port candidate it
    * submitted. Every source removes these before trying, and selectConnection does not clear this
    * set.
    */
   private LinkedHashSet<Endpoint> triedEndpoints = new LinkedHashSet<>();
   private TaskRunner taskRunner;
   /**
    * Passed to each ConnectTask. It is replaced at the start of selectConnection and cleared
    * whenever connectConfigured begins a pass, and a candidate is submitted only if add accepts
    * it.
    */
   private AddressPool addressPool;
   private ProbeSession session;
   private ProbeRequest request;
   /**
    * Set by the first probe run in connectConfigured and never reset, so any later or recursive
    * pass returns before probing again.
    */
   private ProbeTask probeTask;

   public ConnectionSelector(ProbeSession session) {
      this.taskRunner = new TaskRunner(5, 2000, null, NPStringFog.decode(""));
      this.addressPool = new AddressPool();
      this.session = session;
   }

   /**
    * Tries the cached endpoints not yet tried, in the order HostCache.selectEndpoints gives for a
    * time argument of 0, and stops at the first tryEndpoint that returns true. Unlike
    * connectConfigured, it neither resets the pool and queue nor waits for a result.
    */
   private void connectCached(LinkedHashSet<Endpoint> endpoints) {
      endpoints.removeAll(this.triedEndpoints);
      if(!endpoints.isEmpty()) {
         Collection<Endpoint> ordered = HostCache.selectEndpoints(this.session.context, endpoints, 0L);
         String message = NPStringFog.decode("") + ordered;
         Logger2.debug(NPStringFog.decode(""), message);
         Iterator<Endpoint> iterator = ordered.iterator();

         // All the work is in the condition: the loop ends once tryEndpoint returns true or the
         // list runs out.
         while(iterator.hasNext() && !this.tryEndpoint(iterator.next())) {
         }
      }
   }

   /**
    * Tries probe-supplied server endpoints until the deadline, then waits for a connection. If
    * none arrives, it runs one extra probe and feeds that probe's server list back into this
    * method.
    */
   private void connectConfigured(LinkedHashSet<Endpoint> endpoints, long deadline) {
      this.addressPool.clear();
      this.taskRunner.clearQueue();
      endpoints.removeAll(this.triedEndpoints);
      Collection<Endpoint> ordered = HostCache.selectEndpoints(this.session.context, endpoints, System.currentTimeMillis());
      String message = NPStringFog.decode("") + ordered;
      String tag = NPStringFog.decode("");
      Logger2.debug(tag, message);
      if(ordered.isEmpty()) {
         return;
      }

      for(Endpoint endpoint : ordered) {
         // The uptime deadline is checked before each attempt, so a long list cannot run past the
         // budget set in selectConnection. A true from tryEndpoint means the request stopped or a
         // result already exists.
         if(SystemClock.uptimeMillis() >= deadline || this.tryEndpoint(endpoint)) {
            return;
         }
      }

      Logger2.debug(tag, NPStringFog.decode(""));
      // The rest of the budget is spent waiting for a submitted ConnectTask. For example, with the
      // deadline 12000 ms after the start and 7500 ms already used, the wait is 4500 ms.
      long remaining = deadline - SystemClock.uptimeMillis();
      if(remaining <= 0L) {
         return;
      }
      if(this.taskRunner.awaitResult(remaining) != null) {
         return;
      }
      // Only one probe runs per selector. The recursive call below stops here, which limits the
      // recursion to one level.
      if(this.probeTask != null) {
         return;
      }

      // hosts of the endpoints that were already tried
      Set<String> triedHosts = new HashSet<>();
      // Only hosts from this list that tryEndpoint marked as tried go to the probe. Endpoints
      // whose lookup failed were never added.
      for(Endpoint endpoint : ordered) {
         if(this.triedEndpoints.contains(endpoint)) {
            triedHosts.add(endpoint.host);
         }
      }

      int flags = this.session.resolveFlags();
      // resolveFlags returns 3 whenever the cached switch is on, so the first prefs entry is used
      // only when the filtered flags come back as 0 or 1.
      boolean useFirstEntry = flags == 1 || flags == 0;
      Endpoint probeEndpoint = Endpoint.parse(PrefsStore.readValue(this.session.context, ConfigEntry.createToggledStringEntry(useFirstEntry)));
      if(probeEndpoint != null) {
         // The probe endpoint takes the first address of its host. If the lookup fails, no probe
         // runs.
         InetAddress[] addresses = HostResolver.getInstance().lookupAll(this.session.context, probeEndpoint.host, 3000L, false);
         if(addresses != null && addresses.length > 0) {
            probeEndpoint.address = addresses[0];
            long timeout = deadline - SystemClock.uptimeMillis();
            // With less than 10 ms left, no probe is posted and the pass ends.
            if(timeout < 10L) {
               return;
            }

            this.probeTask = new ProbeTask(this.session, probeEndpoint, triedHosts);
            Logger2.debug(tag, NPStringFog.decode("") + probeEndpoint + NPStringFog.decode("") + triedHosts);
            FutureTask<?> task = new FutureTask<>(this.probeTask);

            try {
               SdkFacade.postIdleTask(task);
               // Blocks for at most the remaining budget. A timeout or failure goes to the catch
               // below, which only logs it.
               ProbeConfig config = (ProbeConfig) task.get(timeout, TimeUnit.MILLISECONDS);
               LinkedHashSet<Endpoint> serverIps;
               if(config != null) {
                  if(RegisterHelper.isSdkEnabled(this.session.context)) {
                     // Same list choice as selectConnection: the backup list when the SDK is
                     // enabled, the primary list otherwise.
                     serverIps = config.backupServerIps;
                  } else {
                     serverIps = config.serverIps;
                  }
               } else {
                  serverIps = null;
               }

               if(serverIps != null && !serverIps.isEmpty()) {
                  this.session.uploadReport(config.remoteAddress);
                  // Recursive pass with the same deadline. It resets the pool and queue again and
                  // skips endpoints already tried.
                  this.connectConfigured(serverIps, deadline);
               }
            } catch (Throwable e) {
               Logger2.warn(tag, NPStringFog.decode("") + e);
            }
         }
      }
   }

   // Returns true when probing should stop (cancelled or a result is already available).
   private boolean tryEndpoint(Endpoint endpoint) {
      // A stop request becomes an ActionException(-991) result, which selectConnection later
      // receives from awaitResult and throws.
      if(this.request.stopped) {
         this.taskRunner.setResult(new ActionException(-991, null));
         return true;
      } else if(this.taskRunner.hasResult()) {
         return true;
      } else if(endpoint != null && endpoint.isUsable() && !this.triedEndpoints.contains(endpoint)) {
         InetAddress[] addresses = HostResolver.getInstance().lookupAll(this.session.context, endpoint.host, 3000L, this.session.isEnabled());
         if(addresses != null && addresses.length != 0) {
            LinkedList addressList = CryptoUtils.toLinkedList(Arrays.asList(addresses));
            Iterator iterator = CryptoUtils.sortAddresses(this.session.context, addressList).iterator();

            // Walks the sorted addresses until one is both new and accepted by the pool, and
            // submits a ConnectTask for that one only. Each endpoint therefore submits at most one
            // task. For example, if the first address was already tried under another host name,
            // the second one is submitted instead.
            while(iterator.hasNext()) {
               InetAddress address = (InetAddress)iterator.next();
               if(this.request.stopped) {
                  this.taskRunner.setResult(new ActionException(-991, null));
                  return true;
               }

               if(this.taskRunner.hasResult()) {
                  return true;
               }

               Endpoint candidate = new Endpoint(address, endpoint.port);
               if(!this.triedEndpoints.contains(candidate) && this.addressPool.add(candidate)) {
                  this.triedEndpoints.add(candidate);
                  this.taskRunner.submit(new ConnectTask(this.session, this.taskRunner, this.addressPool, this.request));
                  break;
               }
            }

            // The endpoint itself is marked tried only after a successful lookup. A host whose
            // lookup failed stays eligible for a later source.
            this.triedEndpoints.add(endpoint);
            return false;
         }
      }

      return false;
   }

   /**
    * The cache counts as fresh when the network type matches the saved one and
    * CryptoUtils.hasElapsed does not report 180000 ms (three minutes) since the stored time.
    */
   private boolean isCacheFresh() {
      String networkType = NetworkUtils2.getNetworkType(this.session.context);
      boolean networkChanged = isNetworkChanged(this.session.context, networkType);
      long lastTime = PrefsStore.readValue(this.session.context, ConfigEntry.createZeroLongStore()).longValue();
      return !networkChanged && !CryptoUtils.hasElapsed(lastTime, 180000L);
   }

   private static boolean isNetworkChanged(Context context, String networkType) {
      // An empty network type counts as a change, which makes the cache stale.
      if(TextUtils.isEmpty(networkType)) {
         return true;
      } else {
         String savedType = PrefsStore.readValue(context, ConfigEntry.createGlobalKeyEntry());
         String message = NPStringFog.decode("") + networkType + NPStringFog.decode("") + savedType;
         Logger2.debug(NPStringFog.decode(""), message);
         // The comparison ignores case. A null saved value makes equalsIgnoreCase return false,
         // which counts as a change.
         return !networkType.equalsIgnoreCase(savedType);
      }
   }

   /**
    * Last-resort sources, tried in this order: the two toggled prefs endpoints, the default host
    * on fixed ports, then a DNS lookup of the backup host.
    */
   private void connectFallback() {
      boolean cachedEnabled = SdkSwitches.isCachedEnabled(this.session.context);
      // The cached switch only decides which of the two toggled entries goes first; both are
      // tried.
      Endpoint first = Endpoint.parse(PrefsStore.readValue(this.session.context, ConfigEntry.createToggledKeyEntry(!cachedEnabled)));
      String prefix = NPStringFog.decode("");
      String separator = NPStringFog.decode("");
      String tag = NPStringFog.decode("");
      Logger2.debug(tag, prefix + (cachedEnabled ? "" : "") + separator + first);
      if(this.tryEndpoint(first)) {
         return;
      }

      Endpoint second = Endpoint.parse(PrefsStore.readValue(this.session.context, ConfigEntry.createToggledKeyEntry(cachedEnabled)));
      Logger2.debug(tag, prefix + (cachedEnabled ? "" : "") + separator + second);
      if(this.tryEndpoint(second)) {
         return;
      }

      LinkedHashSet<Endpoint> defaults = this.buildDefaultEndpoints();
      if(defaults != null) {
         defaults.removeAll(this.triedEndpoints);
      }

      LinkedList candidates = CryptoUtils.toLinkedList(defaults);
      Logger2.debug(tag, NPStringFog.decode("") + candidates);
      Iterator iterator = candidates.iterator();

      while(iterator.hasNext()) {
         if(this.tryEndpoint((Endpoint)iterator.next())) {
            return;
         }
      }

      // Reached only when no earlier tryEndpoint returned true, meaning there is no result and no
      // stop yet. The lookup may wait up to 10000 ms.
      Collection backup = DnsResolver.getInstance().resolve(HostConfig.getBackupHost(this.session.context), 10000L);
      candidates.clear();
      if(backup != null) {
         backup.removeAll(this.triedEndpoints);
         candidates = CryptoUtils.toLinkedList(backup);
      }

      Logger2.debug(tag, NPStringFog.decode("") + candidates);
      Iterator backupIterator = candidates.iterator();

      while(backupIterator.hasNext() && !this.tryEndpoint((Endpoint)backupIterator.next())) {
      }
   }

   /**
    * Builds endpoints on the first resolved address of the configured host, at port 7000 and ports
    * 7002 through 7009, kept in that order. Returns null when the host is empty, resolution fails
    * or anything throws.
    */
   private LinkedHashSet<Endpoint> buildDefaultEndpoints() {
      try {
         String host = HostConfig.getHost(this.session.context);
         Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + host);
         if(TextUtils.isEmpty(host)) {
            return null;
         }

         InetAddress[] addresses = HostResolver.getInstance().lookupAll(this.session.context, host, 3000L, this.session.isEnabled());
         if(addresses != null && addresses.length != 0) {
            LinkedList addressList = CryptoUtils.toLinkedList(Arrays.asList(addresses));
            if(addressList != null && !addressList.isEmpty()) {
               String hostAddress = ((InetAddress)addressList.get(0)).getHostAddress();
               LinkedHashSet<Endpoint> endpoints = new LinkedHashSet<>();
               endpoints.add(new Endpoint(hostAddress, 7000));
               endpoints.add(new Endpoint(hostAddress, 7002));
               endpoints.add(new Endpoint(hostAddress, 7003));
               endpoints.add(new Endpoint(hostAddress, 7004));
               endpoints.add(new Endpoint(hostAddress, 7005));
               endpoints.add(new Endpoint(hostAddress, 7006));
               endpoints.add(new Endpoint(hostAddress, 7007));
               endpoints.add(new Endpoint(hostAddress, 7008));
               endpoints.add(new Endpoint(hostAddress, 7009));
               return endpoints;
            }
         }
      } catch (Throwable e) {
      }

      return null;
   }

   /**
    * Runs every source, with a 12-second uptime deadline for the probe-driven part, then waits up
    * to 60000 ms for the runner's result. Throws the stored exception, or ActionException(1) when
    * the wait ends with neither a channel nor an exception.
    */
   public PacketChannel selectConnection(ProbeRequest request) throws Exception {
      this.request = request;
      Logger2.error("", NPStringFog.decode(""));
      this.addressPool = new AddressPool();
      long deadline = SystemClock.uptimeMillis() + 12000L;
      boolean sdkEnabled = RegisterHelper.isSdkEnabled(this.session.context);
      LinkedHashSet<Endpoint> cached = Endpoint.parseList(PrefsStore.readValue(this.session.context,
            sdkEnabled ? ConfigEntry.createCachedHostEntry() : ConfigEntry.createCachedPathEntry()));
      boolean hasCached;
      if(cached != null && !cached.isEmpty()) {
         hasCached = true;
      } else {
         hasCached = false;
      }

      // A fresh cache is tried before waiting on the session probe. A stale cache is tried only
      // when the probe yields no server list.
      boolean cacheFresh = this.isCacheFresh();
      if(hasCached && cacheFresh) {
         this.connectCached(cached);
      }

      // This wait of up to 12000 ms counts against the deadline computed above. If it uses all of
      // it, connectConfigured finds the deadline already passed.
      ProbeConfig config = this.session.awaitResult(12000L);
      LinkedHashSet<Endpoint> serverIps;
      if(config != null) {
         if(sdkEnabled) {
            serverIps = config.backupServerIps;
         } else {
            serverIps = config.serverIps;
         }
      } else {
         serverIps = null;
      }

      if(serverIps != null && !serverIps.isEmpty()) {
         this.session.uploadReport(config.remoteAddress);
         this.connectConfigured(serverIps, deadline);
      } else if(hasCached && !cacheFresh) {
         this.connectCached(cached);
      }

      // Always called. Once a result exists it returns almost at once, because the first
      // tryEndpoint answers true.
      this.connectFallback();
      Logger2.debug("", "");
      Object result = this.taskRunner.awaitResult(60000L);
      // The runner is shut down once the wait ends, whatever the result.
      this.taskRunner.shutdown(false);
      if(result instanceof PacketChannel) {
         String prefix = NPStringFog.decode("");
         PacketChannel channel = (PacketChannel)result;
         Logger2.error("", prefix + channel.sessionTime + NPStringFog.decode("") + channel.sessionId);
         return channel;
      } else if(result instanceof Exception) {
         Logger2.error("", NPStringFog.decode("") + result);
         throw (Exception)result;
      } else {
         Logger2.warnWithPrefix("", NPStringFog.decode("") + result);
         throw new ActionException(1, null);
      }
   }
}
