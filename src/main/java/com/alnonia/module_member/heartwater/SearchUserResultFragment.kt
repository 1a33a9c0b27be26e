/*
 * Hosts the user search results screen inside FragmentParentActivity: an editable keyword field
 * above two SearchUserListFragment tabs in a ViewPager2, with a RadioGroup kept in step with the
 * pager. startFragment passes the keywords in the arguments Bundle, and initCenterView reads them
 * back to fill the field and seed both tabs. Submitting a new search saves it to search history.
 * After a short delay it posts the text on the EventBus, and every registered list reloads with
 * it.
 */
package com.alnonia.module_member.heartwater

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSearchUserResultBinding
import com.alnonia.module_member.main.adapter.FragmentAdapter
import com.alnonia.module_member.widget.DrawableEditText
import obfuse.NPStringFog
import org.greenrobot.eventbus.EventBus
import rdc.live.common.util.MMkvUtils

class SearchUserResultFragment : CommBindFragment<FragmentSearchUserResultBinding>() {

    companion object {
        val paramsKey: String = NPStringFog.decode("")
        /**
         * Shared by all instances through the companion, so the throttle works across the whole
         * app.
         */
        var lastClickTime = 0L
        fun startFragment(context: Context?, keywords: String,) {
            val topActivity = ActivityUtils.getTopActivity()
            // Returns early when the top activity already shows this screen, which stops a search
            // from the results page from stacking another copy.
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == SearchUserResultFragment::class.java.getName()) {
                return
            }
            // Throttle: after a start at t=1000 ms, a call at t=2500 ms gives 1500 < 2000 and is
            // dropped.
            if (System.currentTimeMillis() - lastClickTime < 2000L) {
                return
            }
            // The timestamp is recorded before the context check, so a call with a null context
            // still uses up the two-second window.
            lastClickTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(paramsKey, keywords)
            FragmentParentActivity.startFragment(context ?: return, SearchUserResultFragment::class.java, bundle)
        }
    }

    private var keywords:String? = NPStringFog.decode("")
    private val searchKey:String = NPStringFog.decode("")

    /**
     * Empty input is ignored. Otherwise the text is saved under searchKey, then 300 ms later it is
     * written into the field with the cursor at the end and posted as a String event.
     */
    private fun  saveContent(content:String){
        if (content.isNotEmpty()) {
            MMkvUtils.saveSearch(searchKey, content)
            viewBinding.editView.postDelayed({
                viewBinding.editView.setText(content)
                viewBinding.editView.setSelection(content.length)
                EventBus.getDefault().post(content)
            }, 300L)
        }
    }

    override fun initCenterView() {
        keywords = requireArguments().getString(paramsKey)
        viewBinding.editView.setText(keywords)
        // Throws if the arguments lack the keywords, so this screen must be opened through
        // startFragment.
        viewBinding.editView.setSelection(keywords!!.length)

        viewBinding.editView.setOnEditorActionListener { v, actionId, _ ->

            if (actionId==EditorInfo.IME_ACTION_SEARCH){
                saveContent(viewBinding.editView.text.toString())
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }
        viewBinding.editView.setOnDrawableClickListener(object : DrawableEditText.DrawableClickListener {
            override fun onDrawableClick(content: String) {
                saveContent(content)
            }
        })


        val fragments = arrayListOf<Fragment>()
        // The first tab uses the default userType 1 and the second uses 2. Both start with the
        // initial keywords as their nickname.
        fragments.add(SearchUserListFragment(nickname = keywords))
        fragments.add(SearchUserListFragment(2, keywords))
        viewBinding.viewPager.adapter = FragmentAdapter(this, fragments)
        // keep the selected tab in step with the swiped page
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (viewBinding.radioGroup.getChildAt(position) as? RadioButton)?.isChecked = true
            }
        })
        // Any checked id other than labelTwoView selects page 0 and the first background.
        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.labelTwoView){
                viewBinding.viewPager.currentItem = 1
                viewBinding.radioGroup.setBackgroundResource(rdc.l161.R.drawable.icon_tab_tuidan_bg2)
            }else{
                viewBinding.viewPager.currentItem = 0
                viewBinding.radioGroup.setBackgroundResource(rdc.l161.R.drawable.icon_tab_tuidan_bg1)
            }
        }
        
        viewBinding.ivBack.setOnClickListener{ viewBack->
            val tag = viewBack.getTag(com.cv.impl.R.id.id_tag_click)
            // Debounces back taps with the last click time kept in the view tag. The first tap
            // (null tag) finishes the activity, and a second tap within 600 ms is ignored.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                viewBack.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                requireActivity().finish()
            }
        }
    }

    override fun lazyInit() {

    }
}
