package cn.jpush.android.notification;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local notification scheduling and the push SDK's small stores. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void rescheduleSkipsADueItemWhoseMessageIsMissing() {
        final Application app = RuntimeEnvironment.getApplication();
        NotificationScheduler.getInstance().reschedule(app,
                new NotificationScheduler.ScheduleItem(System.currentTimeMillis() - 1000L, null, false));
    }
}
