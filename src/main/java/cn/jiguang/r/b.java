package cn.jiguang.r;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jiguang.device2.PermissionUtils;

import java.util.ArrayList;

/** Reads the device ids of the phone: of the device (a) and per SIM slot (b); empty without the permission. */
public class b {
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static cn.jiguang.q.a a(Context context) {
        cn.jiguang.q.a record = new cn.jiguang.q.a();
        if (!PermissionUtils.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) return record;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            record.a_4 = tm.getImei();
            record.b = tm.getMeid();
        } catch (Throwable ignored) {
        }
        return record;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static ArrayList<cn.jiguang.q.a> b(Context context) {
        ArrayList<cn.jiguang.q.a> out = new ArrayList<cn.jiguang.q.a>();
        if (!PermissionUtils.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) return out;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                out.add(new cn.jiguang.q.a(tm.getImei(slot), tm.getMeid(slot), null));
            }
        } catch (Throwable ignored) {
        }
        return out;
    }
}
