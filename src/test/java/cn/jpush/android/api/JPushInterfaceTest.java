package cn.jpush.android.api;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alnonia.module_member.push.MemberPushReceiver;

import cn.jiguang.connection.TcpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import pushserver.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push SDK against the stand-in server: MemberApplication starts it with no server set; once the setting points
 * at the stand-in, init connects: register, alias and tags, then a pushed notification.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushInterfaceTest {
    private PushServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        System.clearProperty("jpush.server");
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) Thread.sleep(50);
        assertTrue(what, condition.call());
    }

    @Test
    public void registersSetsAliasAndTagsAndShowsPushedNotification() throws Exception {
        server = new PushServer(0);
        System.setProperty("jpush.server", server.address());
        final Application app = RuntimeEnvironment.getApplication();

        JPushInterface.init(app);
        waitFor("registration id", () -> !JPushInterface.getRegistrationID(app).isEmpty());
        final String rid = JPushInterface.getRegistrationID(app);
        assertTrue(server.device(rid) != null);

        JPushInterface.setAlias(app, 7, "42");
        JPushInterface.setTags(app, 12, new HashSet<>(Arrays.asList("3", "1")));
        waitFor("alias and tag replies",
                () -> MemberPushReceiver.getLastAliasResult() != null && MemberPushReceiver.getLastTagResult() != null);
        assertEquals(0, MemberPushReceiver.getLastAliasResult().getErrorCode());
        assertEquals("42", MemberPushReceiver.getLastAliasResult().getAlias());
        assertEquals(0, MemberPushReceiver.getLastTagResult().getErrorCode());
        assertTrue(server.device(rid).alias.contains("42"));

        server.push(rid, 0, "{\"notificationTitle\":\"Lottery\",\"notificationContent\":\"Draw in 5 minutes\"}");
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals("Lottery", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void closesTheLinkWhenTheServerRefusesLogin() throws Exception {
        server = new PushServer(0);
        System.setProperty("jpush.server", server.address());
        final Application app = RuntimeEnvironment.getApplication();
        final TcpClient before = TcpClient.current();
        if (before != null) before.close();
        app.getSharedPreferences("cn.jiguang.connection", Context.MODE_PRIVATE).edit().putLong("uid", 5L).commit();

        JPushInterface.init(app);
        waitFor("the refused link closed, so that a later start connects again", () -> {
            TcpClient c = TcpClient.current();
            return c != null && c != before && !c.isConnecting() && !c.getChannel().isReady();
        });
    }
}
