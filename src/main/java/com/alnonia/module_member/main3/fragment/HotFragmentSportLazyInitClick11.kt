/*
 * Click listener that maps the selected featured sport tab in the fragment's binding to an
 * ObSportMenuId and hands it to MainActivity3.changeLiveSport2TabAndType. The action only runs
 * when mActivity is a MainActivity3 and more than 600 ms have passed since the last accepted
 * click.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId

class HotFragmentSportLazyInitClick11(
    private val clickedView: View, private val fragment: HotFragmentSport
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600
        ) {
            clickedView.setTag(
                R.id.id_tag_click, System.currentTimeMillis()
            )
            run {
                // The value is bound inside apply. If the cast to MainActivity3 fails, no id is
                // computed and no tab change occurs.
                val obSportMenuId: ObSportMenuId
                (fragment.mActivity as? MainActivity3)?.apply {
                    obSportMenuId =
                        fragment.viewBinding.run {
                            // Selection is tested basketball first, then tennis. A click with
                            // neither selected resolves to ObSportMenuId._今日_足球.
                            if (tvSportFeaturedBasketball.isSelected) ObSportMenuId._今日_篮球
                            else if (tvSportFeaturedTennis.isSelected) ObSportMenuId._今日_网球
                            else ObSportMenuId._今日_足球
                        }
                    changeLiveSport2TabAndType(obSportMenuId)
                }
            }
        }
    }
}
