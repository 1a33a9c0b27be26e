package com.alnonia.module_member.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnonia.module_member.main2.fragment.XsHoldFragment;
import com.alnonia.module_member.main3.MainActivity3;
import com.alnonia.module_member.main3.WeiHuActivity;
import com.alnonia.module_member.main3.fragment.HomeFragment3;
import com.alnonia.module_member.main3.fragment.MainTabGameFragment;
import com.alnonia.module_member.main3.fragment.MainTabMeFragment;



import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher against the stand-in server: splash to MainActivity3 and its tabs; under maintenance, the notice. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the manifest's launcher and returns the next Activity it opens. */
    static Intent launchAndWait() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        // the looper's clock keeps pace with the server's replies, as on a phone (the splash has fallback timers)
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startOpensMainActivity3WithItsTabs() throws Exception {
        server.maintenance = false;
        Intent next = launchAndWait();
        assertNotNull(next);
        assertEquals(MainActivity3.class.getName(), next.getComponent().getClassName());
        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, next).setup().get();
        idle();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment3);
        HomeFragment3 home = (HomeFragment3) main.getCurrentFragment();
        assertNotNull(home.getChildFragmentManager().findFragmentById(home.getViewBinding().flHomeChild.getId()));

        main.getViewBinding().tvTab3.performClick();
        assertTrue(main.getCurrentFragment() instanceof MainTabGameFragment);
        main.getViewBinding().tvTab4.performClick();
        assertEquals(View.VISIBLE, main.getViewBinding().moreMenuLayout.getVisibility());
        main.getViewBinding().tvTab5.performClick();
        assertTrue(main.getCurrentFragment() instanceof MainTabMeFragment);
        main.changeTab(XsHoldFragment.class, false);
        assertTrue(main.getCurrentFragment() instanceof XsHoldFragment);
    }

    @Test
    public void underMaintenanceTheStartOpensTheNoticeWhoseServiceButtonLeadsToTheServersLink() throws Exception {
        server.maintenance = true;
        Intent next = launchAndWait();
        assertEquals(WeiHuActivity.class.getName(), next.getComponent().getClassName());
        WeiHuActivity weiHu = Robolectric.buildActivity(WeiHuActivity.class, next).setup().get();
        weiHu.getViewBinding().tvService.performClick();
        assertEquals(server.maintainNotice, shadowOf(weiHu).getNextStartedActivity().getDataString());
    }
}
