/*
 * Resolves a name to a set of Endpoints from its SRV records, and keeps each result in memory and
 * in the preferences with a hard and a soft age limit. resolve first asks lookupCached. A cached
 * set younger than the soft limit is returned without any query. Otherwise a ResolveTask is posted
 * through SdkFacade; it runs queryDns and hands a non-empty result to putCache. resolve then waits
 * up to the caller's timeout and falls back to the cached set. The cache map is shared between
 * callers and tasks and is only touched inside the synchronized putCache and lookupCached. The
 * single instance comes from Holder.
 */
package cn.jiguang.dns;

import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.log.Logger2;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.net.HostResolver;
import cn.jiguang.probe.Endpoint;
import cn.jiguang.report2.RequestManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

public class DnsResolver {

  /**
   * Used to control the validity period of the returned resolution result, in milliseconds
   */
  private long hardTtl = 1000 * 60 * 60 * 24;

  /**
   * Soft validity, where DNS resolution is triggered but cached results are returned if there are results in the cache
   */
  private long softTtl = 1000 * 60 * 30;

  /**
   * Cached store, including cached Endpoint sets and cache times
   */
  private final Map<String, Pair<LinkedHashSet<Endpoint>, Long>> cache = new HashMap<>();

  /**
   * Private, so the only instance is the one Holder creates.
   */
  private DnsResolver() {

  }

  /**
   * Resolves the name, waiting up to timeout milliseconds for a fresh result.
   * When no fresh result is obtained, it returns the cached result (if any), or null.
   *
   * @param endpoint
   * @param timeout
   * @return
   */
  public LinkedHashSet<Endpoint> resolve(String endpoint, long timeout) {

    // A null or empty name returns null before the cache is read or any query is posted.
    if (TextUtils.isEmpty(endpoint)) {
      return null;
    }

    // Example: an entry stored 40 minutes ago is within 24 h, so it is returned. Its flag is true
    // because 40 min is more than 30 min, so execution goes on to a query. An entry stored 10
    // minutes ago has the flag false and is returned at the early exit below.
    Pair<LinkedHashSet<Endpoint>, Boolean> cached = lookupCached(endpoint, hardTtl, softTtl);
    LinkedHashSet<Endpoint> soft = null;

    if (cached != null) {
      // Only a non-empty cached set is kept as the fallback answer.
      if (cached.first != null && cached.first.size() > 0) {
        soft = cached.first;
      }
      if (!cached.second) {
        return soft;
      }
    }

    // The task is posted even when timeout is 0, so the cache is refreshed in the background while
    // the caller gets the older set at once.
    FutureTask<LinkedHashSet<Endpoint>> task = new FutureTask<>(new ResolveTask(endpoint, this));

    SdkFacade.postIdleTask(task);
    LinkedHashSet<Endpoint> hard = null;

    // With a zero timeout the result is the stale cached set, or null when nothing usable is
    // cached.
    if (timeout == 0) {
      Logger2.debug(NPStringFog.decode(""), "" + soft);
      return soft;
    } else {
      try {
        // When the wait times out or fails, the exception is logged and the task is not cancelled.
        // It may still finish later and update the cache for the next call.
        hard = task.get(timeout, TimeUnit.MILLISECONDS);
      } catch (Throwable e) {
        Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
      }

      // An empty or null fresh result does not replace the fallback; the caller then gets the
      // cached set or null.
      if (hard != null && hard.size() > 0) {
        Logger2.debug(NPStringFog.decode(""), "" + hard);
        return hard;
      } else {
        Logger2.debug(NPStringFog.decode(""), "" + soft);
        return soft;
      }
    }
  }

  /**
   * Runs queryDns and stores a non-empty result in the cache.
   */
  public static class ResolveTask implements Callable<LinkedHashSet<Endpoint>> {

    /**
     * The name passed to queryDns and used as the cache key.
     */
    private String endpoint;
    /**
     * The resolver whose cache receives the result.
     */
    private DnsResolver dnsResolver;

    public ResolveTask(String endpoint, DnsResolver dnsResolver) {
      this.endpoint = endpoint;
      this.dnsResolver = dnsResolver;
    }

