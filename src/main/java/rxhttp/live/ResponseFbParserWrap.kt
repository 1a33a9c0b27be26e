// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseFb") (checked in).
package rxhttp.live

import com.alnonia.module_member.rxhttp.parser.ResponseFbParser
import java.lang.reflect.Type
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

fun <T> BaseRxHttp.Companion.wrapResponseFbParser(type: Type): Parser<T> = ResponseFbParser(type)

inline fun <reified T> BaseRxHttp.Companion.wrapResponseFbParser(): Parser<T> =
    BaseRxHttp.wrapResponseFbParser(javaTypeOf<T>())

fun <T> BaseRxHttp.toObservableResponseFb(type: Type): ObservableCall<T> =
    toObservable(BaseRxHttp.wrapResponseFbParser<T>(type))

inline fun <reified T> BaseRxHttp.toAwaitResponseFb(): Await<T> = toAwait(BaseRxHttp.wrapResponseFbParser<T>())
