/*
 * Lets the user pick a new avatar from a configured list and submit it, inside a
 * FragmentParentActivity host. lazyInit builds HeadChooseBean items from AppConfig.mHeadList,
 * preselecting the current avatar. The item click handler keeps the selection on the clicked URL.
 * Submit passes the selected URL to changeHead. On a 200 response, changeHead updates the cached
 * user info and finishes the host activity.
 */
package com.alnonia.module_member.lottery.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.bean.local.HeadChooseBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentLotteryHeadBinding
import com.alnonia.module_member.item.HeadChooseItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.onStart

/**
 * 设置头像
 */
class LotteryHeadFragment : CommBindFragment<FragmentLotteryHeadBinding>() {
    /**
     * mLastOpenTime lives in the companion, so the open throttle is shared by every caller in the
     * process.
     */
    companion object {
        private var mLastOpenTime = 0L
        /**
         * Opening is skipped if the top activity already hosts this fragment, or if the last open
         * was under 2000 ms ago. For example, a call at 1500 ms after one at 0 ms returns without
         * starting anything.
         */
        fun startFragment(context: Context) {
            if (ActivityUtils.getTopActivity() is FragmentParentActivity) {
                val mActivity: FragmentParentActivity = ActivityUtils.getTopActivity() as FragmentParentActivity
                if (mActivity.mFragmentName == LotteryHeadFragment::class.java.name) {
                    return
                }
            }
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // The timestamp is recorded only when a screen is actually opened, so rejected calls
            // do not extend the throttle window.
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, LotteryHeadFragment::class.java, Bundle())
        }
    }

    private var mJob: Job? = null

    val multiAdapter = MultiTypeAdapter()

    private fun changeHead(url: String) {
        // Launching in lifecycleScope ties the request to the fragment's lifecycle, so it is
        // cancelled when that lifecycle is destroyed.
        mJob = lifecycleScope.launch {
            // The loading dialog is shown when the request starts, and both the success and
            // failure branches dismiss it.
            val await = MainRepository.changeUserInfo(avatar = url).onStart {
                mLoadingDialog?.show()
            }
            // runCatching routes any exception from await into onFailure, which shows it as a
            // toast instead of crashing.
            runCatching {
                await.await()
            }.onSuccess { data ->
                mLoadingDialog?.dismiss()
                // Only code 200 counts as success. Any other code falls through to showing the
                // server message.
                if (data.code == 200) {
                    MainRepository.refreshChatToken(NPStringFog.decode(""))
                    // Falls back to the user info held in AppLiveData when UserManagerApp has
                    // none. If both are null, nothing is updated locally and an event is posted
                    // instead.
                    var userInfo = UserManagerApp.getMyInfoData()
                    if(userInfo==null){
                        userInfo = AppLiveData.userInfoLiveData.value?.userInfo
                    }
                    if(userInfo!=null){
                        userInfo.avatar=url
                        UserManagerApp.setMyInfoData(userInfo)
                    }else{
                        LiveEventBus.get<Boolean>(NPStringFog.decode("")).post(true)
                    }
                    mActivity.finish()
                } else {
                    val msg = data.msg
                    // The message is shown only when it is non-blank and the app is in the
                    // foreground. Any pending toast is cancelled first, so the centered one
                    // replaces it.
                    if (!msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val info = msg.toString().lowercase(Locale.ROOT)
                        val needHide =
                            info != NPStringFog.decode("") && !msg.toString().contains(NPStringFog.decode(""))&& !msg.toString().contains(NPStringFog.decode(""))
                        if (needHide) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg as CharSequence)
                        }
                    }
                }
            }.onFailure { e ->
                mLoadingDialog?.dismiss()
                toast(e)
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.apply {
            ivBack.pressEffectAlpha()
            tvSubmit.pressEffectAlpha()
            // 600ms 内的重复点击忽略
            ivBack.setOnClickListener {
                // The view tag stores the last accepted click time. A null tag means the first
                // click, which is always accepted.
                val tag = ivBack.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                    ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    mActivity.finish()
                }
            }
            tvSubmit.setOnClickListener {
                val tag = tvSubmit.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                    tvSubmit.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    // Submits the first selected item. Nothing happens if no item is selected or
                    // its URL is null.
                    val data = multiAdapter.items.filterIsInstance<HeadChooseBean>()
                    val selData = data.firstOrNull {
                        it.isSel
                    }
                    selData?.url?.let { url ->
                        changeHead(url)
                    }
                }
            }
        }
        val itemView = HeadChooseItem()
        itemView.setOnItemClick {
            // Tapping the already-selected item does nothing. Otherwise selection is set by URL
            // match, so items with duplicate URLs would all become selected.
            if (!it.isSel) {
                multiAdapter.items.forEach { item ->
                    if (item is HeadChooseBean) {
                        item.isSel = item.url == it.url
                    }
                }
                // A full refresh is used because at least two rows change: the old selection and
                // the new one.
                multiAdapter.notifyDataSetChanged()
            }
        }
        multiAdapter.register(HeadChooseBean::class.java,itemView)
        // The current avatar decides which item starts selected. Without user info, no list entry
        // is expected to match the fallback value.
        val selUrl = UserManagerApp.getMyInfoData()?.avatar ?: NPStringFog.decode("")
        val data = AppConfig.mHeadList.toMutableList().map {
            HeadChooseBean(url = it,isSel = it==selUrl)
        }
        multiAdapter.items = data
        viewBinding.recyclerHead.adapter=multiAdapter
    }
}
