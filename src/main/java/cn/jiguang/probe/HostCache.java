/*
 * Orders candidate endpoints by their stored probe history and saves probe results per endpoint.
 * selectEndpoints loads or creates a ProbeRecord for each usable endpoint, marks the first one as
 * preferred, and can stamp and save it. groupByOrder then buckets the records by recordComparator,
 * and orderEndpoints flattens the buckets into one set split by a host substring test.
 * recordResult is the write path after a connection attempt and changes only status and latency.
 * Records are read from the encoded key first and the cached key second, but always written to the
 * encoded key.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.SdkSwitches;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import obfuse.NPStringFog;

public class HostCache {

    /**
     * Sorts better records first: higher status, then higher preferred, then lower latency when
     * both are nonzero, then a timestamp more than 180,000 ms newer. Example: status 1 against
     * status 0 gives -1, so the successful record ranks first. Records with equal fields elsewhere
     * and timestamps within three minutes compare as 0 and share a group.
     */
    private static final Comparator<ProbeRecord> recordComparator = new Comparator() {

        public int compareRecords(ProbeRecord r1, ProbeRecord r2) {

            // Fully identical records, including their endpoint, have the same rank.
            if (r1.equals(r2)) {
                return 0;
            }

            if (r1.status > r2.status) {
                return -1;
            }

            if (r1.status < r2.status) {
                return 1;
            }
            if (r1.preferred > r2.preferred) {
                return -1;
            }

            if (r1.preferred < r2.preferred) {
                return 1;
            }

            if (r1.latency != 0 && r2.latency != 0) {
                if (r1.latency < r2.latency) {
                    return -1;
                }

                if (r1.latency > r2.latency) {
                    return 1;
                }
            }

            if (r1.timestamp != 0 && r2.timestamp != 0) {

                if (r1.timestamp > r2.timestamp + 180 * 1000) {
                    return -1;
                }

                if (r1.timestamp < r2.timestamp - 180 * 1000) {
                    return 1;
                }
            }

            return 0;
        }

        @Override
        public int compare(Object a, Object b) {
            return compareRecords((ProbeRecord) a, (ProbeRecord) b);
        }
    };


    public static LinkedHashSet<Endpoint> selectEndpoints(Context context, LinkedHashSet<Endpoint> endpoints, long timestamp) {
        if ((endpoints != null ? endpoints.size() : 0) == 0) {
            return new LinkedHashSet<Endpoint>();
        }
        LinkedList<ProbeRecord> probeRecords = new LinkedList<ProbeRecord>();

        boolean isFirst = true;
        for (Endpoint endpoint : endpoints) {
            if (!endpoint.isUsable()) {
                continue;
            }

            ConfigEntry<String> cacheConfigEntry = ConfigEntry.withCachedKey(endpoint.toString());

            ConfigEntry<String> configEntry = ConfigEntry.withEncodedKey(endpoint.toString());
            String value = PrefsStore.readValue(context, configEntry);

            if (TextUtils.isEmpty(value)) {
                value = PrefsStore.readValue(context, cacheConfigEntry);
            }
            // fromJson returns null for empty or malformed text, so such an endpoint starts as an
            // unprobed record with status 0.
            ProbeRecord probeRecord = ProbeRecord.fromJson(value);

            if (probeRecord == null) {
                probeRecord = new ProbeRecord(endpoint);
            }

            // Only the first usable endpoint is set to preferred 1. Other endpoints keep their
            // stored value, so an endpoint that was first in an earlier call may stay preferred.
            if (isFirst) {
                probeRecord.preferred = 1;
                isFirst = false;
            }

            // With a positive timestamp, the record is saved, including the preferred mark.
            // Otherwise the changes apply only to this ordering.
            if (timestamp > 0) {
                probeRecord.timestamp = timestamp;
                PrefsStore.save(context, configEntry.setValue(probeRecord.toJson()));
            }
            probeRecords.add(probeRecord);
        }

        LinkedList<LinkedList<ProbeRecord>> groupedRecords = groupByOrder(probeRecords, recordComparator);
        LinkedHashSet<Endpoint> orderedEndpoints = orderEndpoints(context, groupedRecords);

        return orderedEndpoints;
    }

    public static LinkedHashSet<Endpoint> orderEndpoints(Context context, LinkedList<LinkedList<ProbeRecord>> groupedRecords) {

        // This switch decides whether hosts containing the substring go before or after the rest.
        // Within each part, the group order is kept.
        boolean isCachedEnabled = SdkSwitches.isCachedEnabled(context);
        LinkedHashSet<Endpoint> result = new LinkedHashSet<Endpoint>();
        List<Endpoint> listFirst = new ArrayList<>();
        List<Endpoint> listLast = new ArrayList<>();

        for (LinkedList<ProbeRecord> group : groupedRecords) {
            for (ProbeRecord probeRecord : group) {
                Endpoint element = probeRecord.endpoint;
                if(element.host.contains(NPStringFog.decode(""))){
                    listFirst.add(element);
                }else{
                    listLast.add(element);
                }
            }
        }
        result.clear();
        if(isCachedEnabled){
            result.addAll(listFirst);
            result.addAll(listLast);
        }else{
            result.addAll(listLast);
            result.addAll(listFirst);
        }
        return result;
    }

    // Groups equal-ranked elements together in ascending order; ties land at a random position in their group
    private static <T> LinkedList<LinkedList<T>> groupByOrder(Collection<T> set, Comparator<T> comparator) {

        int size = set != null ? set.size() : 0;
        if (size == 0) {
            return new LinkedList<LinkedList<T>>();
        }

        LinkedList<LinkedList<T>> groups = new LinkedList<LinkedList<T>>();

        if (size == 1) {
            groups.add(new LinkedList<T>(set));
            return groups;
        }

        Random random = new SecureRandom();

        for (T element : set) {
            boolean added = false;

            for (int i = 0; i < groups.size(); i++) {
                LinkedList<T> group = groups.get(i);
                T representativeEle = group.getFirst();

                int order = comparator.compare(element, representativeEle);
                if (order == 0) {
                    // The index ranges over 0 to size, so a tie can become the new first element.
                    // Later elements are then compared against it.
                    group.add(random.nextInt(group.size() + 1), element);
                    added = true;
                    break;
                } else if (order < 0) {
                    group = new LinkedList<T>();
                    group.add(element);

                    groups.add(i, group);
                    added = true;
                    break;
                }
            }

            if (!added) {
                LinkedList<T> group = new LinkedList<T>();
                group.add(element);
                groups.add(group);
            }
        }

        return groups;
    }

    /**
     * Null endpoints are ignored. Timestamp and preferred keep their stored values, and a missing
     * or unreadable record starts with zeros.
     */
    public static void recordResult(Context context, Endpoint endpoint, int status, long latency) {
        if (null == endpoint) return;
        ConfigEntry<String> cacheConfigEntry = ConfigEntry.withCachedKey(endpoint.toString());
        ConfigEntry<String> configEntry = ConfigEntry.withEncodedKey(endpoint.toString());
        String value = PrefsStore.readValue(context, configEntry);
        if (TextUtils.isEmpty(value)) {
            value = PrefsStore.readValue(context, cacheConfigEntry);
        }
        ProbeRecord probeRecord = ProbeRecord.fromJson(value);
        if (probeRecord == null) {
            probeRecord = new ProbeRecord(endpoint);
        }
        probeRecord.latency = latency;
        probeRecord.status = status;

        PrefsStore.save(context, configEntry.setValue(probeRecord.toJson()));
    }
}
