/*
 * Keeps an in-process registry of BroadcastReceiver objects keyed by IntentFilter action and
 * delivers intents to them asynchronously on the main looper. registerReceiver records each filter
 * both per receiver and per action. sendBroadcast looks up the intent's action, runs
 * IntentFilter.match on each candidate entry and queues the matching entries together with the
 * intent. A main-thread Handler then drains that queue and calls onReceive. All three collections
 * are guarded by the receiverFilters monitor, and one instance built from the application context
 * is shared through getInstance.
 */
package com.tencent.liteav.basic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import obfuse.NPStringFog;

/**
 * 广播管理器
 *
 * @see BroadcastReceiver
 *
 */
public class BroadcastManager {

    /**
     * Guards lazy creation of the singleton.
     */
    private static final Object  instanceLock    = new Object();
    private static BroadcastManager instance;
    
    /**
     * Application context, passed to every onReceive call and used to resolve the intent's MIME
     * type.
     */
    private final Context context;
    /**
     * Bound to the main looper, so every onReceive call runs on the main thread whichever thread
     * sent the broadcast.
     */
    private final Handler mainHandler;

    /**
     * Maps each receiver to every filter it registered with, so unregisterReceiver knows which
     * action lists to clean; this map's monitor also guards actionReceivers and pendingBroadcasts.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiverFilters = new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>();
    /**
     * Maps an action string to the entries whose filters list it; a filter naming three actions
     * puts the same entry into three lists.
     */
    private final HashMap<String, ArrayList<ReceiverEntry>> actionReceivers = new HashMap<String, ArrayList<ReceiverEntry>>();
    
    /**
     * Broadcasts that matched at least one receiver but have not been delivered yet, in send
     * order.
     */
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<PendingBroadcast>();
    
    /**
     * Handler message code that triggers draining of pendingBroadcasts.
     */
    private static final int MSG_EXEC_PENDING_BROADCASTS = 1;

