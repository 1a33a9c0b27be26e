package rdc.live.coremodel.observer

import appserver.AppServer
import com.cv.impl.config.AppConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.AfterClass
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.RxHttpPlugins
import java.io.IOException
import java.net.SocketException

/**
 * An answer of the app's host whose body can't be read (its call cancelled as it came in, the socket closed) fails
 * its request with an IOException, as OkHttp reports it; an exception of another kind out of the app's interceptors
 * would end OkHttp's dispatcher thread, and the app.
 */
@RunWith(RobolectricTestRunner::class)
class WeiHuInterceptorTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun anAnswerCutOffFailsItsRequestWithAnIOException() {
        val cutOff = Interceptor { chain ->
            val body = object : ResponseBody() {
                override fun contentType() = "application/json".toMediaType()
                override fun contentLength() = -1L
                override fun source() = object : ForwardingSource(Buffer()) {
                    override fun read(sink: Buffer, byteCount: Long): Long = throw SocketException("Socket closed")
                }.buffer()
            }
            val answer = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            val network = answer.build()
            answer.body(body).networkResponse(network).build()
        }
        val client = RxHttpPlugins.getOkHttpClient().newBuilder().addInterceptor(cutOff).build()
        val call = client.newCall(Request.Builder().url(AppConfig.getMyBaseUrl() + "comm/eventList").build())
        assertThrows(IOException::class.java) { call.execute().body!!.string() }
    }
}
