// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseOb") (checked in).
package rxhttp.live

import com.alnonia.module_member.rxhttp.parser.ResponseObParser
import java.lang.reflect.Type
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

fun <T> BaseRxHttp.Companion.wrapResponseObParser(type: Type): Parser<T> = ResponseObParser(type)

inline fun <reified T> BaseRxHttp.Companion.wrapResponseObParser(): Parser<T> =
    BaseRxHttp.wrapResponseObParser(javaTypeOf<T>())

fun <T> BaseRxHttp.toObservableResponseOb(type: Type): ObservableCall<T> =
    toObservable(BaseRxHttp.wrapResponseObParser<T>(type))

inline fun <reified T> BaseRxHttp.toAwaitResponseOb(): Await<T> = toAwait(BaseRxHttp.wrapResponseObParser<T>())
