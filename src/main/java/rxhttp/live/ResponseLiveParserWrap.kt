// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseLive") (checked in).
package rxhttp.live

import com.alnonia.module_member.rxhttp.parser.ResponseLiveParser
import java.lang.reflect.Type
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

fun <T> BaseRxHttp.Companion.wrapResponseLiveParser(type: Type): Parser<T> = ResponseLiveParser(type)

inline fun <reified T> BaseRxHttp.Companion.wrapResponseLiveParser(): Parser<T> =
    BaseRxHttp.wrapResponseLiveParser(javaTypeOf<T>())

fun <T> BaseRxHttp.toObservableResponseLive(type: Type): ObservableCall<T> =
    toObservable(BaseRxHttp.wrapResponseLiveParser<T>(type))

inline fun <reified T> BaseRxHttp.toAwaitResponseLive(): Await<T> = toAwait(BaseRxHttp.wrapResponseLiveParser<T>())

/** The app's default wrapper ("Response"): the data of the app's BaseResponse, as ResponseLive parses it. */
inline fun <reified T> BaseRxHttp.toAwaitResponse(): Await<T> = toAwaitResponseLive()
