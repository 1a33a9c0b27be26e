// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseLive") (checked in); wrapResponseLiveParser(type) and toObservableResponseLive are members of BaseRxHttp.
package rxhttp.live

import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

inline fun <reified T> BaseRxHttp.Companion.wrapResponseLiveParser(): Parser<T> =
    BaseRxHttp.wrapResponseLiveParser(javaTypeOf<T>())

inline fun <reified T> BaseRxHttp.toAwaitResponseLive(): Await<T> = toAwait(BaseRxHttp.wrapResponseLiveParser<T>())

/** The app's default wrapper ("Response"): the data of the app's BaseResponse, as ResponseLive parses it. */
inline fun <reified T> BaseRxHttp.toAwaitResponse(): Await<T> = toAwaitResponseLive()
