package com.alnonia.module_member.european

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.widget.EuroMathBetDialog2
import rdc.live.common.live.MyObserver

/**
 * The Euro Cup bet slip opened by the cart of [EuroCupDetailActivity]: the options picked, pass types, multiple and
 * "bet now" of [EuroMathBetDialog2]. The screen closes with the slip (closed, bet or emptied).
 */
class EuroCupBetActivity : BaseBindActivity<ViewBinding>() {

    companion object {
        fun startActivity(context: Context, view: View) {
            context.startActivity(Intent(context, EuroCupBetActivity::class.java))
        }
    }

    private var mSlipShown = false

    override fun createViewBinding(): ViewBinding {
        val container = FrameLayout(this)
        return ViewBinding { container }
    }

    override fun initView() {
        EuroCupLiveData.euroCupShoppingListLiveData.observe(this, MyObserver {
            if (it.isNullOrEmpty()) finish()
        })
        viewBinding.root.post { EuroMathBetDialog2.showBetDialog(this) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // the slip is a dialog over this screen: the focus comes back once it is gone
        if (!hasFocus) mSlipShown = true else if (mSlipShown) finish()
    }
}
