/*
 * Supplies lookup tables and mapping functions for this object's parameter values: currency ids
 * with their keys and display names, timezone parameter values, interval slots and labels, and a
 * fixed range of digital parameter ids. Most functions are chains of when branches over decoded
 * string constants, with a fallback value when no branch matches. getCurrentTimeZoneParams relies
 * on getOffset, which measures the default time zone's distance from a fixed reference zone by
 * formatting and reparsing the current time. It then picks a timezones entry by comparing that
 * distance against ascending hour bounds. getCurrencyShowNameById builds on getCurrencyKeyById, so
 * the two must agree on key strings, and all state lives in this singleton, shared by every
 * caller.
 */
package com.cv.impl.utils

import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import obfuse.NPStringFog

/**
 * 数字量 参数id 常量
 */
object DigitalParamsConstantsBase {

    /**
     * Pairs decoded keys with parameter values. Only getCurrentTimeZoneParams reads it: it looks
     * up one key per offset bucket and keeps its previous value when a key is absent, because the
     * lookup falls back with the elvis operator.
     */
    private val timezones = hashMapOf(
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "")

    /**
     * Public HashMap shared by every user of this object. hashMapOf yields a mutable map, so an
     * entry changed by one caller is seen by all others, and a lookup with a key not present
     * returns null.
     */
    val times = hashMapOf(
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "")

    /**
     * Two-element read-only list: the first entry comes from a decoded constant and the second
     * from a plain literal, so index 0 and index 1 are the only valid positions.
     */
    val themes = listOf(NPStringFog.decode(""), "")

    /**
     * Ten key-value pairs in a mutable HashMap. If two decoded keys are equal, the later pair
     * overwrites the earlier one, so the map can hold fewer entries than pairs written.
     */
    val styles = hashMapOf(NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "")

    /**
     * Same shape as styles but with twenty-three pairs; the same overwrite rule for equal keys
     * applies, and reads of absent keys return null.
     */
    val languages = hashMapOf(
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "")

    /**
     * Five pairs in a mutable HashMap, public and shared like the other tables in this object.
     */
    val symbolMap = hashMapOf(
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "",
            NPStringFog.decode("") to "")

    //根据 Symbol 和 时区 获取货币Id
    fun getCurrencyIdBySymbolAndTime(symbol: String, time: String): String {
        // Starting value for the result. If neither the symbol nor the time matches any branch,
        // this value survives unchanged to the blank check below.
        var id = NPStringFog.decode("")
        // The outer when selects by symbol and the inner one by time. Kotlin runs only the first
        // matching branch at each level, so a symbol that matches no branch, or a time that
        // matches nothing inside its symbol group, leaves id as it was.
        when (symbol) {
            NPStringFog.decode("") -> {
                // Each symbol group tests the time against its own set of constants and assigns
                // the id for that pair.
                when (time) {
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                }
            }
            NPStringFog.decode("") -> {
                when (time) {
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                }
            }
            NPStringFog.decode("") -> {
                when (time) {
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                }
            }
            NPStringFog.decode("") -> {
                when (time) {
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                }
            }
            NPStringFog.decode("") -> {
                when (time) {
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                    NPStringFog.decode("") -> id = NPStringFog.decode("")
                    "" -> id = NPStringFog.decode("")
                }
            }
        }
        // isBlank is true for an empty string or one holding only whitespace. In that case a
        // second decoded fallback id replaces the result, so an unmatched pair yields either the
        // starting value or, if that is blank, this fallback.
        if (id.isBlank()) {
            id = NPStringFog.decode("")
        }
        return id
    }

    /**
     * Maps a currency id to a key through one when with an else branch. Because key is a val with
     * no initial value, the compiler demands that every path assign it once, which is why each
     * branch, including else, sets it. Any id not listed gets the else key, so the result is never
     * null.
     */
    fun getCurrencyKeyById(id: String): String {
        val key: String
        // Branches are tested in order and the first equal constant wins; a later branch with an
        // equal constant would never be reached.
        when (id) {
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            NPStringFog.decode("") -> {
                key = NPStringFog.decode("")
            }
            else -> {
                // Any id that matched none of the branches above ends here, including ids that
                // differ from a listed one only by case or surrounding spaces.
                key = NPStringFog.decode("")
            }
        }
        return key
    }

