/*
 * Click listener that, at most once per 600 ms window on clickedView, asks the fragment to select
 * ObSportType._网球 under ObPlayCollapseType._首页_即将. The call is skipped when the view passed to
 * onClick is already selected.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class HotFragmentSportInitObClick9(
    private val clickedView: View, private val fragment: HotFragmentSport
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The last accepted click time is kept as a tag on clickedView. With a stored 1000, a
        // click at 1500 is dropped (500 is not above 600) and one at 1700 passes.
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600
        ) {
            clickedView.setTag(
                R.id.id_tag_click, System.currentTimeMillis()
            )
            run {
                // This checks the onClick argument, not clickedView, so the selection state comes
                // from whichever view fired the event.
                if (!view.isSelected) {
                    fragment.selSportType(ObPlayCollapseType._首页_即将, ObSportType._网球, true)
                }
            }
        }
    }
}
