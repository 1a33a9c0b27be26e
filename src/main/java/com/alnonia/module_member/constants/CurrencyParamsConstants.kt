package com.alnonia.module_member.constants

/**
 * The digital-currency lotteries: one lottery per currency and chart interval, its id being
 * "<currency key>_<interval>". Gives the chart's symbol, interval and language parameters.
 */
object CurrencyParamsConstants {

    /** Chart intervals by name, in the order of the screen's tabs. */
    val times: Map<String, String> = linkedMapOf(
        "1m" to "1", "3m" to "3", "5m" to "5", "15m" to "15", "30m" to "30", "1h" to "60", "1d" to "1D"
    )

    /** Chart symbol by currency key. */
    val symbolMap: Map<String, String> = linkedMapOf(
        "BTC" to "btcusdt", "ETH" to "ethusdt", "BNB" to "bnbusdt", "DOGE" to "dogeusdt"
    )

    /** Chart language by app language. */
    val languages: Map<String, String> = mapOf("zh" to "zh_CN", "en" to "en")

    private fun split(id: String): Pair<String, String>? {
        val i = id.lastIndexOf('_')
        if (i <= 0) return null
        val key = id.substring(0, i)
        val time = id.substring(i + 1)
        return if (symbolMap.containsKey(key) && times.containsValue(time)) key to time else null
    }

    fun getCurrencyIdBySymbolAndTime(key: String, time: String): String = "${key}_$time"

    fun getCurrencyKeyById(id: String): String = split(id)?.first ?: symbolMap.keys.first()

    /** The tab index of the lottery's interval, 0 for an unknown id. */
    fun getIndexById(id: String): Int {
        val time = split(id)?.second ?: return 0
        return times.values.indexOf(time).coerceAtLeast(0)
    }

    fun getCurrencyShowNameById(id: String): String = split(id)?.first ?: id

    fun getNameById(id: String): String {
        val (key, time) = split(id) ?: return id
        val name = times.entries.firstOrNull { it.value == time }?.key ?: time
        return "$key $name"
    }
}
