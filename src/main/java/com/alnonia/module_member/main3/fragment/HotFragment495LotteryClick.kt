/*
 * Click callback for a hot-list lottery entry: it starts CPBaseFragment with the context of the
 * fragment's root view plus the bean's lottery id and series tag.
 */
package com.alnonia.module_member.main3.fragment

import com.alnonia.module_member.buycp.CPBaseFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

/**
 * 彩票点击事件
 */
internal class HotFragment495LotteryClick(
    val fragment: HotFragment495,
    val bean: LotteryHot.DataNoParcelable
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A null lottery id or series tag falls back to this decoded value.
        val empty = NPStringFog.decode("")
        CPBaseFragment.startFragment(
            fragment.viewBinding.root.context,
            bean.lotteryId ?: empty,
            bean.seriesTag ?: empty
        )
    }
}