    /**
     * Two-step lookup: getCurrencyKeyById first turns the id into a key, then the key picks a
     * display name. Five keys have their own names, and every other key, including whatever an
     * unlisted id mapped to, falls through to the final branch.
     */
    fun getCurrencyShowNameById(id: String): String {
        // Changing a key string in getCurrencyKeyById without changing the matching branch here
        // sends that currency to the default name.
        return when (getCurrencyKeyById(id)) {
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    //获取 当前手机时区参数值
    fun getCurrentTimeZoneParams(): String {
        // Offset in milliseconds of the default zone from getOffset's reference zone, converted to
        // Float so it can be compared with the fractional-hour bounds such as 3.5 and 5.5 hours.
        val offset = getOffset().toFloat()
        var value = NPStringFog.decode("")
        // Branches are tested top to bottom and each is an upper bound, so an offset lands in the
        // first bucket whose bound is at or above it; an offset between two bounds rounds up to
        // the higher one. Example: +8:00 is 28,800,000 ms, above the 7:00 bound of 25,200,000 and
        // equal to the 8:00 bound, so it takes the 8:00 entry; +5:45 is 20,700,000 ms, above
        // 19,800,000 for 5:30, so it takes the 6:00 entry.
        when {
            // Catches every offset of -10:00 or less. A -9:00 offset, -32,400,000 ms, fails this
            // test but passes the next one at -28,800,000, so it takes the -8:00 entry.
            offset <= -(10f * 3600f * 1000f) -> {//-10:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(8f * 3600f * 1000f) -> {//-8:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(7f * 3600f * 1000f) -> {//-7:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(6f * 3600f * 1000f) -> {//-6:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(5f * 3600f * 1000f) -> {//-5:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(4f * 3600f * 1000f) -> {//-4:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= -(3f * 3600f * 1000f) -> {//-3:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            // Covers every offset above -3:00 up to zero, so -2:00 and -1:00 share the 0:00 entry.
            offset <= 0.toFloat() -> {//0:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 1f * 3600f * 1000f -> {//1:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 2f * 3600f * 1000f -> {//2:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 3f * 3600f * 1000f -> {//3:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            // Half-hour bound: 3.5 hours is 12,600,000 ms, so +3:30 matches here, while anything
            // above it up to +4:00 goes to the next branch.
            offset <= 3.5f * 3600f * 1000f -> {//3:30
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 4f * 3600f * 1000f -> {//4:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 5f * 3600f * 1000f -> {//5:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            // 5.5 hours is 19,800,000 ms; offsets above +5:00 up to +5:30 take this entry.
            offset <= 5.5f * 3600f * 1000f -> {//5:30
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 6f * 3600f * 1000f -> {//6:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 7f * 3600f * 1000f -> {//7:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 8f * 3600f * 1000f -> {//8:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 9f * 3600f * 1000f -> {//9:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 10f * 3600f * 1000f -> {//10:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            // 10.5 hours is 37,800,000 ms; offsets above +10:00 up to this bound take this entry.
            offset <= 10.5f * 3600f * 1000f -> {//10:30
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 11f * 3600f * 1000f -> {//11:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 12f * 3600f * 1000f -> {//12:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            offset <= 13f * 3600f * 1000f -> {//13:00
                value = timezones[NPStringFog.decode("")] ?: value
            }
            else -> {
                // Reached only for offsets above +13:00, that is more than 46,800,000 ms.
                value = timezones[NPStringFog.decode("")] ?: value
            }
        }
        // If the chosen entry, or the starting value kept when the key was absent, is blank, a
        // decoded default is returned instead.
        return if (value.isBlank()) NPStringFog.decode("") else value
    }

    /**
     * Backing list for getDigitalIds; it is empty until the first call fills it.
     */
    private val mDigitalIds = mutableListOf<Int>()
    /**
     * 数字量参数id
     */
    fun getDigitalIds(): MutableList<Int> {
        // The list is filled only while it is empty, so repeated calls reuse it; if a caller
        // clears the returned list, the next call fills it again.
        if (mDigitalIds.isEmpty()) {
            // The range is inclusive at both ends, giving 35 ids from 134 through 168 in ascending
            // order.
            for (i in 134..168) {
                mDigitalIds.add(i)
            }
        }
        // Returns the shared list itself, so additions or removals made by one caller are seen by
        // every later caller.
        return mDigitalIds
    }

    /**
     * Maps an id to an interval slot from 0 to 6, in the order the branch comments show, from one
     * minute up to one day. The branches form five groups of seven, and every group uses the same
     * slot numbers, so ids from different groups can share a slot.
     */
    fun getIndexById(id: String): Int {
        // Stays -1 when the id matches no branch, so a caller must check for it before using the
        // result as a list index.
        var index = -1
        when (id) {
            NPStringFog.decode("") -> {//每1分钟
                index = 0
            }
            NPStringFog.decode("") -> {//每3分钟
                index = 1
            }
            NPStringFog.decode("") -> {//每5分钟
                index = 2
            }
            NPStringFog.decode("") -> {//每15分钟
                index = 3
            }
            NPStringFog.decode("") -> {//每30分钟
                index = 4
            }
            NPStringFog.decode("") -> {//每1小时
                index = 5
            }
            NPStringFog.decode("") -> {//每1天
                index = 6
            }
            NPStringFog.decode("") -> {//每1分钟
                index = 0
            }
            NPStringFog.decode("") -> {//每3分钟
                index = 1
            }
            NPStringFog.decode("") -> {//每5分钟
                index = 2
            }
            NPStringFog.decode("") -> {//每15分钟
                index = 3
            }
            NPStringFog.decode("") -> {//每30分钟
                index = 4
            }
            NPStringFog.decode("") -> {//每1小时
                index = 5
            }
            NPStringFog.decode("") -> {//每1天
                index = 6
            }
            NPStringFog.decode("") -> {//每1分钟
                index = 0
            }
            NPStringFog.decode("") -> {//每3分钟
                index = 1
            }
            NPStringFog.decode("") -> {//每5分钟
                index = 2
            }
            NPStringFog.decode("") -> {//每15分钟
                index = 3
            }
            NPStringFog.decode("") -> {//每30分钟
                index = 4
            }
            NPStringFog.decode("") -> {//每1小时
                index = 5
            }
            NPStringFog.decode("") -> {//每1天
                index = 6
            }
            NPStringFog.decode("") -> {//每1分钟
                index = 0
            }
            NPStringFog.decode("") -> {//每3分钟
                index = 1
            }
            NPStringFog.decode("") -> {//每5分钟
                index = 2
            }
            NPStringFog.decode("") -> {//每15分钟
                index = 3
            }
            NPStringFog.decode("") -> {//每30分钟
                index = 4
            }
            NPStringFog.decode("") -> {//每1小时
                index = 5
            }
            NPStringFog.decode("") -> {//每1天
                index = 6
            }
            NPStringFog.decode("") -> {//每1分钟
                index = 0
            }
            NPStringFog.decode("") -> {//每3分钟
                index = 1
            }
            NPStringFog.decode("") -> {//每5分钟
                index = 2
            }
            NPStringFog.decode("") -> {//每15分钟
                index = 3
            }
            NPStringFog.decode("") -> {//每30分钟
                index = 4
            }
            NPStringFog.decode("") -> {//每1小时
                index = 5
            }
            NPStringFog.decode("") -> {//每1天
                index = 6
            }
        }
        return index
    }

    /**
     * Builds a label for the same five groups of ids as getIndexById. Each branch joins a prefix
     * with the localized interval text that xmlToString reads from string resources; an id that
     * matches no branch returns the starting value unchanged.
     */
    fun getNameById(id: String): String {
        // Starting value of the label; the first group of branches appends to it, and every later
        // group overwrites it.
        var index = NPStringFog.decode("")
        when (id) {
            NPStringFog.decode("") -> {//每1分钟
                // In this first group the interval text is appended with +=, so the starting value
                // above acts as the prefix.
                index += xmlToString(R.string.分1)
            }
            NPStringFog.decode("") -> {//每3分钟
                index += xmlToString(R.string.分3)
            }
            NPStringFog.decode("") -> {//每5分钟
                index += xmlToString(R.string.分5)
            }
            NPStringFog.decode("") -> {//每15分钟
                index += xmlToString(R.string.分15)
            }
            NPStringFog.decode("") -> {//每30分钟
                index += xmlToString(R.string.分30)
            }
            NPStringFog.decode("") -> {//每1小时
                index += xmlToString(R.string.小时1)
            }
            NPStringFog.decode("") -> {//每1天
                index += xmlToString(R.string.天1)
            }
            NPStringFog.decode("") -> {//每1分钟
                // This group prefixes the interval text with a plain literal instead of a decoded
                // constant.
                index = "" + xmlToString(R.string.分1)
            }
            NPStringFog.decode("") -> {//每3分钟
                index = "" + xmlToString(R.string.分3)
            }
            NPStringFog.decode("") -> {//每5分钟
                index = "" + xmlToString(R.string.分5)
            }
            NPStringFog.decode("") -> {//每15分钟
                index = "" + xmlToString(R.string.分15)
            }
            NPStringFog.decode("") -> {//每30分钟
                index = "" + xmlToString(R.string.分30)
            }
            NPStringFog.decode("") -> {//每1小时
                index = "" + xmlToString(R.string.小时1)
            }
            NPStringFog.decode("") -> {//每1天
                index = "" + xmlToString(R.string.天1)
            }
            NPStringFog.decode("") -> {//每1分钟
                // From here on each group takes its prefix from a decoded constant and assigns the
                // whole label, replacing the starting value.
                index = NPStringFog.decode("") + xmlToString(R.string.分1)
            }
            NPStringFog.decode("") -> {//每3分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分3)
            }
            NPStringFog.decode("") -> {//每5分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分5)
            }
            NPStringFog.decode("") -> {//每15分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分15)
            }
            NPStringFog.decode("") -> {//每30分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分30)
            }
            NPStringFog.decode("") -> {//每1小时
                index = NPStringFog.decode("") + xmlToString(R.string.小时1)
            }
            NPStringFog.decode("") -> {//每1天
                index = NPStringFog.decode("") + xmlToString(R.string.天1)
            }
            NPStringFog.decode("") -> {//每1分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分1)
            }
            NPStringFog.decode("") -> {//每3分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分3)
            }
            NPStringFog.decode("") -> {//每5分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分5)
            }
            NPStringFog.decode("") -> {//每15分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分15)
            }
            NPStringFog.decode("") -> {//每30分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分30)
            }
            NPStringFog.decode("") -> {//每1小时
                index = NPStringFog.decode("") + xmlToString(R.string.小时1)
            }
            NPStringFog.decode("") -> {//每1天
                index = NPStringFog.decode("") + xmlToString(R.string.天1)
            }
            NPStringFog.decode("") -> {//每1分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分1)
            }
            NPStringFog.decode("") -> {//每3分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分3)
            }
            NPStringFog.decode("") -> {//每5分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分5)
            }
            NPStringFog.decode("") -> {//每15分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分15)
            }
            NPStringFog.decode("") -> {//每30分钟
                index = NPStringFog.decode("") + xmlToString(R.string.分30)
            }
            NPStringFog.decode("") -> {//每1小时
                index = NPStringFog.decode("") + xmlToString(R.string.小时1)
            }
            NPStringFog.decode("") -> {//每1天
                index = NPStringFog.decode("") + xmlToString(R.string.天1)
            }
        }
        return index
    }

    /**
     * Returns how far the default time zone is from the zone named below, in milliseconds,
     * measured at the current instant, so a daylight-saving shift in either zone is reflected.
     */
    fun getOffset():Long{
        val d = Date()
        // The same pattern is used for formatting and for parsing, so the round trip keeps only
        // the fields the pattern holds.
        val pattern = NPStringFog.decode("")
        val sdf: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // Only sdf is switched to the reference zone; sdf2 keeps the default zone and does all the
        // parsing.
        sdf.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")))
        val sdf2 = SimpleDateFormat(pattern, Locale.getDefault())
        // Wall-clock text of the current instant as seen in the reference zone.
        val gttime = sdf.format(d)
        // Formatting and reparsing the current instant with sdf2 cuts it to the pattern's fields,
        // so both dates are truncated the same way before subtracting. A null parse result becomes
        // 0.
        val date1 = sdf2.parse(sdf2.format(d))?.time ?: 0L
        // The reference-zone text is parsed as if it were local time, so its epoch value is
        // shifted by the difference between the two zones.
        val date2 = sdf2.parse(gttime)?.time ?: 0L
        // Positive when the default zone is ahead of the reference zone. Example: a default zone
        // at +8:00 gives 28,800,000.
        val offset = date1 - date2
        // Offset in hours as a Float for the log line: 28,800,000 divided by 3,600,000 gives 8.0.
        val value = NPStringFog.decode("") + offset.toFloat()/(1000*60*60) + NPStringFog.decode("")
        if (!value.isBlank()) {
            // Each call to getOffset, including those made through getOffset2 and
            // getCurrentTimeZoneParams, writes this line through AppConfig.logD.
            AppConfig.logD(value)
        }
        return offset
    }

    fun getOffset2():Long{
        // Same offset in minutes: hours times 60, then toLong drops any fraction toward zero.
        // +5:30 gives 19,800,000 ms, 5.5 hours, 330 minutes; +8:00 gives 480; -3:30 gives -210.
        return (getOffset().toFloat()/(1000*60*60) * 60).toLong()
    }

}
