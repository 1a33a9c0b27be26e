package com.cv.impl.ext

import androidx.annotation.StringRes

/*
 * 同名扩展函数的普通函数写法: xmlToString(R.string.x) 与 R.string.x.xmlToString() 相同。
 */

fun xmlToString(@StringRes id: Int): String = id.xmlToString()

fun xmlToast(@StringRes id: Int) = id.xmlToast()

fun xmlToast(msg: String) = msg.toast()

/** 数字或数字字符串转 Double */
fun toDoubleMy(value: Any?): Double = if (value is Number) value.toDouble() else value?.toString().toDoubleMy()

fun toIntMy(value: Any?): Int = if (value is Number) value.toInt() else value?.toString().toIntMy()

fun toLongMy(value: Any?): Long = if (value is Number) value.toLong() else value?.toString().toLongMy()

/** 保留两位小数 (舍去) */
fun to2pointDown(value: Any?): String = toDoubleMy(value).to2pointDown()

fun openOutLink(url: String?) = url.openOutLink()
