/*
 * Binds one ObMatchHpsBean row of a match detail list: a tappable title with an expand icon, an
 * optional header row of column labels, and a six-span grid of option cells. fillData first reads
 * the row's collapse state from ObCollapseUtil.Detail.names. Only for rows not listed there does
 * it pick header labels and the isMarket flag, choosing by sport type and by which ObSpanCountUtil
 * id list holds hpid, and then build the grid. The options come from the first hl entry and are
 * shown through ObDetailPlayChildItem. Title taps reach callClickTitle at most once per 600 ms.
 */
package com.alnonia.module_member.item.hotob

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemObDetailPlayNormalBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

/**
 * Both callbacks are optional; when one is null, the matching taps are dropped by the safe-call
 * invoke.
 */
class ObDetailPlayItem(
    private val callClickTitle: ((ObMatchHpsBean) -> Unit)? = null,
    private val callClickOption: ((ObMatchListHpsHlOlBean) -> Unit)? = null
) : BaseBindItemView<ObMatchHpsBean, ItemObDetailPlayNormalBinding>() {

    @SuppressLint("NotifyDataSetChanged", "")
    override fun fillData(bean: ObMatchHpsBean, holder: BaseViewHolder<ItemObDetailPlayNormalBinding>) {
        val viewBinding = holder.viewBinding
        // A row whose hpn is listed in ObCollapseUtil.Detail.names gets the icon_more_gray_v icon
        // and hidden-state visibility for the grid and line, and skips the whole label and grid
        // setup below.
        val isExpand = ObCollapseUtil.Detail.names.contains(bean.hpn)
        viewBinding.ivExpand.setImageResource(
            if (!isExpand) com.alnonia.module_member.R.drawable.icon_more_gray_v2
            else com.alnonia.module_member.R.drawable.icon_more_gray_v
        )
        viewBinding.tvTitle.text = bean.hpn
        // The header row is hidden on every bind because holders are reused; only the branches
        // that call flTitle.visible() show it again.
        viewBinding.flTitle.gone()
        viewBinding.recycler.visibleGone(!isExpand)
        viewBinding.vLine.visibleGone(!isExpand)

        if (!isExpand) {
            // When parentRoot or its csid is null, the row is treated as ObSportType._足球. A row of
            // a sport type not matched below gets no label changes, but its grid is still built.
            val sportType =
                bean.parentRoot?.csid?.toIntMy() ?: ObSportType._足球.type
            // Starts false and is set to true only in the ObSportType._篮球 and ObSportType._网球 独赢
            // branches. It is passed to each ObDetailPlayChildItem.
            var isMarket = false
            when (sportType) {
                ObSportType._足球.type -> {
                    when {
                        // The order of these conditions matters. An hpid found in both the 让球 and
                        // 胜平负 lists takes this branch, showing the header with the short home,
                        // draw and away labels. An hpid found only in the 胜平负 list falls to the
                        // next branch.
                        ObSpanCountUtil.get_ids足球_让球().contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            if (ObSpanCountUtil.get_ids足球_胜平负()
                                    .contains(bean.hpid ?: NPStringFog.decode(""))
                            ) {
                                viewBinding.tvLeft.text = R.string.主_简写.xmlToString()
                                viewBinding.tvCenter.text = R.string.和_简写.xmlToString()
                                viewBinding.tvRight.text = R.string.客_简写.xmlToString()
                            } else {
                                // Labels come from the osn of the first and last title entries.
                                // With an empty title list both become null and the text views
                                // show nothing.
                                viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            }
                        }

                        // In this branch flTitle.visible() is never called, so the header row
                        // stays hidden from the reset above even though its labels are filled.
                        ObSpanCountUtil.get_ids足球_胜平负()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.tvLeft.text = R.string.主胜Ob.xmlToString()
                            viewBinding.tvCenter.text = R.string.平局Ob.xmlToString()
                            viewBinding.tvRight.text = R.string.客胜Ob.xmlToString()
                        }

                        ObSpanCountUtil.get_ids足球_比分()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            viewBinding.tvLeft.text = R.string.主_简写.xmlToString()
                            viewBinding.tvCenter.text = R.string.和_简写.xmlToString()
                            viewBinding.tvRight.text = R.string.客_简写.xmlToString()
                        }

                        else -> {

                        }
                    }
                    // For ObSportType._足球, the flag is forced false after the label choice,
                    // whatever branch ran.
                    isMarket = false
                }

                ObSportType._篮球.type -> {
                    when {
                        // Same precedence as the football case, except the centre label is always
                        // NPStringFog.decode("") rather than a draw label.
                        ObSpanCountUtil.get_ids篮球_让分().contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            if (ObSpanCountUtil.get_ids篮球_胜平负()
                                    .contains(bean.hpid ?: NPStringFog.decode(""))
                            ) {
                                viewBinding.tvLeft.text = R.string.主_简写.xmlToString()
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = R.string.客_简写.xmlToString()
                            } else {
                                viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            }
                            isMarket = false
                        }

                        ObSpanCountUtil.get_ids篮球_胜平负()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.tvLeft.text = R.string.主胜Ob.xmlToString()
                            viewBinding.tvCenter.text = NPStringFog.decode("")
                            viewBinding.tvRight.text = R.string.客胜Ob.xmlToString()
                            isMarket = false
                        }

                        ObSpanCountUtil.get_ids篮球_独赢()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                            viewBinding.tvCenter.text = NPStringFog.decode("")
                            viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            // Here and in the tennis 独赢 branch are the only places that set the
                            // flag true, so the child cells lay out differently only for these
                            // markets.
                            isMarket = true
                        }

                        else -> {

                        }
                    }
                }

                ObSportType._网球.type -> {
                    when {
                        ObSpanCountUtil.get_ids网球_让盘让局().contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            if (ObSpanCountUtil.get_ids网球_胜平负()
                                    .contains(bean.hpid ?: NPStringFog.decode(""))
                            ) {
                                viewBinding.tvLeft.text = R.string.主_简写.xmlToString()
                                viewBinding.tvCenter.text = R.string.和_简写.xmlToString()
                                viewBinding.tvRight.text = R.string.客_简写.xmlToString()
                            } else {
                                viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            }
                            isMarket = false
                        }

                        ObSpanCountUtil.get_ids网球_胜平负()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.tvLeft.text = R.string.主胜Ob.xmlToString()
                            viewBinding.tvCenter.text = R.string.平局Ob.xmlToString()
                            viewBinding.tvRight.text = R.string.客胜Ob.xmlToString()
                            isMarket = false
                        }

                        ObSpanCountUtil.get_ids网球_独赢()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                            viewBinding.tvCenter.text = NPStringFog.decode("")
                            viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            isMarket = true
                        }

                        else -> {

                        }
                    }
                }

                // For ObSportType._棒球, a hpid in the 让分 list that is also in the 胜平负 list shows
                // the short home and away labels. Otherwise it shows the first and last title osn
                // values. The flag is forced false after the when.
                ObSportType._棒球.type -> {
                    when {
                        ObSpanCountUtil.get_ids棒球_让分().contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.flTitle.visible()
                            if (ObSpanCountUtil.get_ids棒球_胜平负()
                                    .contains(bean.hpid ?: NPStringFog.decode(""))
                            ) {
                                viewBinding.tvLeft.text = R.string.主_简写.xmlToString()
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = R.string.客_简写.xmlToString()
                            } else {
                                viewBinding.tvLeft.text = bean.title.firstOrNull()?.osn
                                viewBinding.tvCenter.text = NPStringFog.decode("")
                                viewBinding.tvRight.text = bean.title.lastOrNull()?.osn
                            }
                        }

                        ObSpanCountUtil.get_ids棒球_胜平负()
                            .contains(bean.hpid ?: NPStringFog.decode("")) -> {
                            viewBinding.tvLeft.text = R.string.主胜Ob.xmlToString()
                            viewBinding.tvCenter.text = NPStringFog.decode("")
                            viewBinding.tvRight.text = R.string.客胜Ob.xmlToString()
                        }

                        else -> {

                        }
                    }
                    isMarket = false
                }
            }
            // A fresh adapter is made on every bind, so option lists from earlier binds of this
            // holder are not kept.
            val adapter = MultiTypeAdapter()
            adapter.register(
                ObMatchListHpsHlOlBean::class.java,
                ObDetailPlayChildItem(isMarket) {
                    if (it.isOpen) {
                        callClickOption?.invoke(it)
                    }
                }
            )
            // Only the first hl entry's gridOption is shown. A null or empty hl gives an empty
            // grid.
            val list = bean.hl?.firstOrNull()?.gridOption ?: arrayListOf()
            adapter.items = list

            // Six spans let every cell take either 3 or 2 of them, so rows hold two or three cells
            // evenly.
            viewBinding.recycler.layoutManager = GridLayoutManager(viewBinding.root.context, 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Two columns for an even number of options, three otherwise.
                    override fun getSpanSize(position: Int): Int {
                        // Every cell gets the same span, decided by the total count. For example,
                        // 4 options give 4 % 2 == 0, so span 3 and two rows of two. 5 options give
                        // span 2, so a row of three and a row of two.
                        return if (adapter.itemCount % 2 == 0) 3 else 2
                    }
                }
            }
            viewBinding.recycler.adapter = adapter
        }

        viewBinding.vTitle.setOnClickListener {
            // The view's tag holds the time of the last accepted tap. A tap fires when no tag is
            // set yet or more than 600 ms have passed. For example, taps at 1000, 1400 and 1700 ms
            // fire at 1000 and at 1700, since 1400 − 1000 = 400 is not above 600.
            if (it.getTag(com.cv.impl.R.id.id_tag_click) == null
                || System.currentTimeMillis() - it.getTag(com.cv.impl.R.id.id_tag_click).toString().toLong() > 600
            ) {
                // The timestamp is stored only for accepted taps, so ignored taps do not push the
                // 600 ms window forward.
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                callClickTitle?.invoke(bean)
            }
        }
    }
}
