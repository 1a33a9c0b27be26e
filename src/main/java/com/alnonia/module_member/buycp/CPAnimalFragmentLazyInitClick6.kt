/*
 * Toggles the vHolder1 panel in the fragment's binding on click and swaps the ivMoreHeight icon to
 * match, debounced by the view's id_tag_click timestamp.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.R as ModuleR
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class CPAnimalFragmentLazyInitClick6(
    private val thisClick: View,
    private val fragment: CPAnimalFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (thisClick.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - thisClick.getTag(
                R.id.id_tag_click
            )
                .toString().toLong() > 600
        ) {
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())

            // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so that click
            // shows the panel.
            if (fragment.viewBinding.vHolder1.visibility != View.VISIBLE) {
                fragment.viewBinding.vHolder1.visible().also {
                    // The expanded state uses svg2025_animal_more_v.
                    fragment.viewBinding.ivMoreHeight.setImageResource(ModuleR.drawable.svg2025_animal_more_v)
                }
            } else {
                fragment.viewBinding.vHolder1.gone().also {
                    // The collapsed state uses svg2025_animal_more_v2. The ModuleR alias keeps
                    // these module drawables apart from com.cv.impl.R, which supplies the tag id.
                    fragment.viewBinding.ivMoreHeight.setImageResource(ModuleR.drawable.svg2025_animal_more_v2)
                }
            }
        }
    }
}
