package com.alnonia.module_member.buycp

import appserver.Account
import appserver.AppServer
import appserver.LotteryApi
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import com.alnonia.module_member.logIn
import com.alnonia.module_member.utils.FullDataKtUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataSeriesParent
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

/**
 * Logs [name] in with [balance] and stores the server's game data as the app does once the start has picked its line.
 */
fun AppServer.loginWithGameData(name: String, balance: String): Account {
    val account = logIn(this, name, balance)
    AppBaseLiveData.balanceLiveData.value = account.balance.toDouble()
    val full = GsonUtils.fromJson(LotteryApi.fullDataJson(), FullDataSeriesParent::class.java)
    MMkvFullDataUtils.mFullDataAppCache = full // as the app's download of the full data keeps it
    FullDataKtUtils.handleFullData(full.series, "")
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

/** Binds the first row of [list]'s draws again, as a recycled row is, to its issue with the numbers not drawn yet; returns the row. */
fun undrawnRow(list: RecyclerView): View {
    waitFor("the draws") { (list.adapter as MultiTypeAdapter).items.firstOrNull() is Item }
    val holder = list.laidOut().getChildViewHolder(list.getChildAt(0))
    ((list.adapter as MultiTypeAdapter).items[0] as Item).lotteryNo = ""
    (list.adapter as MultiTypeAdapter).onBindViewHolder(holder, 0)
    return holder.itemView
}
