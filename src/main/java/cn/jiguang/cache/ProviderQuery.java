/*
 * Reads a single string from a content provider chosen by a numeric type and returns null when
 * nothing is found. The URI comes from a string passed through AnalyticsHelper.encrypt, with the
 * caller's suffix appended for types 1 and 2, and the result is a column value from the first row.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class ProviderQuery {
    private Context context;

    public ProviderQuery(Context context) {
        this.context = context;
    }

    /**
     * Type 0 ignores the suffix, and any type other than 0, 1 or 2 leaves the URI null. An
     * Exception is logged rather than thrown, and value keeps whatever it held at that point,
     * which is null unless a row was already read.
     */
    public String queryValue(int i, String suffix) {
        String tag = NPStringFog.decode("");
        Cursor query;
        Uri parse;
        String value = null;
        StringBuilder stringBuilder;
        try {
            switch (i) {
                case 0:
                    parse = Uri.parse(AnalyticsHelper.encrypt(NPStringFog.decode("")));
                    break;
                case 1:
                    parse = Uri.parse(AnalyticsHelper.encrypt(NPStringFog.decode("")) + suffix);
                    break;
                case 2:
                    parse = Uri.parse(AnalyticsHelper.encrypt(NPStringFog.decode("")) + suffix);
                    break;
                default:
                    parse = null;
                    break;
            }
            query = this.context.getContentResolver().query(parse, null, null, null, null);
            if (query != null) {
                // Only the first row is read, because the break ends the loop after one value; an
                // empty cursor leaves value null.
                while (query.moveToNext()) {
                    value = query.getString(query.getColumnIndex(""));
                    break;
                }
                query.close();
            } else {
                Logger2.debug(tag, NPStringFog.decode(""));
            }
        } catch (Exception e) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(NPStringFog.decode(""));
            stringBuilder.append(e.getMessage());
            Logger2.warn(tag, stringBuilder.toString());
        }
        return value;
    }
}
