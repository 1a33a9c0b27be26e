// Stand-in for RxHttp's coroutine API (top-level functions of package rxhttp): toAwait, await and the
// Await operators the app uses (onStart, map, onErrorReturn(Item), startDelay, delay, awaitResult, toFlow).
package rxhttp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Call.await(parser: Parser<T>): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val value = response.use { parser.onParse(it) }
                cont.resume(value)
            } catch (t: Throwable) {
                cont.resumeWithException(t)
            }
        }
    })
}

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = newCall().await(parser)
}

inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(SmartParser<T>(javaTypeOf<T>()))

suspend fun <T> CallFactory.await(parser: Parser<T>): T = newCall().await(parser)

private fun <T> awaitOf(block: suspend () -> T): Await<T> = object : Await<T> {
    override suspend fun await(): T = block()
}

fun <T> Await<T>.onStart(block: suspend () -> Unit): Await<T> = awaitOf { block(); this.await() }

fun <T, R> Await<T>.map(transform: suspend (T) -> R): Await<R> = awaitOf { transform(this.await()) }

fun <T> Await<T>.onErrorReturn(map: suspend (Throwable) -> T): Await<T> =
    awaitOf { try { this.await() } catch (t: Throwable) { map(t) } }

fun <T> Await<T>.onErrorReturnItem(t: T): Await<T> = onErrorReturn { t }

fun <T> Await<T>.startDelay(timeMillis: Long): Await<T> =
    awaitOf { kotlinx.coroutines.delay(timeMillis); this.await() }

fun <T> Await<T>.delay(timeMillis: Long): Await<T> =
    awaitOf { val v = this.await(); kotlinx.coroutines.delay(timeMillis); v }

suspend fun <T> Await<T>.awaitResult(): Result<T> = runCatching { await() }

suspend inline fun <T> Await<T>.awaitResult(onSuccess: (value: T) -> Unit): Result<T> =
    awaitResult().onSuccess(onSuccess)

fun <T> Await<T>.toFlow(): Flow<T> = flow { emit(this@toFlow.await()) }

fun <T> CallFactory.toFlow(parser: Parser<T>): Flow<T> = toAwait(parser).toFlow()
