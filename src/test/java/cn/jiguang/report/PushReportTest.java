package cn.jiguang.report;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.locationdata.LocationRecord;
import cn.jiguang.log.FileLogger;
import cn.jiguang.log.Logger2;
import cn.jiguang.report.detail.TimedReport;
import cn.jiguang.report3.StatReporter;
import cn.jiguang.state.ReportState;
import cn.jiguang.stats.EventType;
import cn.jiguang.stats.StatRecord;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the push SDK records and reports: a location fix, the log file in the report window, the duration of a
 * timed report, a stat report's content and the per-module tally of a stat record.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReportTest {
    private static final String ACTION_KEY = "PushReportTest";
    private final boolean window = ReportState.inTimeWindow;
    private final String cacheDirName = FileLogger.cacheDirName;
    private final String logFileName = FileLogger.logFileName;

    @After
    public void tearDown() throws Exception {
        ReportState.inTimeWindow = window;
        FileLogger.cacheDirName = cacheDirName;
        FileLogger.logFileName = logFileName;
        ActionManager.getDispatchActionMap().remove(ACTION_KEY);
        Field instance = Class.forName("cn.jiguang.location.LocationCollector").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) Thread.sleep(50);
        assertTrue(what, condition.call());
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void locationFixKeepsItsAccuracyAndSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> type = Class.forName("cn.jiguang.location.LocationCollector");
        Method getInstance = type.getDeclaredMethod("getInstance", Context.class);
        getInstance.setAccessible(true);
        Object collector = getInstance.invoke(null, app);
        Location location = new Location("gps");
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(12f);
        location.setBearing(270f);
        location.setSpeed(3f);
        Method update = type.getDeclaredMethod("updateLocation", Location.class);
        update.setAccessible(true);
        update.invoke(collector, location);

        LocationRecord record = (LocationRecord) field(type, collector, "locationData");
        assertEquals(12f, record.accuracy, 0f);
        assertEquals(3f, record.speed, 0f);
    }

    @Test
    public void logFileInReportWindowHoldsTheStackTrace() throws Exception {
        Context context = ContextHolder.getContext() != null ? ContextHolder.getContext() : RuntimeEnvironment.getApplication();
        FileLogger.cacheDirName = "pushreport";
        FileLogger.logFileName = "log.txt";
        final File file = new File(context.getFilesDir(), "pushreport/log.txt");
        ReportState.inTimeWindow = true;

        Logger2.warnFileWithException("tag", "upload failed", new IllegalStateException("socket closed"));

        waitFor("log file", () -> file.length() > 0);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.contains("IllegalStateException: socket closed"));
    }

    @Test
    public void timedReportDurationIsEndMinusStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TimedReport report = new TimedReport(app, "connect") {
            @Override
            public JSONObject buildDetails() {
                return new JSONObject();
            }
        };
        report.markStart();
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() == start) Thread.sleep(1);
        report.markEnd();
        report.buildPayload();

        assertTrue((Long) field(TimedReport.class, report, "durationMs") > 0);
    }

    @Test
    public void statReportForwardsApiIdMessageAndData() throws Exception {
        final Bundle[] sent = new Bundle[1];
        ActionManager.getDispatchActionMap().put(ACTION_KEY, new JDispatchAction() {
            @Override
            public void dispatchMessage(Context context, String name, int cmd, int version, long serial, long msgId, ByteBuffer body) {
            }

            @Override
            public void onActionRun(Context context, String name, String action, Bundle bundle) {
                if (ACTION_KEY.equals(name)) sent[0] = bundle;
            }
        });

        StatReporter.report(RuntimeEnvironment.getApplication(), 2021, "init", new JSONObject().put("id", 7));

        assertEquals(2021, sent[0].getInt("apiId"));
        assertEquals("init", sent[0].getString("msg"));
        assertEquals(7, new JSONObject(sent[0].getString("data")).getInt("id"));
    }

    @Test
    public void statRecordCountsTheFirstEventOfAModule() throws Exception {
        StatRecord record = new StatRecord(RuntimeEnvironment.getApplication(), EventType.REPORT_START, 0, 0);
        record.countEvent("push");
        record.countEvent("push");
        record.countEvent("core");

        Map<?, ?> counters = (Map<?, ?>) field(StatRecord.class, record, "counters");
        assertEquals(2, counters.get("push"));
        assertEquals(1, counters.get("core"));
    }
}
