/*
 * Measures named actions from a start call to a finish call and reports the elapsed time as an
 * event. start records the elapsed-realtime clock under an event id and remembers the action name
 * for that id. markSucceeded and markFailed stamp a running entry without ending it. finish stamps
 * the entry, removes it, and hands EventReporter a bundle with the action name and a JSON payload
 * carrying the duration. Timers stay in the map until finish, remove or clear drops them.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import cn.jiguang.device.EventReporter;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ActionTimer {
    /**
     * Running timers keyed by event id; finish acts only on ids present here.
     */
    private Map<String, TimedEntry> timers;
    /**
     * Action name per event id, written by start and read and removed by finish.
     */
    private Map<String, String> actionNames;
    
    private ActionTimer() {
        this.timers = new ConcurrentHashMap<>();
        this.actionNames = new ConcurrentHashMap<>();
    }
    
    public static ActionTimer getInstance() {
        return InstanceHolder.getInstance();
    }
    
    public static final class InstanceHolder {
        private static final ActionTimer INSTANCE = new ActionTimer();
        
        public static ActionTimer getInstance() {
            return INSTANCE;
        }
    }
    
    public void finish(final Context context, final boolean reportToHandler, final String eventId, final JSONObject extraData) {
        final String durationKey = NPStringFog.decode("");
        // An unknown or already finished id is ignored, so a second finish for the same id reports
        // nothing.
        final TimedEntry timedEntry = this.timers.get(eventId);
        if (timedEntry != null) {
            final String actionName = this.actionNames.get(eventId);
            // Both entries go before reporting, so the id is free for a new start even if
            // reporting throws.
            this.timers.remove(eventId);
            this.actionNames.remove(eventId);
            // The duration is read only after this final stamp, taken from the elapsed-realtime
            // clock, which wall-clock changes do not move.
            timedEntry.mark(true, SystemClock.elapsedRealtime());
            final long duration = timedEntry.getDuration();
            try {
                JSONObject jsonObject;
                if (extraData == null) {
                    jsonObject = new JSONObject();
                }
                else {
                    // A caller-supplied object is modified in place: the duration key is added to
                    // it.
                    jsonObject = extraData;
                }
                jsonObject.put(durationKey, duration);
                final Bundle bundle = new Bundle();
                bundle.putString(NPStringFog.decode(""), actionName);
                bundle.putString(NPStringFog.decode(""), jsonObject.toString());
                // With reportToHandler set, a set holding the duration key is passed along with
                // the bundle; otherwise the bundle goes to the plain reporting call.
                if (reportToHandler) {
                    final HashSet<String> set = new HashSet<String>();
                    set.add(durationKey);
                    EventReporter.reportFromBundle(context, bundle, set);
                }
                else {
                    EventReporter.reportBundleEvent2(context, bundle);
                }
            }
            catch (Throwable t) {}
        }
    }
    
    public void markSucceeded(final String s) {
        final TimedEntry entry = this.timers.get(s);
        if (entry != null) {
            entry.mark(true, SystemClock.elapsedRealtime());
        }
    }
    
    /**
     * s is the action name and s2 the event id; starting an id that is already running overwrites
     * its timer and name, restarting the clock.
     */
    public void start(final String s, final String s2) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final TimedEntry timedEntry = new TimedEntry(elapsedRealtime);
        this.actionNames.put(s2, s);
        this.timers.put(s2, timedEntry);
    }
    
    public void clear() {
        this.timers.clear();
    }
    
    public void markFailed(final String s) {
        final TimedEntry entry = this.timers.get(s);
        if (entry != null) {
            entry.mark(false, SystemClock.elapsedRealtime());
        }
    }
    
    public void remove(final String s) {
        this.timers.remove(s);
    }
}
