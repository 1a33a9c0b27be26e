package com.alnonia.module_member.live.page

import android.content.Context
import android.content.Intent
import com.alnonia.module_member.game.ob.ObSportDetailBaseActivity

/** The page of a match without a linked sports-feed match, opened from a live room by the match's data id. */
class LiveSportDetailActivity2 : ObSportDetailBaseActivity() {

    companion object {
        private const val KEY_MATCH_ID = "matchId"

        fun startActivity(context: Context, matchId: String) {
            context.startActivity(Intent(context, LiveSportDetailActivity2::class.java).putExtra(KEY_MATCH_ID, matchId))
        }
    }

    override fun readIntent() {
        mGameId = intent.getStringExtra(KEY_MATCH_ID).orEmpty()
    }
}
