package cn.net.solvono.sharetracesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sharetrace.ShareTraceServer;

/** A share recorded by the attribution service (stand-in) comes back as the install's params through the SDK's entry. */
@RunWith(RobolectricTestRunner.class)
public class ShareTraceTest {
    @Test
    public void installTraceReturnsTheSharedParams() throws Exception {
        ShareTraceServer server = new ShareTraceServer();
        System.setProperty(ShareTrace.URL_PROPERTY, server.url());
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/share").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"appKey\":\"\",\"paramsData\":\"inviteCode=8866\",\"channel\":\"web\"}".getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());

        ShareTrace.init(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            public void onInstall(AppData data) { result.set(data); }
            public void onError(int code, String message) { result.set(code + " " + message); }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        AppData data = (AppData) result.get();
        assertEquals("inviteCode=8866", data.getParamsData());
        assertEquals("web", data.getChannel());
    }
}
