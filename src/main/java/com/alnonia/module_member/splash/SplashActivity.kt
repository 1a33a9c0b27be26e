package com.alnonia.module_member.splash

import androidx.lifecycle.ViewModelProvider
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivitySplashBinding
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.splash.viewmodel.SplashViewModel

/**
 * The launcher: runs the start-up pipeline of [SplashViewModel] (maintenance JSON, host checks, visitor
 * token, base config), shows its status log, then opens [MainActivity3]. When the server is under
 * maintenance the view model has opened WeiHuActivity, and this screen only closes.
 */
class SplashActivity : CommBindActivity<ActivitySplashBinding>() {

    private lateinit var mViewModel: SplashViewModel

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        mViewModel.processLiveData.observe(this) {
            viewBinding.tvStatus.text = it
        }
        mViewModel.finishLiveData.observe(this) {
            if (it == true) {
                MainActivity3.startActivity()
            }
            finish()
        }
        // recreated with its view model kept (a language or configuration change): the pipeline runs on
        if (lastNonConfigurationInstance == null) mViewModel.step1AwsJsonFile()
    }

    override fun onDestroy() {
        mViewModel.release()
        super.onDestroy()
    }
}
