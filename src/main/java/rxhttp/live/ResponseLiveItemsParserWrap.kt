// What RxHttp's annotation processor generates for the app from @Parser(name = "ResponseLiveItems") (checked in).
package rxhttp.live

import com.alnonia.module_member.rxhttp.parser.ResponseLiveItemsParser
import java.lang.reflect.Type
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

fun <T> BaseRxHttp.Companion.wrapResponseLiveItemsParser(type: Type): Parser<T> = ResponseLiveItemsParser(type)

inline fun <reified T> BaseRxHttp.Companion.wrapResponseLiveItemsParser(): Parser<T> =
    BaseRxHttp.wrapResponseLiveItemsParser(javaTypeOf<T>())

fun <T> BaseRxHttp.toObservableResponseLiveItems(type: Type): ObservableCall<T> =
    toObservable(BaseRxHttp.wrapResponseLiveItemsParser<T>(type))

inline fun <reified T> BaseRxHttp.toAwaitResponseLiveItems(): Await<T> = toAwait(BaseRxHttp.wrapResponseLiveItemsParser<T>())

fun <T> BaseRxHttp.toObservableResponseLiveItemsList(type: Class<T>): ObservableCall<List<T>> =
    toObservableResponseLiveItems(rxhttp.wrapper.entity.ParameterizedTypeImpl.get(List::class.java, type))