    /**
     * Runs the query on the thread that executes the task. Only a non-empty result reaches
     * putCache, so an empty reply never overwrites a cached set.
     */
    public LinkedHashSet<Endpoint> doResolve() {
      LinkedHashSet<Endpoint> result = DnsResolver.queryDns(endpoint);

      // Update cache
      if (result != null && result.size() > 0) {
        dnsResolver.putCache(this.endpoint, new Pair<>(result, System.currentTimeMillis()));
      }

      return result;
    }

    @Override
    public LinkedHashSet<Endpoint> call() {
      return doResolve();
    }
  }

  public static DnsResolver getInstance() {
    return Holder.getInstance();
  }

  /**
   * Queries every configured DNS server for the SRV records of the given name.
   *
   * @param domain to be resolved
   * @return
   */
  public static LinkedHashSet<Endpoint> queryDns(String domain) {

    String tag = NPStringFog.decode("");
    if (TextUtils.isEmpty(domain)) {
      return null;
    }

    byte[] query = null;
    try {
      query = queryRaw(domain);
    } catch (IOException e) {
      Logger2.warn(tag, NPStringFog.decode("") + e);

      return null;
    }

    Logger2.debug(tag, NPStringFog.decode("") + domain);
    // The returned id is later marked with result code 0 when the loop over servers completes, or
    // 2 when an unexpected Throwable is caught.
    String reportTaskId = RequestManager.getInstance().createSimpleTask(domain);

    LinkedHashSet<Endpoint> hosts = new LinkedHashSet<>();
    try {
      String[] servers = DnsServerConfig.getInstance().getServers();

      // With no configured servers the result is an empty set, not null.
      if (servers == null || servers.length == 0) {
        return hosts;
      }

      Set<InetAddress> addresses = new LinkedHashSet<>();
      HostResolver hostResolver = HostResolver.getInstance();

      // Each configured server name is turned into an address with a 3000 ms limit. Unresolved
      // names are skipped, and the LinkedHashSet drops repeated addresses while keeping their
      // order.
      for (String sever : servers) {
        InetAddress address = hostResolver.resolve(null, sever, 3000L, false);

        if (address != null) {
          addresses.add(address);
        }
      }
      DnsMessage servers_answer = null;

      for (InetAddress iia : addresses) {
        try {
          InetSocketAddress socketAddress = new InetSocketAddress(iia, 53);

          // The last argument is an absolute deadline, the current time plus 1000 ms, rather than
          // a duration.
          byte[] serverResponse = DnsUdpClient.sendAndReceive(null, socketAddress, query, System.currentTimeMillis() + 1000);

          servers_answer = new DnsMessage(serverResponse);
        } catch (IOException e) {
          // An I/O failure with one server only skips that server; the next address is tried.
          Logger2.warn(tag, NPStringFog.decode("") + e);
          continue;
        }
        DnsRecord question = servers_answer.getQuestion();

        // A reply with no question ends the loop over all remaining servers, and the endpoints
        // gathered so far are kept.
        if (question == null) {
          break;
        }

        for (RecordSet set : servers_answer.getSection(1)) {

          // Only record sets matching the question's type, class and name are read. The question
          // asks for type 33 (SRV), which is why each record is cast to SrvRecord.
          if (set.getType() == question.getType() && set.getDClass() == question.getDClass()
                  && (set.getName().equals(question.getName()))) {
            Iterator services = set.records();
            while (services.hasNext()) {
              SrvRecord r = (SrvRecord) services.next();
              int port = r.getPort();

              // Records with a zero or negative port are skipped.
              if (port <= 0) {
                continue;
              }

              String host = r.getTarget().toString();
              if (TextUtils.isEmpty(host)) {
                continue;
              }

              // When the target ends with the given suffix, one trailing character is cut off
              // before the Endpoint is built.
              if (host.endsWith(NPStringFog.decode(""))) {
                host = host.substring(0, host.length() - 1);
              }

              Endpoint endpoint = new Endpoint(host, port);
              // Endpoints from every server that answers go into the same ordered set, and only
              // those reporting isUsable are kept.
              if (endpoint.isUsable()) {
                hosts.add(endpoint);
              }
            }
          }
        }
      }
      RequestManager.getInstance().setSimpleTaskResult(reportTaskId, 0);
    } catch (Throwable e) {
      // Any other failure is logged to file and the endpoints collected before it are still
      // returned.
      Logger2.warnFile(tag, NPStringFog.decode("") + e);
      RequestManager.getInstance().setSimpleTaskResult(reportTaskId, 2);
    }

    return hosts;
  }

