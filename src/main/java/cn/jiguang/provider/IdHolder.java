/*
 * Wraps IdCache in a getter that does not return null: it initializes the cache, asks for the OAID
 * and substitutes a fixed fallback when none is available.
 */
package cn.jiguang.provider;

import android.content.Context;

import obfuse.NPStringFog;

public class IdHolder {
    private Context context;
    private String fallback = NPStringFog.decode("");

    public IdHolder(Context context) {
        this.context = context;
    }


    public String getId() {
        IdCache idCache = IdCache.init(context);
        String oaid = idCache.getOaid();
        if (oaid == null) {
            oaid = fallback;
        }

        return oaid;
    }

}
