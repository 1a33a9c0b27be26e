/*
 * Gathers device identifiers by binding to external services and reading them through binder
 * proxies, keeping each result in a static field for the rest of the process. The entry point is
 * loadDeviceInfo, which runs IdentifierTask on TaskExecutor and waits at most two seconds for it.
 * The task checks ActionPolicy codes 1900, 1008 and 1901 and then calls loadId and queryInfo,
 * which hand CacheLoader callbacks that read, store and refetch the cached fields. For the keyed
 * lookup, resolveId compares a lower-cased key with decrypted keys and sends it to one reader,
 * wrapping that reader's result in a one-field JSON object. resolveId and readFromService return
 * early on the main thread, because the readers wait on take() from a connection queue.
 */
package cn.jiguang.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.advalue.AdValueReader;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.CountCacheLoader;
import cn.jiguang.provider2.ProviderClient;
import cn.jiguang.service2.BinderConnection;
import cn.jiguang.componentid.ComponentIdProxy;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.executor.TaskExecutor;
import cn.jiguang.explicitservice.ExplicitServiceProxy;
import cn.jiguang.identifierhost.IdentifierHost;
import cn.jiguang.service3.IdentifierProxy;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.service.ServiceBinder;
import cn.jiguang.service.SystemProps;
import cn.jiguang.provider.IdHolder;
import cn.jiguang.service2.ServiceProxy;
import cn.jiguang.cache.ValueHolder;
import cn.jiguang.identity2.SupplierConnection;
import cn.jiguang.identity2.SupplierProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects device identifiers from bound system services and caches them.
 */
public class DeviceIdentifier {

    /**
     * Callable that loadDeviceInfo runs on a worker thread; it merges the keyed identifier JSON
     * and the service identifier into one JSONObject.
     */
    public static class IdentifierTask implements Callable {

        private Context context;

        public IdentifierTask(Context context) {
            this.context = context;
        }

        /**
         * Starts from an empty object and replaces it with the parsed loadId text when the
         * manufacturer info is non-empty and policy codes 1900 and 1008 both allow reporting. It
         * then adds the service identifier under one field if 1901 allows it. Any throwable,
         * including a JSONException from malformed text, is swallowed, and whatever was built so
         * far is returned. Because the variable only ever holds a constructed object, the result
         * is never null.
         */
        public JSONObject collectInfo() {
            JSONObject devInfoJson = new JSONObject();
            try {
                String manufacturerInfo = DeviceInfo.getInstance().getManufacturerInfo(this.context);
                // The manufacturer string is the key that resolveId matches against, so an empty
                // one skips the keyed lookup entirely.
                if (!TextUtils.isEmpty(manufacturerInfo) && ActionPolicy.getInstance().shouldReport(1900)
                        && ActionPolicy.getInstance().shouldReport(1008)) {
                    Logger2.debug(NPStringFog.decode(""), "");
                    String text = DeviceIdentifier.loadId(this.context, manufacturerInfo);
                    if (!TextUtils.isEmpty(text)) {
                        // Replaces the object instead of merging into it, so the keyed JSON
                        // becomes the base that the service identifier is added to.
                        devInfoJson = new JSONObject(text);
                    }
                }
                // Checked separately from the first branch, so the service identifier can still be
                // reported when the keyed lookup was skipped or failed.
                if (ActionPolicy.getInstance().shouldReport(1901)) {
                    String oldId = DeviceIdentifier.queryInfo(this.context);
                    if (!TextUtils.isEmpty(oldId)) {
                        devInfoJson.put(NPStringFog.decode(""), oldId);
                    }
                }
            }
            catch (Throwable e) {
            }
            return devInfoJson;
        }

        /**
         * Delegates so that a FutureTask can run the collection; the raw Object return type
         * matches the unparameterized Callable.
         */
        @Override
        public Object call() {
            return collectInfo();
        }
    }

