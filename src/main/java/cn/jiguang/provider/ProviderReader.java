/*
 * Reads one string from a content provider by passing the requested key as the only selection
 * argument. It returns null when no cursor or row comes back or when the query throws.
 */
package cn.jiguang.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class ProviderReader {
    private Context context;
    private String providerUri = NPStringFog.decode("");


    public ProviderReader(Context context) {
        this.context = context;
        // The constructor overwrites the field initializer with the result of
        // AnalyticsHelper.encrypt, so only that value reaches queryValue.
        providerUri = AnalyticsHelper.encrypt(NPStringFog.decode(""));

    }

    public String queryValue (String queryKey){
        String value = null;
        String tag = NPStringFog.decode("");
        // A null or empty key returns a fixed string without querying.
        if (TextUtils.isEmpty(queryKey)){
            return NPStringFog.decode("");
        }
        try {
            Uri uri = Uri.parse(providerUri);
            Cursor query = context.getContentResolver().query(uri, null, null, new String[]{queryKey}, null);
            if (query != null) {
                // Only the first row is read.
                if (query.moveToNext()){
                    value = query.getString(query.getColumnIndex(""));
                }
                query.close();
            }else {
                Logger2.debug(tag,NPStringFog.decode(""));
            }
        } catch (Exception e) {
           Logger2.warn(tag , NPStringFog.decode("") + e.getMessage());
        }
        return value;
    }
}
