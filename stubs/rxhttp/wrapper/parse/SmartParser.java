// Stand-in for RxHttp's rxhttp.wrapper.parse.SmartParser: parses the whole body to the given type with Gson.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.utils.GsonUtil;

public class SmartParser<T> extends TypeParser<T> {
    public SmartParser(Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
        ResponseBody body = response.body();
        String s = body == null ? "" : body.string();
        if (types[0] == String.class) return (T) s;
        return GsonUtil.fromJson(s, types[0]);
    }
}
