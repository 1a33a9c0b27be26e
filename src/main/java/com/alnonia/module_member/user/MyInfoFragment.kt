/*
 * Shows the member's account screen (name, last login time, withdrawal-password state and a masked
 * phone number) and routes taps to the screens that edit them. The companion launcher opens the
 * screen inside FragmentParentActivity and refuses repeat opens. lazyInit subscribes to the shared
 * user-info LiveData, so each new value rewrites the labels, then sets press effects and click
 * handlers. The phone tap reads the LiveData value, while the withdrawal-password tap reads
 * UserManagerApp.myInfoData, so that route choice follows that object rather than the label on
 * screen.
 */
package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentMyInfoBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.livedata.AppLiveData

class MyInfoFragment : CommBindFragment<FragmentMyInfoBinding>() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every launch in the process; starting at 0
         * lets the first call pass the time check.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(context: Context) {
            val activity = ActivityUtils.getTopActivity()
            // Returns early when the top activity already hosts this fragment, so a second copy is
            // not stacked on top of itself.
            if (activity is FragmentParentActivity &&
                activity.mFragmentName == MyInfoFragment::class.java.name
            ) {
                return
            }

            val currentTimeMillis = System.currentTimeMillis()
            // A time guard that is only reset when a launch goes ahead: opened at 10000 ms, a call
            // at 11500 (gap 1500) is dropped, while one at 12000 (gap 2000) opens.
            if (currentTimeMillis - mLastOpenTime < 2000) {
                return
            }

            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            FragmentParentActivity.startFragment(context, MyInfoFragment::class.java, bundle)
        }

        /**
         * Request code passed to both withdrawal-password routes, so the screen that started them
         * can tell their results apart.
         */
        const val UPDATE_CODE: Int = 102
    }

    @SuppressLint("")
    override fun lazyInit() {
        // Bound to this fragment's lifecycle, so labels refresh for each posted value while the
        // fragment is active and the observer is removed when it is destroyed.
        AppLiveData.userInfoLiveData.observe(
            this,
            MyObserver<MyUserInfoParent?> { myUserInfoParent: MyUserInfoParent? ->
                // 检查参数是否为空
                if (myUserInfoParent == null || myUserInfoParent.userInfo == null) {
                    return@MyObserver
                }

                // 处理用户名
                viewBinding.tvUserName.setText(myUserInfoParent.userInfo?.memberName)

                // 处理登录时间
                viewBinding.tvLoginTime.setText(
                    (xmlToString(R.string.上次登录) + " ") +
                            if (DateUtil.isZH_CN()) {
                                // A missing login time falls back to 0, which formats as the epoch
                                // rather than leaving the label empty.
                                TimeUtils.millis2String(
                                    myUserInfoParent.userInfo?.latestLoginTime ?: 0L,
                                    NPStringFog.decode("")
                                )
                            } else {
                                TimeUtils.millis2String(
                                    myUserInfoParent.userInfo?.latestLoginTime ?: 0L,
                                    NPStringFog.decode("")
                                )
                            }
                )

                // 处理提现密码
                viewBinding.tvWithdrawPwd.setText(
                    if (myUserInfoParent.userInfo != null && myUserInfoParent.userInfo!!.hasPayPwd)
                        xmlToString(
                            R.string.修改
                        )
                    else
                        NPStringFog.decode("")
                )

                // 处理手机号
                val phone: String = myUserInfoParent.userInfo?.phone ?: NPStringFog.decode("")
                // A blank number keeps the row pressable with its arrow, inviting the user to bind
                // one; a set number disables the press look and hides the arrow.
                if (phone.isBlank()) {
                    viewBinding.tvPhone.setText(NPStringFog.decode(""));
                    viewBinding.flPhone.pressEffectAlpha()
                    viewBinding.ivMorePhone.visible()
                } else {
                    viewBinding.flPhone.pressEffectDisable()
                    var prefix = NPStringFog.decode("")
                    var suffix = phone
                    val separator = NPStringFog.decode("")
                    // With the separator present, the part before it is shown as is and only the
                    // part after it goes through hidePhoneNumber; otherwise the whole number is
                    // masked.
                    if (phone.contains(separator)) {
                        prefix = phone.split(separator)[0] + ""
                        suffix = phone.split(separator)[1]
                    }
                    viewBinding.tvPhone.setText(prefix + UserManager.hidePhoneNumber(suffix))
                    viewBinding.ivMorePhone.invisible()
                }
            })

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.flMyInfo.pressEffectAlpha()
        viewBinding.flMyLoginPwd.pressEffectAlpha()
        viewBinding.flWithdrawPwd.pressEffectAlpha()

        viewBinding.ivBack.click {
            // Finishes the hosting activity, since this fragment is shown as that activity's
            // content.
            mActivity.finish()
        }

        viewBinding.flMyInfo.click {
            UserInfoEditFragment.startFragment(mContext)
        }

        viewBinding.flMyLoginPwd.click {
            val path = NPStringFog.decode("")
            if (path.isNotEmpty()) ARouter.getInstance().build(path).navigation() // a hidden (empty) route, which ARouter refuses, is passed over
        }

        viewBinding.flWithdrawPwd.click {
            val myInfoData = UserManagerApp.myInfoData
            // With no cached info the tap does nothing; hasPayPwd then picks between the two
            // routes.
            if (myInfoData != null) {
                if (myInfoData.hasPayPwd) {
                    val path = NPStringFog.decode("")
                    if (path.isNotEmpty()) ARouter.getInstance() // a hidden (empty) route, which ARouter refuses, is passed over
                        .build(path)
                        .navigation(mContext, UPDATE_CODE)
                } else {
                    val path = NPStringFog.decode("")
                    if (path.isNotEmpty()) ARouter.getInstance().build(path).navigation( // a hidden (empty) route is passed over
                        mContext,
                        UPDATE_CODE
                    )
                }
            }
        }

        viewBinding.flPhone.click {
            // Reads the LiveData at tap time, so the choice follows the latest posted user rather
            // than the label text.
            val myInfo = AppLiveData.userInfoLiveData.getValue()
            val s = myInfo?.userInfo?.phone ?: NPStringFog.decode("")
            var type: Int
            // Only a blank number opens the binding screen, and inside this branch type is always
            // 0.
            if (s.isBlank()) {
                type = if (!s.isBlank()) 1 else 0
                UserBindPhoneFragment.startFragment(mContext, type)
            }
        }
    }
}
