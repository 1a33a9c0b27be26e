package com.alnonia.module_member.buycp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import appserver.LotteryApi
import com.alnonia.module_member.utils.FullDataKtUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataSeriesParent
import com.cv.impl.bean.LianLuBean
import com.cv.impl.config.AppConfig
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

/**
 * Logs [name] in as the app's login stores it, with [balance] on the server, and stores the server's game data as the
 * app does once the start has picked its line (set first: the stored line and the game data share one hidden key).
 */
fun AppServer.loginWithGameData(name: String, balance: String): Account {
    AppConfig.setMyBaseUrl(LianLuBean("1", "local", url()), false)
    val account = Account(name, "pw").apply { this.balance = BigDecimal(balance) }
    accounts[name] = account
    val token = login(account)
    UserManager.setMyLoginBean("test", UserLoginBaseBean(memberAccno = name, token = token))
    CommonHeader.getInstance().authToken = token
    AppBaseLiveData.balanceLiveData.value = account.balance.toDouble()
    FullDataKtUtils.handleFullData(GsonUtils.fromJson(LotteryApi.fullDataJson(), FullDataSeriesParent::class.java).series, "")
    return account
}

/** Places a bet on the open issue of [lotteryId] as another client of the logged-in member would; returns the server's answer. */
fun AppServer.placeBet(lotteryId: String, attr: String, amount: String): JSONObject {
    while (System.currentTimeMillis() / 1000 % 60 >= 45) Thread.sleep(500) // bets on K3 close 10 s before each minute's draw
    val http = OkHttpClient()
    val token = CommonHeader.getInstance().authToken
    val info = http.newCall(Request.Builder().url("${url()}currency/currencyInfo?lotteryId=$lotteryId").build()).execute().body!!.string()
    val issue = JSONObject(info).getJSONObject("data").getString("issue")
    val bet = """{"betsData":[{"lotteryId":"$lotteryId","issue":"$issue","betsAmount":"$amount","attributes":["$attr"],"playClassName":"和值"}]}"""
    val post = Request.Builder().url("${url()}currency/bet").header("Authorization", token)
        .post(bet.toRequestBody("application/json".toMediaType())).build()
    return JSONObject(http.newCall(post).execute().body!!.string())
}

/** Runs the main looper until [done] holds (requests answer on other threads). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The first TextView under this view whose text starts with [prefix]. */
fun View.textView(prefix: String): TextView? {
    if (this is TextView && text.startsWith(prefix)) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).textView(prefix)?.let { return it }
    return null
}

/** Lays the list out on a phone-sized area (the refresh layout around it measures it to nothing here); returns it. */
fun RecyclerView.laidOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 2400)
    return this
}
