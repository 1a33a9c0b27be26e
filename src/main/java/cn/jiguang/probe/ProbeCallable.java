/*
 * Finds a reachable server by resolving candidate hosts and handing a probe task to a TaskRunner,
 * then returns the first ProbeConfig the runner produces, or null. probe() runs a primary round
 * over the configured port map and two stored endpoints and waits for a result. If none arrives,
 * it runs a fallback round over cached or fallback endpoints and then DNS results for the report
 * host, and waits again. The attempted set is shared by both rounds, so no host endpoint or
 * resolved address is tried twice.
 */
package cn.jiguang.probe;

import android.content.Context;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.dns.DnsResolver;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HostResolver;

import java.net.InetAddress;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import obfuse.NPStringFog;

public class ProbeCallable
  implements Callable
{
  private ProbeSession session;
  /**
   * Holds host-level endpoints and the per-address endpoints built from them, in insertion order.
   * It is never cleared, so a second probe() on the same instance skips everything tried before.
   */
  private LinkedHashSet<Endpoint> attempted = new LinkedHashSet();

  public ProbeCallable(ProbeSession paramProbeSession) {
    this.session = paramProbeSession;
  }

  /**
   * An unparsable or empty cached value falls back to the fallback port map. The returned set is
   * modified by the caller.
   */
  private LinkedHashSet<Endpoint> loadCachedEndpoints(Context paramContext) {
    LinkedHashSet localLinkedHashSet = Endpoint.parseList(PrefsStore.readValue(paramContext, ConfigEntry.createCachedTokenEntry()));
    if ((localLinkedHashSet == null) || (localLinkedHashSet.isEmpty())) {
      localLinkedHashSet = Endpoint.fromMap(HostConfig.getFallbackPortMap());
    }
    return localLinkedHashSet;
  }

  /**
   * The order is the configured port map, then the stored endpoint for the opposite switch value,
   * then the one for the current value. It stops as soon as probeEndpoint reports that the runner
   * already holds a result.
   */
  private void probeRound(TaskRunner paramTaskRunner, AddressPool paramAddressPool) {
    LinkedHashSet localLinkedHashSet = Endpoint.fromMap(HostConfig.getPortMap());
    // Drops anything tried in an earlier call, so repeated rounds only add new endpoints.
    localLinkedHashSet.removeAll(this.attempted);

    List localList = CryptoUtils.copyToList(localLinkedHashSet);
    boolean bool = SdkSwitches.isCachedEnabled(this.session.context);
    // With the switch on, the list is shuffled, so the order of the port map is not kept.
    if (bool) {
      localList = CryptoUtils.shuffled(localList);
    }
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext()) {
      Endpoint localEndpoint1 = (Endpoint)localIterator.next();
      if (probeEndpoint(localEndpoint1, paramTaskRunner, paramAddressPool))
        return;
    }
    // Example: with bool true the entry for false is read first, and the entry for true is read at
    // the next step. With bool false the order is reversed.
    Endpoint localEndpoint2 = Endpoint.parse(PrefsStore.readValue(this.session.context, ConfigEntry.createToggledSuffixEntry(bool ^ true)));

    String str1 = NPStringFog.decode("");
    StringBuilder localStringBuilder = new StringBuilder().append(str1).append(bool ? "" : "").append(NPStringFog.decode("")).append(localEndpoint2);
    String str2 = localStringBuilder.toString();
    String str3 = NPStringFog.decode("");
    Logger2.debug(str3, str2);
    if (probeEndpoint(localEndpoint2, paramTaskRunner, paramAddressPool))
      return;
    Endpoint localEndpoint3 = Endpoint.parse(PrefsStore.readValue(this.session.context, ConfigEntry.createToggledSuffixEntry(bool)));

    str1 = NPStringFog.decode("");
    localStringBuilder = new StringBuilder().append(str1).append(bool ? "" : "").append(NPStringFog.decode("")).append(localEndpoint3);
    str2 = localStringBuilder.toString();
    str3 = NPStringFog.decode("");
    Logger2.debug(str3, str2);

    // The result is ignored, because probe() waits on the runner whatever happens here.
    probeEndpoint(localEndpoint3, paramTaskRunner, paramAddressPool);
  }

  /**
   * Returns true only if the runner already has a result. Submitting a task still returns false,
   * so callers keep submitting until some task succeeds.
   */
  private boolean probeEndpoint(Endpoint paramEndpoint, TaskRunner paramTaskRunner, AddressPool paramAddressPool)
  {
    if (paramTaskRunner.hasResult())
      return true;
    if ((paramEndpoint == null) || (!paramEndpoint.isUsable()) || (this.attempted.contains(paramEndpoint))) {
      return false;
    }
    HostResolver localResolver = HostResolver.getInstance();
    Context localContext = this.session.context;
    String str = paramEndpoint.host;
    boolean bool = this.session.isEnabled();
    // Resolves every address for the host with a 3000 ms limit, passing the session's enabled
    // flag.
    InetAddress[] arrayOfInetAddress = localResolver.lookupAll(localContext, str, 3000L, bool);
    if ((arrayOfInetAddress == null) || (arrayOfInetAddress.length == 0)) {
      return false;
    }
    LinkedList localLinkedList = CryptoUtils.copyToList((Collection) Arrays.asList(arrayOfInetAddress));

    Context localContext2 = this.session.context;
    Iterator localIterator = CryptoUtils.orderByHost(localContext2, localLinkedList).iterator();

    while (localIterator.hasNext()) {
      InetAddress localInetAddress = (InetAddress)localIterator.next();
      if (paramTaskRunner.hasResult()) {
        return true;
      }
      Endpoint localEndpoint = new Endpoint(localInetAddress, paramEndpoint.port);
      // Only the first address that is new and accepted by the pool gets a task, after which the
      // loop breaks. Other addresses of the same host are not probed in this call.
      if ((!this.attempted.contains(localEndpoint)) && (paramAddressPool.add(localEndpoint)))
      {
        this.attempted.add(localEndpoint);

        ProbeSession localProbeSession = this.session;
        ProbeTask localProbeTask = new ProbeTask(localProbeSession, paramTaskRunner, paramAddressPool);
        paramTaskRunner.submit(localProbeTask);
        break;
      }
    }
    // Marks the host endpoint even when no task was submitted, so later rounds skip it.
    this.attempted.add(paramEndpoint);
    return false;
  }

  private void probeFallback(TaskRunner paramTaskRunner, AddressPool paramAddressPool)
  {
    LinkedHashSet localLinkedHashSet = loadCachedEndpoints(this.session.context);
    localLinkedHashSet.removeAll(this.attempted);
    Object localObject = CryptoUtils.copyToList(localLinkedHashSet);
    String str1 = NPStringFog.decode("");
    String str2 = NPStringFog.decode("") + localObject;
    Logger2.debug(str1, str2);
    Iterator localIterator = ((List)localObject).iterator();
    while (localIterator.hasNext()) {
      Endpoint localEndpoint = (Endpoint)localIterator.next();

      if (probeEndpoint(localEndpoint, paramTaskRunner, paramAddressPool)) {
        return;
      }
    }
    DnsResolver localDnsResolver = DnsResolver.getInstance();
    String str3 = HostConfig.getReportHost();
    // Resolves the report host with a 10000 ms limit. When it returns null, the list was just
    // cleared, so the loop below does nothing.
    AbstractCollection localCollection = localDnsResolver.resolve(str3, 10000L);
    ((List)localObject).clear();
    if (localCollection != null) {
      localCollection.removeAll(this.attempted);
      localObject = CryptoUtils.copyToList(localCollection);
    }
    str2 = NPStringFog.decode("") + localObject;
    Logger2.debug(str1, str2);

    localIterator = ((List)localObject).iterator();
    // Stops at the first call that finds a result already in the runner.
    while ((localIterator.hasNext()) && 
      (!probeEndpoint((Endpoint)localIterator.next(), paramTaskRunner, paramAddressPool)));
  }

  public ProbeConfig probe()
  {
    AddressPool localAddressPool = new AddressPool();
    TaskRunner localTaskRunner = new TaskRunner(5, 2000, null, NPStringFog.decode(""));
    probeRound(localTaskRunner, localAddressPool);
    String str2 = NPStringFog.decode("");
    Logger2.debug("", str2);
    // Any result that is not a ProbeConfig, null included, leads on to the fallback round.
    Object localObject1 = localTaskRunner.awaitResult(60000L);
    if ((localObject1 instanceof ProbeConfig))
      return (ProbeConfig)localObject1;
    probeFallback(localTaskRunner, localAddressPool);
    str2 = NPStringFog.decode("");
    Logger2.debug("", str2);
    Object localObject2 = localTaskRunner.awaitResult(60000L);
    // Shuts down the runner only after the second wait.
    localTaskRunner.shutdown(false);
    if ((localObject2 instanceof ProbeConfig)) {
      return (ProbeConfig)localObject2;
    }
    return null;
  }

  @Override
  public Object call() {
    return probe();
  }
}
