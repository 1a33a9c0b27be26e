package com.alnonia.module_member.tuidan

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivitySearchTuidanBinding
import com.alnonia.module_member.heartwater.SearchUserResultFragment
import rdc.live.common.ext.click

/** Search of the experts from the bet-plan home: a name typed here opens the results (SearchUserResultFragment). */
class SearchTuiDanActivity : CommBindActivity<ActivitySearchTuidanBinding>() {

    override fun initView() {
        viewBinding.ivBack.click { finish() }
        viewBinding.tvSearch.click { search() }
        viewBinding.editView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            false
        }
    }

    private fun search() {
        val keywords = viewBinding.editView.text.toString().trim()
        if (keywords.isNotEmpty()) {
            SearchUserResultFragment.startFragment(this, keywords)
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchTuiDanActivity::class.java))
        }
    }
}
