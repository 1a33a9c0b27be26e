package com.alnonia.module_member.constants;

import com.alnonia.module_member.bean.net.MaintainBean;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.TravelerTokenBan;

import java.util.List;

/** Process-wide state of the start-up steps (hosts, tokens, caches) and what each step reported, for the service screen. */
public class AppConstants {
    public static TravelerTokenBan mTravelerTokenBan;
    public static MaintainBean mMaintainBean;
    public static BaseConfigBean mBaseConfigAppCache;
    public static List<?> mCoinRateAppCache;
    public static String mPmToken = "";
    public static String mPmAPI = "";
    public static String mHomeSportInfo = "";
    public static String mInitInfo = "";
    public static String mPreHostInfo = "";
    public static String mSocketStatus = "";
    public static String mSocketError = "";
    public static String mErrorHost = "";
    public static String mPreUrl = "";
    public static String mPreCoinRateInfo = "";
    public static String mPrePmTokenInfo = "";
    public static String mPreFVInfo = "";
    public static String mPreFDInfo = "";
    public static String mPreStatusInfo = "";

    public static void setMBaseConfigAppCache(BaseConfigBean bean) { mBaseConfigAppCache = bean; }
    public static String getMInitInfo() { return mInitInfo; }
    public static String getMPreHostInfo() { return mPreHostInfo; }
    public static String getMSocketStatus() { return mSocketStatus; }
    public static String getMSocketError() { return mSocketError; }
    public static String getMErrorHost() { return mErrorHost; }
    public static String getMPreUrl() { return mPreUrl; }
    public static String getMPreCoinRateInfo() { return mPreCoinRateInfo; }
    public static String getMPrePmTokenInfo() { return mPrePmTokenInfo; }
    public static String getMPmAPI() { return mPmAPI; }
    public static String getMPreFVInfo() { return mPreFVInfo; }
    public static String getMPreFDInfo() { return mPreFDInfo; }
    public static String getMPreStatusInfo() { return mPreStatusInfo; }
    public static String getMHomeSportInfo() { return mHomeSportInfo; }
}
