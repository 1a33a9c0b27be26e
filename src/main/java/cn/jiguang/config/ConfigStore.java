/*
 * Keeps one process-wide JSON configuration cached in memory and persisted as a string through
 * PrefsStore. save, get and remove first call load, which parses the stored string only while the
 * cache is still null and otherwise reuses it. save merges keys from a JSON string carried in a
 * bundle, remove drops one key, and reset swaps in an empty object; each then writes the whole
 * serialized config back. fetchExternal stands apart and asks another class for its own JSON by
 * reflection.
 */
package cn.jiguang.config;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.device.EventReporter;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefsStore;

import java.util.Iterator;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ConfigStore {
    /**
     * Null until the first load; after that it is never null, because a failed parse still stores
     * an empty object.
     */
    private JSONObject config;
    
    public static ConfigStore getInstance() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class.
     */
    public static final class InstanceHolder {
        private static final ConfigStore INSTANCE = new ConfigStore();
        
        public static ConfigStore getInstance() {
            return INSTANCE;
        }
    }
    
    public void load(Context context) {
        if (this.config == null) {
            synchronized (ConfigStore.class) {
                String stringValue = PrefsStore.getStringExtra(context);
                try {
                    this.config = new JSONObject(stringValue);
                } catch (Throwable e) {
                    this.config = new JSONObject();
                }
            }
        }
    }
    
    public void save(Context context, Bundle bundle) {
        load(context);
        try {
            String string = bundle.getString(NPStringFog.decode(""));
            if (string == null) {
                return;
            }
            JSONObject json = new JSONObject(string);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                // One key with the reserved prefix, after trimming, rejects the whole payload, so
                // nothing is merged or written.
                if (keys.next().trim().startsWith(NPStringFog.decode(""))) {
                    Logger2.warn(NPStringFog.decode(""), "");
                    return;
                }
            }
            // The cache is replaced before persisting, so if the write throws, memory still holds
            // the merged keys.
            this.config = EventReporter.mergeJson(json, this.config);
            PrefsStore.setStringAlt(context, this.config.toString());
        } catch (Throwable ignored) {
        }
    }
    
    /**
     * Returns the cached object itself, so a caller's edits change what later save and remove
     * calls persist.
     */
    public JSONObject get(Context context) {
        load(context);
        return this.config;
    }
    
    public void reset(Context context, Bundle bundle) {
        this.config = new JSONObject();
        PrefsStore.setStringAlt(context, this.config.toString());
    }

    public JSONObject fetchExternal(Context context) {
        try {
            Class<?> clazz = Class.forName(NPStringFog.decode(""));
            // invoke is given a null receiver, so the target must be a static method taking a
            // Context; a missing class or a non-JSONObject result ends in an empty object.
            JSONObject json = (JSONObject)clazz.getDeclaredMethod(NPStringFog.decode(""), Context.class).invoke(null, context);
            return json;
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    
    public void remove(final Context context, final Bundle bundle) {
        load(context);
        try {
            final String string = bundle.getString(NPStringFog.decode(""));
            if (string == null) {
                return;
            }
            this.config.remove(string);
            PrefsStore.setStringAlt(context, this.config.toString());
        } catch (Throwable e) {
            return;
        }
    }
}
