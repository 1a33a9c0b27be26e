// Stand-in for RxHttp's rxhttp.wrapper.utils.GsonUtil.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Type;

public final class GsonUtil {
    private static Gson gson;

    private GsonUtil() {
    }

    public static Gson buildGson() {
        if (gson == null) gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
        return gson;
    }

    public static String toJson(Object object) {
        return buildGson().toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return buildGson().fromJson(json, type);
    }
}
