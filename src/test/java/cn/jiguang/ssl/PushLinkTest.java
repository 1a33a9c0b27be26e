package cn.jiguang.ssl;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import cn.jiguang.internal.JConstants;
import cn.jiguang.prefs.AppInfo;
import cn.jiguang.probe.RegisterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push SDK's link pieces on plain input: the plain channel against a loopback peer, the report packet and
 * the app info that goes into it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {
    private final byte tcpAlgorithm = JConstants.tcpAlgorithm;
    private ServerSocket server;
    private Socket peer;
    private PlainChannel channel;

    @After
    public void tearDown() throws Exception {
        JConstants.tcpAlgorithm = tcpAlgorithm;
        clearAppInfo();
        if (channel != null) channel.close();
        if (peer != null) peer.close();
        if (server != null) server.close();
    }

    private static void clearAppInfo() throws Exception {
        for (String name : new String[]{"versionName", "appLabel"}) {
            Field field = AppInfo.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void sendsTheWholePacketWhenTheSendBufferFills() throws Exception {
        final byte[] packet = new byte[8 * 1024 * 1024];
        server = new ServerSocket();
        server.setReceiveBufferSize(4096);
        server.bind(new InetSocketAddress("127.0.0.1", 0));
        channel = new PlainChannel(packet.length + 1, 20);
        assertEquals(0, channel.connect("127.0.0.1", server.getLocalPort()));
        peer = server.accept();
        final InputStream in = peer.getInputStream();
        FutureTask<Long> received = new FutureTask<>(() -> {
            long total = 0;
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) total += n;
            return total;
        });
        new Thread(received).start();

        assertEquals(0, channel.send(packet));
        channel.close();
        assertEquals(packet.length, (long) received.get(60, TimeUnit.SECONDS));
    }

    @Test
    public void submitInfoReturnsAnErrorWhenTheReportCannotBePacked() {
        // the default body cipher (1) has hidden names here, so packing the report fails and gives null
        JConstants.tcpAlgorithm = 1;
        assertEquals(-1, RegisterHelper.submitInfo(RuntimeEnvironment.getApplication(), new PlainChannel(8128, 20)));
    }

    @Test
    public void readsTheVersionNameWhenTheLabelIsALiteral() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.labelRes = 0;
        info.nonLocalizedLabel = "Member";
        clearAppInfo();

        assertEquals("1.0", AppInfo.getVersionName(app));
        assertEquals("Member", AppInfo.getAppLabel(app));
    }
}
