package com.cv.impl.constant

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

/**
 * 需要由当前页面打开界面 / 弹窗的事件。
 */
object StartIntentLiveData {

    /** 选中的播放倍速 */
    val showVideoSpeedState = MutableLiveData<Float>()

    /** 打开倍速选择弹窗: (当前倍速, 默认倍速, 用来显示弹窗的 FragmentManager) */
    val showVideoSpeedDialog = MutableLiveData<Triple<Float, Float, FragmentManager>>()

    /** 打开游戏历史详情 */
    val openGameHistoryDetailFragment = MutableLiveData<Boolean>()

    /** 打开彩票投注页: (lotteryId, seriesTag) */
    val openCPBaseFragment = MutableLiveData<Pair<String?, String?>>()

    /** 支付密码验证结果: (房间 id, 验证成功, 需要修改支付密码) */
    val verifyPayPwdState = MutableLiveData<Triple<Int, Boolean, Boolean>?>()

    /** 显示支付密码验证: (房间 id, 是否显示, FragmentManager) */
    val showVerifyPayPwd = MutableLiveData<Triple<Int, Boolean, FragmentManager>>()

    /** 游客 token 失效, 需要重新获取 */
    val refreshTravelerToken = MutableLiveData<Boolean>()

    /** 登录失效: 失效的 token */
    val loginExpired = MutableLiveData<String>()
}
