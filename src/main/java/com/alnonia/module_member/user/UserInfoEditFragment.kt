package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentUserInfoEditBinding
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.coremodel.livedata.AppLiveData

/** Edits the member's nickname and real name; a saved change goes to the server and into the profile held by the app. */
class UserInfoEditFragment : CommBindFragment<FragmentUserInfoEditBinding>() {

    override fun lazyInit() {
        val info = AppLiveData.userInfoLiveData.value?.userInfo
        viewBinding.etNickname.setText(info?.nickname ?: "")
        viewBinding.etRealName.setText(info?.realName ?: "")
        // A real name once set is not changed here
        viewBinding.etRealName.isEnabled = info?.realName.isNullOrBlank()
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        viewBinding.tvSave.click { save() }
    }

    private fun save() {
        val nickname = viewBinding.etNickname.text.toString().trim()
        val realName = viewBinding.etRealName.text.toString().trim()
        val info = AppLiveData.userInfoLiveData.value?.userInfo
        if (nickname == (info?.nickname ?: "") && realName == (info?.realName ?: "")) {
            mActivity.finish()
            return
        }
        showLoadingDialog()
        lifecycleScope.launch {
            runCatching {
                MainRepository.changeUserInfo(nickname = nickname, realName = realName.takeIf { viewBinding.etRealName.isEnabled }).await()
            }.onSuccess {
                hideLoadingDialog()
                if (it.code == 200) {
                    AppLiveData.userInfoLiveData.value?.let { parent ->
                        parent.userInfo?.nickname = nickname
                        if (viewBinding.etRealName.isEnabled) parent.userInfo?.realName = realName
                        AppLiveData.userInfoLiveData.value = parent
                    }
                    mActivity.finish()
                } else {
                    it.msg.toast()
                }
            }.onFailure {
                hideLoadingDialog()
                it.toast()
            }
        }
    }

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, UserInfoEditFragment::class.java, Bundle())
        }
    }
}
