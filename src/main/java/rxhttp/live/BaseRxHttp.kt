// What RxHttp's annotation processor generates for the app (checked in): the request base with the
// Observable entry points; the per-@Parser wrappers are in the Response*ParserWrap.kt files beside it.
package rxhttp.live

import java.lang.reflect.Type
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf

abstract class BaseRxHttp : CallFactory {

    fun <T> toObservable(parser: Parser<T>): ObservableCall<T> = ObservableCall(this, parser)

    fun <T> toObservable(type: Type): ObservableCall<T> = toObservable(SmartParser<T>(type))

    fun toObservableString(): ObservableCall<String> = toObservable(SmartParser<String>(String::class.java))

    fun <T> toObservableResponseOther(type: Type): ObservableCall<T> = toObservable(wrapResponseOtherParser<T>(type))

    companion object {
        /** "ResponseOther": the whole body parsed to the type, as RxHttp's own SmartParser does. */
        @JvmStatic
        fun <T> wrapResponseOtherParser(type: Type): Parser<T> = SmartParser(type)
    }
}

inline fun <reified T> BaseRxHttp.Companion.wrapResponseOtherParser(): Parser<T> =
    BaseRxHttp.wrapResponseOtherParser(javaTypeOf<T>())
