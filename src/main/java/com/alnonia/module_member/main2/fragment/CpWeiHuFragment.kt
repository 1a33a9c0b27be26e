package com.alnonia.module_member.main2.fragment

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentCpWeiHuBinding

/** The page shown in place of a lottery page while the lotteries are under maintenance. */
class CpWeiHuFragment : CommBindFragment<FragmentCpWeiHuBinding>() {
    override fun lazyInit() {
        viewBinding.tvTitle.text = rdc.l161.R.string.维护中.xmlToString()
        viewBinding.tvContent.text = rdc.l161.R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来.xmlToString()
    }
}
