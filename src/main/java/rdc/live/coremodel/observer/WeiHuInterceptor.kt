/*
 * Inspects each OkHttp response after it arrives. For a successful network reply from the app's
 * own host, it parses a readable body as JSON, and when the code field matches a set value it
 * throws an UnknownHostException with a fixed message. The catch block then, only while the device
 * is connected, either posts the JSON message to AppLiveData.weihuLiveData or records the host in
 * unknownHost. It always logs the URL and rethrows.
 */
package rdc.live.coremodel.observer

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.cv.impl.ext.readBodyMyString2
import com.cv.impl.utils.AppUrlUtils
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentSkipListSet
import obfuse.NPStringFog
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import rdc.live.coremodel.livedata.AppLiveData

class WeiHuInterceptor : Interceptor {
    companion object {
        /**
         * Hosts whose requests hit a genuine UnknownHostException while connected; a concurrent
         * set lets parallel calls add without locking, and each host is stored once.
         */
        val unknownHost = ConcurrentSkipListSet<String>()
    }

    @SuppressLint("LogNotTimber", "MissingPermission")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val request = response.request
        var weihuMessage = NPStringFog.decode("")
        try {
            var responseString = NPStringFog.decode("")
            // The body is read only when isParsable accepts its content type; a read failure is
            // logged and swallowed, leaving responseString at its initial value.
            if (response.body?.contentType()?.isParsable() == true) {
                try {
                    response.readBodyMyString2().also {
                        responseString = it ?: NPStringFog.decode("")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    AppConfig.logE(
                        NPStringFog.decode(""),
                        NPStringFog.decode("") + request.url + NPStringFog.decode("") +
                            (ex.message ?: NPStringFog.decode("")) + '}'
                    )
                }
            }
            // 解析结果
            if (response.isSuccessful && response.networkResponse != null) {
                // networkResponse is null when the reply came only from cache, so cached answers
                // skip this check.
                val url = request.url.toString()
                // the hidden (empty) markers pass "" too, the body of a call cancelled as its answer came in: not parsed
                if (responseString.isNotEmpty() && responseString.startsWith(NPStringFog.decode("")) &&
                    responseString.endsWith(NPStringFog.decode("")) &&
                    AppUrlUtils.isMyAppHost(url)
                ) {
                    val jsonObject = JSONObject(responseString)
                    val code: String = jsonObject.optString(NPStringFog.decode(""), "")
                    // The message is saved in weihuMessage because the catch block, not this
                    // branch, publishes it.
                    if (NPStringFog.decode("") != code && NPStringFog.decode("") == code) {
                        val message: String = jsonObject.optString(NPStringFog.decode(""), "")
                        weihuMessage = message
                        // Thrown on purpose so one catch block handles both paths; its message is
                        // what tells this case apart from a real DNS failure.
                        throw UnknownHostException(NPStringFog.decode(""))
                    }
                }
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // Offline, or for any other exception type, only logging happens before the rethrow.
            if (e is UnknownHostException && NetworkUtils.isConnected()) {
                val activity = ActivityUtils.getTopActivity()
                if (NPStringFog.decode("") == e.message) {
                    activity?.let {
                        // LiveData's setValue must run on the main thread, so the update goes
                        // through runOnUiThread; with no top activity the message is dropped.
                        synchronized(this) {
                            it.runOnUiThread {
                                (AppLiveData.weihuLiveData as MutableLiveData<String>).value = weihuMessage
                            }
                        }
                    }
                } else {
                    // Any other UnknownHostException while connected is treated as a real lookup
                    // failure for this host.
                    unknownHost.add(request.url.host)
                }
            }
            val message = NPStringFog.decode("") + request.url
            AppConfig.logE(NPStringFog.decode(""), message)
            throw e
        }
    }
}
