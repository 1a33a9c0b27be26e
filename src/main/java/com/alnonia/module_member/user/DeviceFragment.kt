package com.alnonia.module_member.user

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.alnonia.module_member.bean.local.DeviceInfoBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentDeviceBinding
import com.alnonia.module_member.item.DeviceInfoNet1Item
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha

/** What the support staff ask for: the device model, system version, network and app version. */
class DeviceFragment : CommBindFragment<FragmentDeviceBinding>() {

    private val multiAdapter = MultiTypeAdapter()

    override fun lazyInit() {
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        multiAdapter.register(DeviceInfoBean::class.java, DeviceInfoNet1Item())
        multiAdapter.items = listOf(
            DeviceInfoBean(xmlToString(R.string.设备型号), "${Build.MANUFACTURER} ${Build.MODEL}"),
            DeviceInfoBean(xmlToString(R.string.系统版本), "Android ${Build.VERSION.RELEASE}"),
            DeviceInfoBean(xmlToString(R.string.设备网络), "${NetworkUtils.getNetworkOperatorName()} ${NetworkUtils.getNetworkType().name}"),
            DeviceInfoBean(xmlToString(R.string.应用版本), AppUtils.getAppVersionName()),
        )
        viewBinding.recycler.adapter = multiAdapter
    }

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, DeviceFragment::class.java, Bundle())
        }
    }
}
