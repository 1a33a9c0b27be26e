package com.alnonia.module_member.splash;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnonia.module_member.dialog.LianLuDialog;
import com.alnonia.module_member.main3.MainActivity3;
import com.cv.impl.bean.LianLuBean;
import com.cv.impl.config.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The line picker opened from MainActivity3's line speed, with the server listing a second line. Every line's probe
 * measures -1 (the probe's success key is a hidden string), so the picker takes no other line.
 */
@RunWith(RobolectricTestRunner.class)
public class LineSwitchTest {
    private static AppServer other;
    private static AppServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        other = AppServer.start();
        server = AppServer.start();
        server.lines.add(other.url());
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        other.stop();
    }

    @Test
    public void thePickerListsTheServersLinesAndKeepsTheLineWhenNoOtherMeasuresUsable() throws Exception {
        Intent next = SplashActivityTest.launchAndWait();
        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, next).setup().get();
        SplashActivityTest.idle();
        String line = AppConfig.getMyBaseUrl();

        main.getViewBinding().tvLineMs.performClick();
        SplashActivityTest.idle();
        LianLuDialog dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LianLuDialog) dialog = (LianLuDialog) f;
        }
        List<?> items = dialog.getMultiAdapter().getItems();
        assertTrue(items.stream().anyMatch(b -> server.url().equals(((LianLuBean) b).getDomainUrl())));
        assertTrue(items.stream().anyMatch(b -> other.url().equals(((LianLuBean) b).getDomainUrl())));

        // a line of the other host, measured -1: the tap leaves the current line chosen
        String otherHost = line.startsWith(server.url()) ? other.url() : server.url();
        int row = 0;
        while (!otherHost.equals(((LianLuBean) items.get(row)).getDomainUrl())) row++;
        RecyclerView recycler = dialog.getViewBindingDialog().recycler;
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(-1, ((LianLuBean) items.get(row)).getMs());
        assertFalse(((LianLuBean) items.get(row)).isSel());

        dialog.getViewBindingDialog().tvConfirm.performClick();
        assertEquals(line, AppConfig.getMyBaseUrl());
    }
}
