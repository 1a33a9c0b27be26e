// Stand-in for RxHttp's rxhttp.wrapper.CallFactory: what makes an OkHttp Call for a request.
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