    /**
     * 获取单例
     *
     * @param context 上下文
     */
    public static BroadcastManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        synchronized (instanceLock) {
            if (instance == null) {
                // The application context is kept so the singleton does not hold on to an Activity
                // or other short-lived context.
                instance = new BroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private BroadcastManager(Context context) {
        this.context = context;
        
        mainHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EXEC_PENDING_BROADCASTS:
                        deliverPending();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }
    
    /**
     * Runs on the main thread. Each pass copies and empties the queue under the lock, then calls
     * receivers without holding it, so other threads can register or send while callbacks run.
     * Broadcasts queued during a pass are picked up by the next pass, and the method returns once
     * a pass finds the queue empty.
     */
    private void deliverPending() {
        while (true) {
            final int N;
            final PendingBroadcast[] broadcasts;
            synchronized (this.receiverFilters) {
                N = this.pendingBroadcasts.size();
                if (N <= 0) {
                    return;
                }
                broadcasts = new PendingBroadcast[N];
                this.pendingBroadcasts.toArray(broadcasts);
                this.pendingBroadcasts.clear();
            }
            for (int i=0; i<N; i++) {
                final PendingBroadcast pb = broadcasts[i];
                // Delivery uses the entries captured at send time, so a receiver unregistered
                // after sendBroadcast but before this point still gets the intent.
                for (int j=0; j<pb.receivers.size(); j++) {
                    final BroadcastReceiver receiver = pb.receivers.get(j).receiver;
                    receiver.onReceive(context, pb.intent);
                }
            }
        }
    }

    /**
     * 注销一个已经注册过的{@link BroadcastReceiver}对象
     *
     * @param receiver 需要注销的广播接收对象
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Removes every entry of the receiver from the action lists of every filter it registered
        // with; a receiver that was never registered is ignored.
        synchronized (receiverFilters) {
            final ArrayList<IntentFilter> filters = this.receiverFilters.remove(receiver);
            if (filters == null) return;

            for (int i=0; i<filters.size(); i++) {
                final IntentFilter f = filters.get(i);
                int N = f.countActions();
                for (int j=0; j<N; j++) {
                    final String action = f.getAction(j);
                    final ArrayList<ReceiverEntry> entries = this.actionReceivers.get(action);
                    if (entries != null) {
                        for (int k=0; k<entries.size(); k++) {
                            // Entries are compared by identity; k is stepped back after a removal
                            // so the element shifted into slot k is checked as well.
                            if (entries.get(k).receiver == receiver) {
                                entries.remove(k);
                                k--;
                            }
                        }

                        // Empty action lists are dropped, so a later sendBroadcast for that action
                        // finds no entries and returns false.
                        if (entries.size() <= 0) {
                            this.actionReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册一个{@link BroadcastReceiver}对象
     *
     * @param receiver 接收广播的对象
     * @param filter 需要接收的广播内容声明
     *
     * @see IntentFilter
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiverFilters) {
            // One entry is created per call, so registering the same receiver twice with
            // overlapping filters yields two entries, and a matching intent is delivered to it
            // twice.
            final ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            
            ArrayList<IntentFilter> filters = this.receiverFilters.get(receiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>(1);
                this.receiverFilters.put(receiver, filters);
            }
            filters.add(filter);
            
            // A filter with no actions is stored for the receiver but is never reached by
            // sendBroadcast.
            for (int i=0; i<filter.countActions(); i++) {
                final String action = filter.getAction(i);
                ArrayList<ReceiverEntry> entries = this.actionReceivers.get(action);
                if (entries == null) {
                    entries = new ArrayList<ReceiverEntry>(1);
                    this.actionReceivers.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * 发送一个广播
     * <p>
     * 接收到该广播的{@link BroadcastReceiver}对象将被调用回调函数
     *
     * @param intent 广播内容
     *
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    public boolean sendBroadcast(Intent intent) {
        // Returns true only when at least one entry matched and the intent was queued; delivery
        // happens later on the main thread, so true does not mean onReceive has run.
        synchronized (receiverFilters) {
            final String action = intent.getAction();
            final String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            
            final int flags = intent.getFlags();
            // Diagnostic text is assembled only when the intent carries FLAG_DEBUG_LOG_RESOLUTION.
            final boolean debug = (flags & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                final StringBuilder sb = new StringBuilder();
                sb.append(NPStringFog.decode("")).append(resolvedType);
                sb.append(NPStringFog.decode("")).append(scheme);
                sb.append(NPStringFog.decode("")).append(intent);
            }
            
            // Only entries registered under the intent's action are candidates; the full filter,
            // including type, scheme, data and categories, is checked below.
            ArrayList<ReceiverEntry> entries = this.actionReceivers.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(NPStringFog.decode("")).append(entries);
                }
                
                ArrayList<ReceiverEntry> receivers = null;
                for (int i=0; i<entries.size(); i++) {
                    final ReceiverEntry entry = entries.get(i);
                    if (debug) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(NPStringFog.decode("")).append(entry.filter);
                    }
                    
                    // The flag marks entries already collected in this pass, so an entry listed
                    // twice under one action (a filter naming that action twice) is queued once.
                    if (entry.matched) {
                        continue;
                    }
                    
                    // IntentFilter.match returns a negative NO_MATCH_* code on failure and a
                    // non-negative match category on success.
                    final int match = entry.filter.match(action, resolvedType, scheme, data, categories, NPStringFog.decode(""));
                    if (match >= 0) {
                        if (debug) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append(NPStringFog.decode("")).append(Integer.toHexString(match));
                        }
                        
                        if (receivers == null) {
                            receivers = new ArrayList<ReceiverEntry>();
                        }
                        receivers.add(entry);
                        entry.matched = true;
                    } else if (debug) {
                        String reason;
                        switch (match) {
                            case IntentFilter.NO_MATCH_ACTION:
                                reason = NPStringFog.decode("");
                                break;
                            case IntentFilter.NO_MATCH_CATEGORY:
                                reason = NPStringFog.decode("");
                                break;
                            case IntentFilter.NO_MATCH_DATA:
                                reason = NPStringFog.decode("");
                                break;
                            case IntentFilter.NO_MATCH_TYPE:
                                reason = "";
                                break;
                            default:
                                reason = "";
                                break;
                        }
                        
                        final StringBuilder build = new StringBuilder();
                        build.append(NPStringFog.decode("")).append(reason);
                    }
                }
                
                // Flags are cleared before returning so the next send sees every entry as
                // unmatched; this relies on the whole pass running under the lock.
                if (receivers != null) {
                    for (int i=0; i<receivers.size(); i++) {
                        receivers.get(i).matched = false;
                    }
                    this.pendingBroadcasts.add(new PendingBroadcast(intent, receivers));

                    // One pending message is enough, because deliverPending keeps draining until
                    // the queue is empty.
                    if (!this.mainHandler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                        this.mainHandler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
                    }

                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Pairs an intent with the entries that matched it at send time.
     */
    static public class PendingBroadcast {
        final Intent intent;
        final ArrayList<ReceiverEntry> receivers;
        
        public PendingBroadcast(Intent intent, ArrayList<ReceiverEntry> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    /**
     * One registration of a receiver with one filter, shared by every action list that filter
     * names.
     */
    static public class ReceiverEntry {
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        
        /**
         * Set only during a sendBroadcast pass and reset before that pass ends.
         */
        boolean matched;
        
        public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
        
        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder(128);
            builder.append(NPStringFog.decode(""));
            builder.append(receiver);
            builder.append(NPStringFog.decode(""));
            builder.append(filter);
            builder.append("");
            return builder.toString();
        }
    }
}