    /**
     * Per-source caches for the binding readers. Null means no attempt has been made yet. Each
     * reader writes a default value before binding, so a failed attempt is not repeated in this
     * process.
     */
    private static String cachedAdId = null;
    /**
     * Result of readFromService as stored by queryInfo's CacheLoader callbacks under code 1900's
     * sibling code 1901.
     */
    private static String cachedId = null;
    /**
     * Last merged JSON from loadDeviceInfo; CountCacheLoader reads it back through getCachedInfo.
     */
    private static JSONObject cachedInfo = null;
    /**
     * Result of resolveId as stored through loadCachedKeyedId's CacheLoader callbacks under code
     * 1900.
     */
    private static String cachedKeyedId = null;
    private static String cachedOaid = null;
    private static String cachedRegion = null;
    private static String cachedSerial = null;
    private static String cachedSimId = null;
    private static String cachedSsid = null;
    private static String cachedVendorId = null;
    private static String cachedWifiId = null;

    /**
     * Wraps IdHolder's identifier in a one-field JSON object; an empty id gives "{}". A
     * JSONException is logged and the partly built object is still serialized. Other exceptions
     * reach resolveId's catch, which returns "".
     */
    private static String buildAltJson(Context context) {
        JSONObject outerJson = new JSONObject();

        IdHolder idHolder;
        try {
            idHolder = new IdHolder(context);
            String id = idHolder.getId();
            if (!TextUtils.isEmpty(id)) {
                outerJson.put(NPStringFog.decode(""), id);
            }
        }
        catch (JSONException e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return outerJson.toString();
    }

    /**
     * getValue is read only after setValue has been given a fixed input, so that call has to stay
     * first. The value is wrapped in one JSON field, and an empty value gives "{}".
     */
    private static String buildSettingsJson(Context context) {
        JSONObject outerJson = new JSONObject();
        try {
            ValueHolder valueHolder = new ValueHolder(context);
            valueHolder.setValue(NPStringFog.decode(""));

            String value = valueHolder.getValue();
            if (!TextUtils.isEmpty(value)) {
                outerJson.put(NPStringFog.decode(""), value);
            }
        }
        catch (JSONException e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return outerJson.toString();
    }

    /**
     * Wraps ProviderClient's fetched value in a one-field JSON object; an empty value gives "{}".
     * A JSONException is logged and does not stop serialization.
     */
    private static String buildSimJson(Context context) {
        JSONObject outerJson = new JSONObject();
        try {
            ProviderClient fetcher = new ProviderClient(context);
            String simId = fetcher.fetch();
            if (!TextUtils.isEmpty(simId)) {
                outerJson.put(NPStringFog.decode(""), simId);
            }
        }
        catch (JSONException e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return outerJson.toString();
    }

    public static String getCachedId() {
        return cachedId;
    }

    public static String getCachedKeyedId() {
        return cachedKeyedId;
    }

    public static JSONObject getCachedInfo() {
        return cachedInfo;
    }

    /**
     * Public route to the uncached service read; queryInfo's fetch callback calls it when
     * CacheLoader wants a fresh value.
     */
    public static String getServiceId(Context context) {
        return readFromService(context);
    }

    /**
     * Compares the thread id of the main looper's thread with the current thread's id. If the
     * check itself throws, it reports true, so callers take their main-thread early return instead
     * of binding.
     */
    private static boolean isMainThread() {
        boolean z = true;
        try {
            long mainId = Looper.getMainLooper().getThread().getId();
            long currentId = Thread.currentThread().getId();
            if (mainId == currentId) {
                return z;
            }

            return false;
        }

        catch (Throwable e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }

        return true;
    }

    /**
     * Cached path used by IdentifierTask; the result can be a value stored on an earlier call.
     */
    public static String loadId(Context context, String key) {
        return loadCachedKeyedId(context, key);
    }

    /**
     * Uncached path that CacheLoader calls through fetchValue whenever it decides to refresh.
     */
    public static String loadIdForKey(Context context, String key) {
        return resolveId(context, key);
    }

    /**
     * Asks CacheLoader for code 1900 with durations of 1,800,000 ms (30 minutes) and 259,200,000
     * ms (72 hours). How those durations and the boolean are applied is decided inside
     * CacheLoader. The callbacks read and write cachedKeyedId and fetch fresh values through
     * resolveId. A non-String result leaves the field unchanged and any throwable is swallowed, so
     * the method returns the earlier cached value, which may be null.
     */
    private static String loadCachedKeyedId(Context context, String key) {
        try {
            // context and key are captured by the anonymous source, which is why both must stay
            // effectively final.
            Object obj = CacheLoader.getCachedRefreshable(context, 1900, 1800000L, 259200000L, false, new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return DeviceIdentifier.loadIdForKey(context, key);
                }

                @Override
                public Object readCached() {
                    return DeviceIdentifier.getCachedKeyedId();
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        DeviceIdentifier.setCachedKeyedId((String)value);
                    }
                }
            });
            // Also stores the value here, so the field is set even if CacheLoader returned a value
            // without calling storeValue.
            if (obj instanceof String) {
                cachedKeyedId = (String)obj;
            }
        }
        catch (Throwable e) {
        }
        return cachedKeyedId;
    }

