package cn.jiguang.q;

import android.text.TextUtils;

/** A device id record of one SIM slot: a_4 = IMEI, b = MEID, c = the slot's other id (kept with the MEID). */
public class a {
    public String a_4;
    public String b;
    public String c;

    public a() {
    }

    public a(String imei, String meid, String other) {
        this.a_4 = imei;
        this.b = meid;
        this.c = other;
    }

    /** Whether the record has no id at all. */
    public boolean b() {
        return TextUtils.isEmpty(a_4) && TextUtils.isEmpty(b) && TextUtils.isEmpty(c);
    }

    @Override
    public String toString() {
        return "{imei=" + a_4 + ", meid=" + b + ", other=" + c + "}";
    }
}
