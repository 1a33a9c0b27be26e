package cn.jpush.android.dispatch;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.local.ActionHelper;
import cn.jpush.android.location.LocationMessage;
import cn.jpush.android.location2.PushEntryCache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The push SDK's push status sync, alias request resend and geofence cache, on plain input. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int pushStatus = ActionHelper.getInstance().getPushStatus();
    private boolean usedEntryCache;
    private long aliasRequest;

    @After
    public void tearDown() {
        ActionHelper.getInstance().setPushStatusWithCallBack(app, 4, pushStatus);
        if (usedEntryCache) {
            PushEntryCache.getInstance().removeByKey("g1");
            PushEntryCache.getInstance().removeByKey("g2");
            PushEntryCache.getInstance().setCapacity(10); // what init gives with no saved capacity
        }
        if (aliasRequest != 0) PendingRequestManager.getInstance().removeType(aliasRequest);
    }

    @Test
    public void skipsThePushStatusSyncShortlyAfterTheLastOne() {
        Sp.set(app, Key.PushStatusSyncTime().set(System.currentTimeMillis()));
        CacheConfig.setIgnoreFlag(app, true);
        ActionHelper.getInstance().setPushStatusWithCallBack(app, 4, 7);

        PushStatusHelper.syncPushStatus(app);
        assertEquals(7, ActionHelper.getInstance().getPushStatus());
    }

    @Test
    public void resendsAnAliasDeleteTheServerWasTooBusyFor() {
        aliasRequest = 4242L;
        PendingRequestManager requests = PendingRequestManager.getInstance();
        requests.addRequest(2, 3, aliasRequest, null, null, null); // alias (2) delete (3): carries no alias

        // busy (1) on the first send: it goes out again, so no result reaches the app yet
        assertNull(requests.handleResponse(app, aliasRequest, 1, new JSONObject(), new Intent()));
    }

    @Test
    public void dropsTheOldestGeofenceWhenTheCapacityShrinks() {
        usedEntryCache = true;
        PushEntryCache cache = PushEntryCache.getInstance();
        cache.init(app);
        cache.addOrUpdate(geofence("g1"));
        cache.addOrUpdate(geofence("g2"));

        cache.setCapacity(1);
        assertFalse(cache.getAll().containsKey("g1"));
        assertTrue(cache.getAll().containsKey("g2"));
    }

    private static LocationMessage geofence(String id) {
        LocationMessage m = new LocationMessage();
        m.msgId = id;
        m.type = 1;
        m.interval = 100;
        m.expireTime = System.currentTimeMillis() / 1000 + 3600;
        return m;
    }
}
