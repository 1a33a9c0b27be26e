/*
 * Feeds a list of ready-made Fragment instances to a ViewPager2, using each instance's identity
 * hash as its item id, so that after setFragments the pager can tell which pages were kept and
 * which were replaced.
 */
package com.alnonia.module_member.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter : FragmentStateAdapter {

    private var fragList: List<Fragment>? = null

    constructor(fragment: Fragment) : super(fragment)
    constructor(activity: FragmentActivity) : super(activity)

    constructor(fragment: Fragment, fragList: List<Fragment>) : super(fragment) {
        this.fragList = fragList
    }

    constructor(activity: FragmentActivity, fragList: List<Fragment>) : super(activity) {
        this.fragList = fragList
    }

    override fun getItemCount(): Int = if (fragList == null) 0 else fragList!!.size

    override fun createFragment(position: Int): Fragment = fragList!![position]

    /**
     * The same instance always yields the same id, even across list swaps.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragList!![position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragList?.any { System.identityHashCode(it).toLong() == itemId } == true

    fun setFragments(fragList: List<Fragment>?) {
        // A null or empty list is ignored, and the old pages stay in place.
        if (!fragList.isNullOrEmpty()) {
            this.fragList = fragList
            notifyDataSetChanged()
        }
    }
}
