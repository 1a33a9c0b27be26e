// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseLiveItems") (checked in); wrapResponseLiveItemsParser(type) and the toObservableResponseLiveItems calls are members of BaseRxHttp.
package rxhttp.live

import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

inline fun <reified T> BaseRxHttp.Companion.wrapResponseLiveItemsParser(): Parser<T> =
    BaseRxHttp.wrapResponseLiveItemsParser(javaTypeOf<T>())

inline fun <reified T> BaseRxHttp.toAwaitResponseLiveItems(): Await<T> = toAwait(BaseRxHttp.wrapResponseLiveItemsParser<T>())

