package rdc.live.coremodel.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyGsonUtil {

    private static Gson gson;

    /** The app's Gson: keeps html characters as they are and reads lenient JSON. */
    public static Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().setLenient().create();
        }
        return gson;
    }

    /** Parses [json] as [cls]; null when it is empty or malformed. */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return buildGson().fromJson(json, cls);
        } catch (Exception e) {
            Log.e("MyGsonUtil", String.valueOf(e));
            return null;
        }
    }
}
