/*
 * Inflates a merge layout into a NestedCoordinatorLayout, exposes its binding and app bar, and
 * ties the toolbar's height to the measured height of the sport head view. A layout listener
 * records that height, and setMoveTop stores the flag and sets the toolbar to zero or to the
 * recorded height.
 */
package com.alnonia.module_member.widget.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.appbar.AppBarLayout
import com.alnonia.module_member.databinding.MergeCoordinatorLiveBinding

class CoordinatorLiveLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedCoordinatorLayout(context, attrs, defStyleAttr) {

    var vb: MergeCoordinatorLiveBinding? = null

    var appBar: AppBarLayout? = null

    /**
     * Last positive height seen on the head view. It stays 0 until the head is first laid out, so
     * setMoveTop(false) before then gives the toolbar zero height.
     */
    private var mHeadHeight = 0

    private var mIsCanMove = false

    init {
        if (!isInEditMode) {
            val binding = MergeCoordinatorLiveBinding.inflate(LayoutInflater.from(context), this)
            vb = binding
            appBar = binding.coordinatorUserAppBar
            // track the head's height whenever it is laid out
            binding.coordinatorSportHead.viewTreeObserver.addOnGlobalLayoutListener {
                // The listener runs on every global layout pass, so only a positive, changed
                // height is recorded.
                if (binding.coordinatorSportHead.height > 0 && mHeadHeight != binding.coordinatorSportHead.height) {
                    mHeadHeight = binding.coordinatorSportHead.height
                    if (mIsCanMove) {
                        binding.coordinatorUserToolbar.layoutParams.height = this.mHeadHeight
                    }

                }
            }
        }
    }

    fun setMoveTop(mIsCanMove: Boolean) {
        this.mIsCanMove = mIsCanMove

        (vb?.coordinatorUserToolbar?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            if (mIsCanMove) {
                this.height = 0
            } else {
                this.height = mHeadHeight
            }
        }
    }
}
