package com.cv.impl.bean

import java.io.Serializable

/**
 * 三元组
 */
data class MyTriple<A, B, C>(
    var one: A,
    var two: B,
    var three: C
) : Serializable
