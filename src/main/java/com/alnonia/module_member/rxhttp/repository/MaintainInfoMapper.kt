package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.MaintainBean
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.functions.Function

/** Reads the maintenance notice from (body, time taken, from cache). */
class MaintainInfoMapper : Function<Triple<String, Long, Boolean>, MaintainBean> {
    override fun apply(t: Triple<String, Long, Boolean>): MaintainBean =
        GsonUtils.fromJson(t.first, MaintainBean::class.java) ?: MaintainBean().apply { throwable = Exception("empty maintain info") }
}

/** A maintenance notice that carries the failure. */
class MaintainInfoFallback : Function<Throwable, MaintainBean> {
    override fun apply(t: Throwable): MaintainBean = MaintainBean().apply { throwable = t }
}
