package com.cv.impl.ext

/** 网址的域名 */
val String?.host: String
    get() = getHost()