    /**
     * Loads the merged identifier JSON through CountCacheLoader for code 1900. The result is
     * stored in cachedInfo and returned; any other outcome gives null.
     */
    public static JSONObject loadDeviceInfo(Context context) {
        try {
            Object loaded = CountCacheLoader.getSimple(context, 1900, new CountCacheLoader.DefaultSource() {
                @Override
                public Object fetchFallback() {
                    // No fallback is supplied, so a failed fetch falls through to whatever
                    // CountCacheLoader does with null.
                    return null;
                }

                @Override
                public Object readCached() {
                    // Returns cachedInfo only when it is non-null and its text is non-empty;
                    // otherwise null, which makes it count as not cached.
                    return DeviceIdentifier.getCachedInfo() != null && !DeviceIdentifier.getCachedInfo().toString().equals("")
                            ? DeviceIdentifier.getCachedInfo() : null;
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof JSONObject) {
                        DeviceIdentifier.setCachedInfo((JSONObject) value);
                    }
                }

                @Override
                public Object fetchValue() {
                    // Stays null on timeout or on any error so that CountCacheLoader receives no
                    // value.
                    JSONObject result = null;
                    try {
                        // Collect on a worker thread and wait at most two seconds
                        FutureTask task = new FutureTask<>(new IdentifierTask(context));
                        TaskExecutor.submit(task);
                        // A timeout throws TimeoutException into the catch below. FutureTask.get
                        // does not cancel the task, so the worker keeps running and its
                        // CacheLoader stores still happen even though this result is discarded.
                        JSONObject collected = (JSONObject) task.get(2L, TimeUnit.SECONDS);
                        Logger2.debug(NPStringFog.decode(""),
                                NPStringFog.decode("") + collected);
                        if (!collected.toString().equals("")) {
                            result = collected;
                        }
                    } catch (Throwable e) {}
                    return result;
                }
            });
            // Assigns and returns in one step so that cachedInfo matches what callers receive.
            if (loaded instanceof JSONObject) {
                return cachedInfo = (JSONObject) loaded;
            }
        } catch (Throwable e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return null;
    }

