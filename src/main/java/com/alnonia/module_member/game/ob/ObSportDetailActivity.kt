package com.alnonia.module_member.game.ob

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.alnonia.module_member.livedata.B9MatchLiveData
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/** The page of a match of the sports lists: its plays, its chat and its data. */
class ObSportDetailActivity : ObSportDetailBaseActivity() {

    companion object {
        private const val KEY_MATCH = "match"
        private const val KEY_SPORT_TYPE = "sportType"
        private const val KEY_OPEN_VIDEO = "openVideo"
        private const val KEY_IS_LIVE = "isLive"

        /** Opens the page of [bean]; [openVideo] plays its video at once, [isLive] when it is in play. */
        fun startActivity(
            context: Context,
            bean: ObMatchBean,
            typeId: Int = ObSportType._足球.type,
            openVideo: Boolean = false,
            isLive: Boolean = false
        ) {
            context.startActivity(Intent(context, ObSportDetailActivity::class.java).apply {
                putExtra(KEY_MATCH, GsonUtils.toJson(bean))
                putExtra(KEY_SPORT_TYPE, typeId)
                putExtra(KEY_OPEN_VIDEO, openVideo)
                putExtra(KEY_IS_LIVE, isLive)
            })
        }
    }

    override fun readIntent() {
        val bean = intent.getStringExtra(KEY_MATCH)?.let { GsonUtils.fromJson(it, ObMatchBean::class.java) }
        mGameId = bean?.mid.orEmpty()
        B9MatchLiveData.matchLiveData.value = bean
        viewBinding.tvTitle.text = bean?.let { "${it.mhn.orEmpty()} vs ${it.man.orEmpty()}" }
    }
}
