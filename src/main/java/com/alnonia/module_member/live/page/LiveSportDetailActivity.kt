package com.alnonia.module_member.live.page

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.cv.impl.constant.MyFileUtils2
import com.luck.picture.lib.entity.LocalMedia
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.game.ob.ObSportDetailBaseActivity
import com.alnonia.module_member.livedata.B9MatchLiveData
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/**
 * The page of a match opened from a live room: its plays, chat and data, with the room it came from
 * ([roomId], [channelId]) and the anchor categories of that channel.
 */
class LiveSportDetailActivity : ObSportDetailBaseActivity() {

    companion object {
        private const val KEY_MATCH_ID = "thirdMatchId"
        private const val KEY_SPORT_TYPE = "sportType"
        private const val KEY_CHANNEL_ID = "channelId"
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_CATEGORIES = "anchorCategoryBeanListStr"
        private const val KEY_LIVE_OR_VIDEO = "liveOrVideo"

        fun startActivity(
            context: Context,
            thirdMatchId: String,
            sportTypeId: Int,
            channelId: String,
            roomId: String,
            anchorCategoryBeanListStr: String,
            liveOrVideo: Int,
        ) {
            B9MatchLiveData.matchLiveData.value = null
            B9MatchLiveData.matchLinkLiveData.value = null
            context.startActivity(Intent(context, LiveSportDetailActivity::class.java).apply {
                putExtra(KEY_MATCH_ID, thirdMatchId)
                putExtra(KEY_SPORT_TYPE, sportTypeId)
                putExtra(KEY_CHANNEL_ID, channelId)
                putExtra(KEY_ROOM_ID, roomId)
                putExtra(KEY_CATEGORIES, anchorCategoryBeanListStr)
                putExtra(KEY_LIVE_OR_VIDEO, liveOrVideo)
            })
        }

        /** A match known by its data id ([bean]): looks up the linked match first, then opens its page. */
        fun startActivity2(
            context: Context,
            bean: ObSportNewsBeans,
            sportTypeId: Int,
            channelId: String,
            roomId: String,
            anchorCategoryBeanListStr: String,
            liveOrVideo: Int,
        ) {
            val activity = context as? BaseBindActivity<*> ?: return
            activity.mLoadingDialog?.show()
            activity.lifecycleScope.launch {
                runCatching {
                    startSportDetail2(
                        bean, activity, context, 0, sportTypeId, channelId,
                        anchorCategoryBeanListStr, roomId, liveOrVideo
                    )
                }
                activity.mLoadingDialog?.dismiss()
            }
        }
    }

    var channelId = ""
    var roomId = ""

    override fun readIntent() {
        mGameId = intent.getStringExtra(KEY_MATCH_ID).orEmpty()
        channelId = intent.getStringExtra(KEY_CHANNEL_ID).orEmpty()
        roomId = intent.getStringExtra(KEY_ROOM_ID).orEmpty()
        if (B9MatchLiveData.matchLiveData.value?.mid != mGameId) {
            B9MatchLiveData.matchLiveData.value = ObMatchBean().apply { mid = mGameId }
        }
    }

    override fun onImagePicked(media: LocalMedia) {
        MyFileUtils2.getFileMD5(media.availablePath, ImagePathCallback(media, this))
    }
}
