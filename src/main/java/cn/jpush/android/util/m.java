package cn.jpush.android.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** List helpers of the message entity: a JSON array as a list of strings, and a list joined with a separator. */
public class m {
    public static ArrayList<String> a(JSONArray array) {
        ArrayList<String> out = new ArrayList<String>();
        if (array != null) for (int i = 0; i < array.length(); i++) out.add(array.optString(i));
        return out;
    }

    public static String a(List<String> list, String separator) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(s);
        }
        return sb.toString();
    }
}
