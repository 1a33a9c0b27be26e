// What RxHttp's annotation processor generates for the app (checked in): an Observable that runs one call
// and emits its parsed result.
package rxhttp.live

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

class ObservableCall<T>(private val callFactory: CallFactory, private val parser: Parser<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        val call = callFactory.newCall()
        val d = object : Disposable {
            @Volatile
            var disposed = false
            override fun dispose() {
                disposed = true
                call.cancel()
            }

            override fun isDisposed() = disposed
        }
        observer.onSubscribe(d)
        if (d.isDisposed) return
        val value: T
        try {
            value = call.execute().use { parser.onParse(it) }
        } catch (t: Throwable) {
            Exceptions.throwIfFatal(t)
            if (!d.isDisposed) observer.onError(t) else RxJavaPlugins.onError(t)
            return
        }
        if (d.isDisposed) return
        observer.onNext(value!!)
        if (!d.isDisposed) observer.onComplete()
    }
}
