// What RxHttp's annotation processor generates for the app (checked in): the request base with the
// Observable entry points; the per-@Parser wrappers are in the Response*ParserWrap.kt files beside it.
package rxhttp.live

import com.alnonia.module_member.rxhttp.parser.ResponseLiveItemsParser
import com.alnonia.module_member.rxhttp.parser.ResponseLiveParser
import java.lang.reflect.Type
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf

abstract class BaseRxHttp : CallFactory {

    fun <T> toObservable(parser: Parser<T>): ObservableCall<T> = ObservableCall(this, parser)

    fun <T> toObservable(type: Type): ObservableCall<T> = toObservable(SmartParser<T>(type))

    fun toObservableString(): ObservableCall<String> = toObservable(SmartParser<String>(String::class.java))

    fun <T> toObservableResponseOther(type: Type): ObservableCall<T> = toObservable(wrapResponseOtherParser<T>(type))

    fun <T> toObservableResponseLive(type: Type): ObservableCall<T> = toObservable(wrapResponseLiveParser<T>(type))

    fun <T> toObservableResponseLiveItems(type: Type): ObservableCall<T> = toObservable(wrapResponseLiveItemsParser<T>(type))

    fun <T> toObservableResponseLiveItemsList(type: Class<T>): ObservableCall<List<T>> =
        toObservableResponseLiveItems(ParameterizedTypeImpl.get(List::class.java, type))

    companion object {
        /** "ResponseOther": the whole body parsed to the type, as RxHttp's own SmartParser does. */
        @JvmStatic
        fun <T> wrapResponseOtherParser(type: Type): Parser<T> = SmartParser(type)

        /** "ResponseLive": the data of the app's BaseResponse (ResponseLiveParser). */
        @JvmStatic
        fun <T> wrapResponseLiveParser(type: Type): Parser<T> = ResponseLiveParser(type)

        /** "ResponseLiveItems": the items of the app's BaseItemsResponse (ResponseLiveItemsParser). */
        @JvmStatic
        fun <T> wrapResponseLiveItemsParser(type: Type): Parser<T> = ResponseLiveItemsParser(type)
    }
}

inline fun <reified T> BaseRxHttp.Companion.wrapResponseOtherParser(): Parser<T> =
    BaseRxHttp.wrapResponseOtherParser(javaTypeOf<T>())
