package com.alnonia.module_member.item.hissport

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.R as MemberR
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import rdc.l161.R as StringR
import rdc.live.common.ext.click2
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone

/**
 * What the sports-history bet rows (FB, SABA, PM, 188, BBIN) set alike: the top line, the service buttons, the collapse
 * parts hidden, the parlay mark, the possible-win line (shown while unsettled), copying the order number and the
 * service tap (taps within 600 ms of the last handled one are ignored).
 */
internal fun <T> ItemHistoryMainCommChildBinding.bindCommChild(
    position: Int, isParlay: Boolean, settled: Boolean, isShowBut: Boolean, bean: T, onClickCustomerService: ((T) -> Unit)?
) {
    tvCustomerService.gone()
    sendView.visibility = if (isShowBut) View.VISIBLE else View.GONE
    vLineTop.visibleGone(position != 0)
    ivIconParlay.visibleGone(isParlay)
    tvTitle.visibleGone(isParlay)
    ivMore.gone()
    clCollapse.gone()
    tvBetHint1.visibleGone(!settled)
    ivBetMoney1.visibleGone(!settled)
    tvBetMoney1.visibleGone(!settled)
    if (isParlay) {
        ivIconParlay.setImageResource(MemberR.drawable.icon_188_chuan)
        tvTitle.text = xmlToString(StringR.string.串场)
    }
    tvCopy.click2(600L) {
        val copy = tvOrderNum.text.toString()
        if (copy.isNotBlank()) {
            ClipboardUtils.copyText(copy)
            xmlToast(StringR.string.复制成功)
        }
    }
    sendView.click2(600L) { onClickCustomerService?.invoke(bean) }
}
