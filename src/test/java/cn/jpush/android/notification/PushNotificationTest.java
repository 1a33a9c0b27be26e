package cn.jpush.android.notification;

import android.app.Application;
import android.content.Intent;

import cn.jiguang.device2.DeviceInfo;
import cn.jpush.android.prefs.PrefsStore;
import cn.jpush.android.util.AppEnvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Local notification scheduling, the push SDK's small stores and its parsed intent links. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void tearDown() throws Exception {
        Field prefs = PrefsStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Test
    public void rescheduleSkipsADueItemWhoseMessageIsMissing() {
        final Application app = RuntimeEnvironment.getApplication();
        NotificationScheduler.getInstance().reschedule(app,
                new NotificationScheduler.ScheduleItem(System.currentTimeMillis() - 1000L, null, false));
    }

    @Test
    public void prefsStoreKeepsATrueFlag() {
        PrefsStore.init(RuntimeEnvironment.getApplication());
        PrefsStore.putBoolean("flag", true);
        assertTrue(PrefsStore.getBoolean("flag", false));
    }

    @Test
    public void parsedIntentLinkNamesNoComponent() throws Exception {
        assertNull(DeviceInfo.parseIntent("intent:#Intent;component=com.example/.Main;end", Intent.URI_INTENT_SCHEME).getComponent());
    }

    @Test
    public void pushPayloadIntentUriNamesNoComponent() throws Exception {
        assertNull(AppEnvUtils.parseIntentUri("intent:#Intent;component=com.example/.Main;end", Intent.URI_INTENT_SCHEME).getComponent());
    }
}
