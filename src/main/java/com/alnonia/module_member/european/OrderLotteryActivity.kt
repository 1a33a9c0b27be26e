package com.alnonia.module_member.european

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.redenvelope.EditRedEnvelopeFragment
import com.cv.impl.websocket.RoomType

/**
 * The red-envelope button of [EuroCupDetailActivity]'s chat panel: the red envelope form ([EditRedEnvelopeFragment])
 * for the match's chat room ([RoomType._WOS], the match id); it closes once the envelope is sent.
 */
class OrderLotteryActivity : BaseBindActivity<ViewBinding>() {

    companion object {
        private const val KEY_ROOM_ID = "roomId"
        private const val CONTAINER_ID = 0x00fa0003

        fun startActivity(context: Context, view: View) {
            val roomId = (view.context as? EuroCupDetailActivity)?.getWosId().orEmpty()
            context.startActivity(Intent(context, OrderLotteryActivity::class.java).putExtra(KEY_ROOM_ID, roomId))
        }
    }

    override fun createViewBinding(): ViewBinding {
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        return ViewBinding { container }
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val fragment = EditRedEnvelopeFragment.newInstance(
                ObDetailChatFragment::class.java, RoomType._WOS, intent.getStringExtra(KEY_ROOM_ID).orEmpty()
            )
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
        }
    }
}