  /**
   * Stores a non-empty result in memory and in the preferences.
   *
   * @param endpoint
   * @param value
   */
  private synchronized void putCache(String endpoint, Pair<LinkedHashSet<Endpoint>, Long> value) {

    // Null, empty or untimed values are ignored, so neither the memory map nor the preferences
    // ever get an empty entry.
    if (value.first == null || value.first.size() <= 0 || value.second == null) {
      return;
    }

    cache.put(endpoint, value);
    StringBuilder sb = new StringBuilder();
    for (Endpoint e : value.first) {
      // A separator is appended after every endpoint. Because the guard above ensures at least one
      // entry, the deleteCharAt below always has a trailing character to remove.
      sb.append(e.toString()).append(NPStringFog.decode(""));
    }
    sb.deleteCharAt(sb.length() - 1);

    // The joined text and the timestamp are saved under two keys derived from the name.
    // lookupCached reads them back when the memory map has no usable entry for that name.
    PrefsStore.save(null, ConfigEntry.withCachedSuffix(endpoint).setValue(sb.toString()), ConfigEntry.withTimedKey(endpoint).setValue(value.second));
  }

  /**
   * Check cache; the Boolean is true once the soft TTL has passed.
   *
   * @return null if nothing usable is cached or the hard TTL has passed
   */
  private synchronized Pair<LinkedHashSet<Endpoint>, Boolean> lookupCached(String dns, long hardTtl, long softTtl) {
    Pair<LinkedHashSet<Endpoint>, Long> value = cache.get(dns);
    // resync is true when memory holds no non-empty set; the time and the endpoints are then read
    // from the preferences instead.
    boolean resync = (value == null || value.first == null || value.first.size() == 0);

    long lastUpdateTime = 0;
    if (resync) {
      lastUpdateTime = PrefsStore.readValue(null, ConfigEntry.withTimedKey(dns));
    } else {
      lastUpdateTime = value.second;
    }

    // Over Hard TTL
    long now = System.currentTimeMillis();
    // Example: with hardTtl of 24 h, an entry stored 25 hours ago gives null here, and resolve
    // then has no fallback.
    if (now > lastUpdateTime + hardTtl) {
      return null;
    }

    LinkedHashSet<Endpoint> ret = new LinkedHashSet<>();
    if (resync) {
      String cached = PrefsStore.readValue(null, ConfigEntry.withCachedSuffix(dns));

      if (!TextUtils.isEmpty(cached)) {
        // The stored text is split on the same separator putCache joins with. Tokens that do not
        // parse, or that are not usable, are dropped.
        String[] tokens = cached.split(NPStringFog.decode(""));

        for (String token : tokens) {
          Endpoint endpoint = Endpoint.parse(token);
          if (endpoint != null && endpoint.isUsable()) {
            ret.add(endpoint);
          }
        }
        // The rebuilt set goes into the memory map, so later lookups can skip reading the
        // preferences.
        cache.put(dns, new Pair<>(ret, System.currentTimeMillis()));
      }
    } else {
      ret = value.first;
    }

    // When nothing usable remains the result is null rather than an empty set.
    if (ret.isEmpty()) {
      return null;
    }

    // Example: with softTtl of 30 min, an entry stored 45 minutes ago returns true, so the caller
    // starts a new query.
    return new Pair<>(ret, now > lastUpdateTime + softTtl);
  }

  /**
   * Builds a query of type 33 (SRV), class 1 (IN) in wire format.
   *
   * @param record
   * @return
   */
  private static byte[] queryRaw(String record) throws IOException {
    // The name is made absolute by appending the root, and the question uses type 33 (SRV) and
    // class 1 (IN).
    DnsRecord qr = DnsRecord.newRecord(DnsName.concatenate(DnsName.parse(record), DnsName.ROOT), 33, 1);

    DnsMessage query = DnsMessage.newQuery(qr);

    return query.toWire(65535);
  }

  /**
   * Holds the singleton.
   */
  public static final class Holder {
    /**
     * Built when Holder is first loaded, which happens on the first getInstance call.
     */
    private static final DnsResolver INSTANCE = new DnsResolver();

    public static DnsResolver getInstance() {
      return INSTANCE;
    }
  }
}
