/*
 * Shows tournament standings split into two sets of three groups, using data from a view model
 * scoped to the activity. lazyInit asks the view model for ranking data. The observer set up in
 * lazyCenterInit sorts the result into groupAC for groups 1 to 3 and groupDF for groups 4 to 6,
 * then shows groupAC. A radio group swaps the adapter between the two lists, and a state layout
 * moves between loading, content, empty and error views. Tapping a team row opens that team's
 * match screen.
 */
package com.alnonia.module_member.european

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.cv.impl.R
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentEuroStandingsBinding
import com.alnonia.module_member.european.adapter.EuroCupStandingsAdapter
import com.alnonia.module_member.european.viewmodel.EuroCupViewModel
import com.fondesa.recyclerviewdivider.dividerBuilder
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.util.StringUtils
import rdc.live.common.widget.DrawableTextView

class EuroStandingsTabFragment : CommBindFragment<FragmentEuroStandingsBinding>(),
    OnItemChildClickListener {
    private var integralAdapter = EuroCupStandingsAdapter()
    /**
     * Holds one entry per group for groups 1 to 3. It is filled by the rankingData observer and
     * handed to the adapter as the same list object, so the radio toggle shows whatever it holds
     * at that moment.
     */
    private val groupAC = ArrayList<EuroCupMatchBean>()
    private val groupDF = java.util.ArrayList<EuroCupMatchBean>()

    /**
     * Scoped to the activity, so fragments of that activity share this instance and its data. The
     * lazy has no locking, and it is reached here only from lifecycle callbacks, observers and
     * click listeners.
     */
    internal val viewModel: EuroCupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(EuroCupViewModel::class.java)
    }

    override fun initCenterView() {
        viewBinding.stateLayout.showLoading()
        integralAdapter.setOnItemChildClickListener(this)
        viewBinding.recyclerView.adapter = integralAdapter
        viewBinding.recyclerView.addItemDecoration(
            requireContext().dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(dp2px(6))
                .build()
        )


        // Any checked id other than labelOneView's falls through to groupDF.
        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == viewBinding.labelOneView.id) {
                integralAdapter.setList(groupAC)
            } else {
                integralAdapter.setList(groupDF)
            }
        }

        viewBinding.stateLayout.onEmpty { _ ->
            findViewById<DrawableTextView>(com.alnonia.module_member.R.id.itemEmptyErrorTv).apply {
                // The retry message depends on connectivity at the moment the empty view is set
                // up.
                text = if (NetworkUtils.isConnected())
                    StringUtils.getString2(rdc.l161.R.string.加载失败点击屏幕重试)
                else
                    StringUtils.getString2(rdc.l161.R.string.网络异常点击屏幕重试)

                setOnClickListener {
                    val tag = getTag(R.id.id_tag_click)
                    // The tag keeps the time of the last accepted tap. For example, a tap at 1000
                    // ms is accepted, one at 1400 ms is ignored because 400 is not over 600, and
                    // one at 1700 ms is accepted.
                    if (tag == null || System.currentTimeMillis() - tag.toString()
                            .toLong() > 600L
                    ) {
                        //重新设置点击时间
                        setTag(R.id.id_tag_click, System.currentTimeMillis())
                        viewModel.getRanking()
                    }
                }

            }
        }

        viewModel.tabBottomHeight.observe(this) {
            // Each emission adds another 1 px wide footer whose height is the emitted value.
            integralAdapter.addFooterView(View(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(1, it)
            })
        }
    }


    override fun lazyCenterInit() {
        super.lazyCenterInit()

        viewModel.rankingData.observe(this) { list ->


            if (list == null) {
                viewBinding.stateLayout.showError()
            } else {
                if (list.isNotEmpty()) {

                    viewBinding.stateLayout.showContent()

                    // Groups below 4 go to the first half and the rest to the second, so a member
                    // of group 5 lands in the second half and then matches the == 5 filter. A
                    // group value such as 0 or 7 lands in a half but matches no filter, so it is
                    // dropped.
                    list.partition { it.group < 4 }.let {

                        groupAC.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.first.filter { it.group == 1 }.toList()
                            )
                        )

                        groupAC.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.first.filter { it.group == 2 }.toList()
                            )
                        )

                        groupAC.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.first.filter { it.group == 3 }.toList()
                            )
                        )


                        groupDF.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.second.filter { it.group == 4 }.toList()
                            )
                        )


                        groupDF.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.second.filter { it.group == 5 }.toList()
                            )
                        )


                        groupDF.add(
                            EuroCupMatchBean(
                                groupName = NPStringFog.decode(""),
                                groupMember = it.second.filter { it.group == 6 }.toList()
                            )
                        )

                    }

                    // groupAC is shown after loading whichever radio button is checked.
                    integralAdapter.setList(groupAC)
                } else {
                    viewBinding.stateLayout.showEmpty()
                }
            }

        }
    }


    override fun lazyInit() {
        // Starts the request, whose result arrives through the rankingData observer registered in
        // lazyCenterInit.
        viewModel.getRanking()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The clicked child's tag is read as the group's position in integralAdapter, and position
        // is then used as the index into that group's groupMember list.
        val index = view.tag.toString().toInt()

        (integralAdapter.getItem(index) as EuroCupMatchBean).apply {
            groupMember[position].apply {

                // The member's teamNameZh is passed as the countryID argument.
                EuroCountryMatchFragment.startFragment(
                    context = requireContext(),
                    teamId = teamId,
                    countryID = teamNameZh
                )

            }
        }

    }
}
