// Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl: builds Raw<Args...> types.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {
    private ParameterizedTypeImpl() {
    }

    public static ParameterizedType get(Type rawType, Type... actualTypeArguments) {
        return (ParameterizedType) TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }

    public static ParameterizedType getParameterized(Type rawType, Type... actualTypeArguments) {
        return get(rawType, actualTypeArguments);
    }
}
