package com.alnonia.player.agora;

import android.content.Context;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

/** Holds the one RTC engine of the app. */
public class AgoraManager {
    private static AgoraManager sInstance;
    private RtcEngine mRtcEngine;

    public static synchronized AgoraManager instance() {
        if (sInstance == null) sInstance = new AgoraManager();
        return sInstance;
    }

    public synchronized void initEngine(Context context, String appId) {
        if (mRtcEngine != null) return;
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context.getApplicationContext();
        config.mAppId = appId;
        config.mEventHandler = new IRtcEngineEventHandler() {
        };
        try {
            mRtcEngine = RtcEngine.create(config);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
