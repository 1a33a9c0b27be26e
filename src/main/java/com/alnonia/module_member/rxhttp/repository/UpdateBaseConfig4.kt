/*
 * Wraps any throwable in an empty BaseConfigBean, so errors and successes share one result type.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.bean.BaseConfigBean

// 出错的异常接收
object UpdateBaseConfig4 : (Throwable) -> BaseConfigBean {
    override fun invoke(throwable: Throwable): BaseConfigBean {
        return BaseConfigBean().apply {
            this.throwable = throwable
        }
    }
}
