/*
 * Click listener that, at most once per 600 ms, spins the clicked view, asks MainRepository to
 * refresh the balance and reloads the fragment's web view.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.AnimationUtils

class LazyInitChildClick8(
    private val clickedView: View,
    private val fragment: CPDigitalFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600) {
            // The tag holds epoch milliseconds as a Long, and the check above reads it back
            // through toString().toLong().
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            AnimationUtils.animationRoate360(v)
            MainRepository.refreshMyBalanceNew()
            fragment.viewBinding.webView.reload()
        }
    }
}
