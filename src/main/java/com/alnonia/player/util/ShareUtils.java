package com.alnonia.player.util;

import android.net.Uri;
import android.text.TextUtils;

import com.cv.impl.config.AppConfig;
import com.cv.impl.utils.UserManager;

/** What the user shares to invite others. */
public class ShareUtils {

    /** The app's website with the user's invitation code (the account), or the website alone before sign-in. */
    public static String getUserSharedURL() {
        String site = AppConfig.getH5OfficialWebsite();
        String code = UserManager.INSTANCE.getUser();
        if (TextUtils.isEmpty(site) || TextUtils.isEmpty(code)) return site;
        return Uri.parse(site).buildUpon().appendQueryParameter("inviteCode", code).build().toString();
    }
}
