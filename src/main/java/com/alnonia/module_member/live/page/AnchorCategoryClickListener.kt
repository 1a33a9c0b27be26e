/*
 * Debounced click handler for the fragment's first anchor category. It reads
 * firstAnchorCategoryBean from LiveHotChannelFragment and opens either LiveLotteryPrizeFragment or
 * LiveMoreHotFragment, depending on the category's dataSource.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.R
import obfuse.NPStringFog

/**
 * 首个主播分类的点击：按数据来源打开开奖页或更多热门页
 */
class AnchorCategoryClickListener(
    private val clickedView: View,
    private val fragment: LiveHotChannelFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A click passes only if the view has no stored timestamp or the stored one is over 600 ms
        // old; stored at 1000 and clicked at 1500 gives 500 and is ignored, while a click at 1700
        // gives 700 and passes.
        if (clickedView.getTag(R.id.id_tag_click) == null ||
            System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600
        ) {
            // The timestamp is stored before the bean check, so a click with no category still
            // opens a new 600 ms window.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val firstAnchorCategoryBean = fragment.firstAnchorCategoryBean ?: return
            // Only an exact match against the decoded constant picks the prize page, so a null
            // dataSource goes to the more-hot page.
            if (NPStringFog.decode("") == firstAnchorCategoryBean.dataSource) {
                LiveLotteryPrizeFragment.startFragment(
                    fragment.mContext,
                    firstAnchorCategoryBean.categoryId ?: NPStringFog.decode(""),
                    firstAnchorCategoryBean.categoryName ?: NPStringFog.decode(""),
                )
            } else {
                // Null fields fall back to the decoded constant, and the whole bean also goes
                // along as GsonUtils JSON.
                LiveMoreHotFragment.startFragment(
                    fragment.mContext,
                    fragment.channelId,
                    firstAnchorCategoryBean.categoryId ?: NPStringFog.decode(""),
                    firstAnchorCategoryBean.categoryName ?: NPStringFog.decode(""),
                    firstAnchorCategoryBean.dataSource ?: NPStringFog.decode(""),
                    GsonUtils.toJson(firstAnchorCategoryBean),
                )
            }
        }

    }

}
