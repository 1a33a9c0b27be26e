// Stand-in for RxHttp's rxhttp.wrapper.parse.Parser (RxHttp is not served by the registry).
package rxhttp.wrapper.parse;

import java.io.IOException;
import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
