/*
 * Gives callers the id from QueryWorker.getCachedId and substitutes a fixed string when that id is
 * null, for example when lookups are not ready or the wait timed out.
 */
package cn.jiguang.cache;

import android.content.Context;

import obfuse.NPStringFog;

public class ValueHolder {
    private String value = NPStringFog.decode("");
    private Context context2;

    public ValueHolder(Context context) {
        this.context2 = context;
    }

    public String getValue() {
        String str = QueryWorker.getInstance(this.context2).getCachedId();
        if (str == null) {
            str = NPStringFog.decode("");
        }
        return str;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