    /**
     * Same CacheLoader pattern as loadCachedKeyedId, but for code 1901, backed by readFromService.
     * Unlike the keyed variant, a throwable here overwrites cachedId with the default value before
     * logging, so a failure replaces the earlier cached identifier.
     */
    public static String queryInfo(Context context) {
        try {
            Object obj = CacheLoader.getCachedRefreshable(context, 1901, 1800000L, 259200000L, false, new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return DeviceIdentifier.getServiceId(context);
                }

                @Override
                public Object readCached() {
                    return DeviceIdentifier.getCachedId();
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        DeviceIdentifier.setCachedId((String)value);
                    }
                }
            });
            if (obj instanceof String) {
                cachedId = (String)obj;
            }

        }
        catch (Throwable e) {
            cachedId = NPStringFog.decode("");
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return cachedId;
    }

    /**
     * Delegates to AdValueReader; resolveId returns this value as it is, without JSON wrapping or
     * an empty check.
     */
    private static String readAdValue(Context context) {
        return AdValueReader.read(context);
    }

    /**
     * Binds an explicit component built from three decrypted strings (action, package and class)
     * and reads an identifier through ComponentIdProxy. The result is kept in cachedRegion. The
     * field is set to the default before decryption, so after the first call with a non-null
     * context, later calls return the cached value without binding again, even when that first
     * attempt failed.
     */
    private static String readComponentId(Context context) {
        String closeMessage = NPStringFog.decode("");
        String id = NPStringFog.decode("");

        // A null context returns before the cache is touched, so a later call with a real context
        // still makes an attempt.
        if (context == null) return id;
        try {
            if (cachedRegion != null) {
                return cachedRegion;
            }
            cachedRegion = id;
            String action = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(action)) {
                return id;
            }
            Intent intent = new Intent(action);
            String pkgName = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(pkgName)) {
                return id;
            }
            String className = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(className)) {
                return id;
            }
            ComponentName componentName = new ComponentName(pkgName, className);
            // Copies the action intent and pins it to the component, so the bind targets exactly
            // that package and class.
            Intent serviceIntent = new Intent(intent);
            serviceIntent.setComponent(componentName);

            Logger2.info("", NPStringFog.decode(""));

            BinderConnection connection = new BinderConnection();
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
            boolean isBinded = context.bindService(serviceIntent, connection, 1);
            if (isBinded) {
                String result;
                try {
                    // take() on the connection's queue waits for the binder delivered on connect;
                    // this is why the dispatcher keeps the call off the main thread.
                    result = new ComponentIdProxy(connection.binderQueue.take()).queryIdentifier();
                    Logger2.debug("", NPStringFog.decode("") + result);
                    cachedRegion = result;
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn("", NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        // Unbinds in finally so the connection is released even if logging throws.
                        if (isBinded) {
                            Logger2.info("", closeMessage);
                            context.unbindService(connection);
                        }
                    }
                    return id;
                }
                // On success the connection is released before the identifier is returned.
                if (isBinded) {
                    Logger2.info("", closeMessage);
                    context.unbindService(connection);
                }
                return result;
            }
        }
        catch (Exception e) {
            Logger2.warn("", NPStringFog.decode("") + e.toString());
        }
        return id;
    }

    /**
     * Binds by action and package and reads through IdentifierProxy. It keeps no static cache of
     * its own, so each call binds again; caching comes from queryInfo's CacheLoader. It returns
     * the default value on the main thread and when decryption, binding or reading fails.
     */
    private static String readFromService(Context context) {
        boolean mainThread = isMainThread();
        String id = NPStringFog.decode("");

        if (mainThread) {
            Logger2.warn("", NPStringFog.decode(""));
            return id;
        }

        try {
            String simpleAction = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(simpleAction)) {
                return id;
            }
            Intent intent = new Intent(simpleAction);
            String simplePkgName = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(simplePkgName)) {
                return id;
            }
            intent.setPackage(simplePkgName);
            cn.jiguang.service3.BinderConnection connection = new cn.jiguang.service3.BinderConnection();
            if (context.bindService(intent, connection, 1)) {
                String result;
                try {
                    // When connected is already true right after binding, it logs and returns the
                    // default instead of taking a binder; otherwise it reads from the binders
                    // queue.
                    if (connection.connected) {
                        Logger2.warn("", NPStringFog.decode(""));
                        result = id;
                    } else {
                        result = new IdentifierProxy(connection.binders.take()).getIdentifier();
                        Logger2.debug("", NPStringFog.decode("") + result);
                    }
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn("", NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        // Unbinds in finally so that a failed read still releases the connection.
                        context.unbindService(connection);
                    }
                    return id;
                }
                context.unbindService(connection);
                return result;
            }

            // Reached only when bindService returned false; no unbind is needed because nothing
            // was bound.
            Logger2.warn("", NPStringFog.decode(""));
        }

        catch (Throwable e) {
            Logger2.warn("", NPStringFog.decode("") + e.toString());
        }
        return id;
    }

    /**
     * Reads through ServiceProxy and caches the result in cachedOaid. When the package name
     * decrypts to empty, it returns before marking the cache, so a later call tries again. After
     * that point the cache holds the default, which blocks repeat binds even if the action is
     * empty or the bind fails.
     */
    private static String readOaid(Context context) {
        String id = NPStringFog.decode("");
        try {
            if (cachedOaid != null) {
                return cachedOaid;
            }
            String packageName = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(packageName)) {
                return id;
            }
            cachedOaid = id;
            String action = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(action)) return id;
            Intent intent = new Intent(action);
            // Action plus package restricts the intent to one app's service.
            intent.setPackage(packageName);

            BinderConnection connection = new BinderConnection();
            boolean isBinded = context.bindService(intent, connection, 1);
            if (isBinded) {
                String result;
                try {
                    result = new ServiceProxy(connection.binderQueue.take()).fetchValue();
                    Logger2.debug("", "" + result);
                    cachedOaid = result;
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn("", NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        if (isBinded) {
                            context.unbindService(connection);
                        }
                    }
                    return id;
                }
                if (isBinded) {
                    context.unbindService(connection);
                }
                return result;
            }
            Logger2.warn("", "");
        }
        catch (Exception e) {
            Logger2.warn("", "" + e.toString());
        }
        return id;
    }

    /**
     * Binds a service named by explicit package and class through setClassName, then reads through
     * ExplicitServiceProxy.getId, which also takes the context. Caching goes in cachedAdId,
     * following the same pattern as readOaid: an empty package leaves the cache untouched, and
     * after that the default is stored before binding.
     */
    private static String readRegion(Context context) {
        String id = NPStringFog.decode("");
        try {
            if (cachedAdId != null) {

                return cachedAdId;
            }
            String servicePkg = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(servicePkg)) {
                return id;
            }
            cachedAdId = id;
            String serviceClass = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(serviceClass)) {
                return id;
            }
            Intent intent = new Intent();
            intent.setClassName(servicePkg, serviceClass);

            BinderConnection connection = new BinderConnection();
            boolean isBinded = context.bindService(intent, connection, 1);
            if (isBinded) {
                String result;
                try {
                    result = new ExplicitServiceProxy(connection.binderQueue.take()).getId(context);
                    Logger2.debug("", NPStringFog.decode("") + result);
                    cachedAdId = result;
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn("", NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        if (isBinded) {
                            context.unbindService(connection);
                        }
                    }
                    return id;
                }
                if (isBinded) {
                    context.unbindService(connection);
                }
                return result;
            }
            Logger2.warn("", NPStringFog.decode(""));

        }
        catch (Exception e) {
            Logger2.warn("", NPStringFog.decode("") + e.toString());
        }
        return id;
    }

    /**
     * Reads a serial through IdentifierHost and caches it in cachedSerial. Failures return the
     * literal "" instead of a decoded default. The cache is set to "" once the package decrypts,
     * so failed later steps are not retried.
     */
    private static String readSerial(Context context) {
        String tag = NPStringFog.decode("");
        try {
            if (cachedSerial != null) {
                return cachedSerial;
            }
            String servicePkg = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(servicePkg)) {
                return "";
            }
            cachedSerial = "";
            String bindAction = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(bindAction)) {
                return "";
            }
            Intent intent = new Intent(bindAction);
            intent.setPackage(servicePkg);
            String serviceAction = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(serviceAction)) {
                return "";
            }
            // setAction replaces the action given to the constructor, so only this third decrypted
            // string is used as the action when binding.
            intent.setAction(serviceAction);

            BinderConnection connection = new BinderConnection();
            boolean isBinded = context.bindService(intent, connection, 1);
            if (isBinded) {
                String result;
                try {
                    result = new IdentifierHost(connection.binderQueue.take()).getSerial(context);
                    Logger2.debug(tag, NPStringFog.decode("") + result);
                    cachedSerial = result;
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        if (isBinded) {
                            context.unbindService(connection);
                        }
                    }
                    return "";
                }
                if (isBinded) {
                    context.unbindService(connection);
                }
                return result;
            }
            Logger2.warn(tag, NPStringFog.decode(""));

        }
        catch (Exception e) {
            Logger2.warn(tag, NPStringFog.decode("") + e.toString());
        }
        return "";
    }

    /**
     * Reads through SupplierProxy over a SupplierConnection's binders queue and caches the result
     * in cachedVendorId. A null context or an empty package returns "" without marking the cache;
     * after that the cache holds "" until a read succeeds.
     */
    private static String readVendorId(Context context) {
        String tag = NPStringFog.decode("");
        if (context == null) return "";
        try {
            if (cachedVendorId != null) {
                return cachedVendorId;
            }
            String classPkg = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(classPkg)) return "";
            cachedVendorId = "";
            String action = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (TextUtils.isEmpty(action)) return "";
            Intent intent = new Intent(action);
            intent.setPackage(classPkg);

            SupplierConnection connection = new SupplierConnection();
            boolean isBinded = context.bindService(intent, connection, 1);
            if (isBinded) {
                String id;
                try {
                    id = new SupplierProxy(connection.binders.take()).getIdentifier();
                    Logger2.debug(tag, NPStringFog.decode("") + id);
                    cachedVendorId = id;
                }
                catch (Throwable e) {
                    try {
                        Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
                    }
                    finally {
                        if (isBinded) {
                            context.unbindService(connection);
                        }
                    }
                    return "";
                }
                if (isBinded) {
                    context.unbindService(connection);
                }
                return id;
            }
            Logger2.warn(tag, NPStringFog.decode(""));
        }
        catch (Throwable e) {
            Logger2.warn(tag, NPStringFog.decode("") + e.toString());
        }
        return "";
    }

    /**
     * Asks ServiceBinder for an id once and caches either it or the default when it is empty, so
     * the first answer is kept for the whole process. loadSimId and loadSsid make the same call
     * but keep separate caches.
     */
    private static String readWifiId(Context context) {
        if (cachedWifiId == null) {
            String wifiId = (new ServiceBinder(context)).requestId();

            cachedWifiId = TextUtils.isEmpty(wifiId) ? NPStringFog.decode("") : wifiId;
        }
        return cachedWifiId;
    }

    // Picks the identifier source whose configured key matches the lower-cased key.
    private static String resolveId(Context context, String key) {
        String tag = NPStringFog.decode("");
        try {
            // The readers below wait on binder queues, so the main thread gets "" before any bind
            // is attempted.
            if (isMainThread()) {
                Logger2.warn(tag, NPStringFog.decode(""));
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            String vendorKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            String vendorAltKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            String idField = NPStringFog.decode("");
            // && binds tighter than ||, so each key is tested together with its own non-empty
            // check.
            if (!TextUtils.isEmpty(vendorKey) && key.toLowerCase().equals(vendorKey)
                    || !TextUtils.isEmpty(vendorAltKey) && key.toLowerCase().equals(vendorAltKey)) {
                String id = readVendorId(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String adKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            String adAltKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(adKey) && key.toLowerCase().equals(adKey)
                    || !TextUtils.isEmpty(adAltKey) && key.toLowerCase().equals(adAltKey)) {
                // Returned without wrapping, unlike the other single-value branches.
                return readAdValue(context);
            }
            String settingsKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(settingsKey) && key.toLowerCase().equals(settingsKey)) {
                // buildSettingsJson already returns JSON text, so it is passed through; a missing
                // value gives "{}" rather than "".
                return buildSettingsJson(context);
            }
            String serialKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(serialKey) && key.toLowerCase().equals(serialKey)) {
                String id = readSerial(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String regionKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(regionKey) && key.toLowerCase().equals(regionKey)) {
                String id = readRegion(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String simKey = AnalyticsHelper.encrypt("");
            String simAltKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(simKey) && key.toLowerCase().equals(simKey)
                    || !TextUtils.isEmpty(simAltKey) && key.toLowerCase().equals(simAltKey)) {
                // Returns JSON text directly, so an empty SIM value yields "{}" instead of "".
                return buildSimJson(context);
            }
            String altKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(altKey) && key.toLowerCase().equals(altKey)) {
                return buildAltJson(context);
            }
            String oaidKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            String oaidAltKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(oaidKey) && key.toLowerCase().equals(oaidKey)
                    || !TextUtils.isEmpty(oaidAltKey) && key.toLowerCase().equals(oaidAltKey)) {
                String id = readOaid(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String componentKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(componentKey) && key.toLowerCase().equals(componentKey)) {
                String id = readComponentId(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String simIdKey = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(simIdKey) && key.toLowerCase().equals(simIdKey)) {
                String id = loadSimId(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String wifiAction = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            // Besides a key match, this branch also runs whenever SystemProps.hasTrueProperty() is
            // true, whatever the key is. For example, an unmatched key "x" with that property set
            // returns {idField: wifiId} instead of reaching the final warning.
            if (!TextUtils.isEmpty(wifiAction) && key.toLowerCase().equals(wifiAction) || SystemProps.hasTrueProperty()) {
                String id = readWifiId(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            String ssidAction = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            // Same pattern as the previous branch: SystemProps.hasValueProperty() alone is enough
            // to route any remaining key here.
            if (!TextUtils.isEmpty(ssidAction) && key.toLowerCase().equals(ssidAction) || SystemProps.hasValueProperty()) {
                String id = loadSsid(context);
                if (TextUtils.isEmpty(id)) return "";
                jsonObject.put(idField, id);
                return jsonObject.toString();
            }
            // No branch matched, so the key is logged and "" is returned.
            Logger2.warn(tag, NPStringFog.decode("") + key);
            return "";
        }

        catch (Throwable e) {
            // Any throwable, including a JSONException from put or a failure inside a reader,
            // turns into "" here.
            Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
            return "";
        }
    }

    /**
     * Asks ServiceBinder once and caches the id, or the default when it is empty, in cachedSimId.
     */
    private static String loadSimId(Context context) {
        if (cachedSimId == null) {
            String simId = (new ServiceBinder(context)).requestId();
            cachedSimId = TextUtils.isEmpty(simId) ? NPStringFog.decode("") : simId;
        }
        return cachedSimId;
    }

    /**
     * Same one-shot ServiceBinder request as loadSimId, cached separately in cachedSsid.
     */
    private static String loadSsid(Context context) {
        if (cachedSsid == null) {
            String ssid = (new ServiceBinder(context)).requestId();

            cachedSsid = TextUtils.isEmpty(ssid) ? NPStringFog.decode("") : ssid;
        }
        return cachedSsid;
    }

    /**
     * Returns its argument so that CacheLoader's storeValue callback can set and pass on the value
     * in one call.
     */
    public static String setCachedId(String cachedId) {
        DeviceIdentifier.cachedId = cachedId;
        return cachedId;
    }

    /**
     * Store target for loadCachedKeyedId's callback; returns the stored value.
     */
    public static String setCachedKeyedId(String cachedKeyedId) {
        DeviceIdentifier.cachedKeyedId = cachedKeyedId;
        return cachedKeyedId;
    }

    /**
     * Store target for loadDeviceInfo's callback; returns the stored JSON.
     */
    public static JSONObject setCachedInfo(JSONObject cachedInfo) {
        DeviceIdentifier.cachedInfo = cachedInfo;
        return cachedInfo;
    }

}
