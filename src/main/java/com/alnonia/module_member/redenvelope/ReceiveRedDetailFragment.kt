package com.alnonia.module_member.redenvelope

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.loadHead
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** A red envelope's details: who sent it, its wishes and time, how many shares, and who took them (from the server). */
class ReceiveRedDetailFragment : CommBindFragment<ViewBinding>() {
    private var disposable: Disposable? = null

    override fun initBinding() {
        val args = arguments ?: Bundle()
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ImageView(requireContext()).apply { loadHead(args.getString(KEY_AVATAR)) })
        listOf(
            args.getString(KEY_NICKNAME),
            args.getString(KEY_TITLE),
            TimeUtils.millis2String(args.getLong(KEY_TIME)),
            args.getInt(KEY_NUM).toString()
        ).forEach { text -> root.addView(TextView(requireContext()).apply { this.text = text }) }
        set_binding(ViewBinding { root })
    }

    @SuppressLint("CheckResult")
    override fun lazyInit() {
        val redId = arguments?.getString(KEY_RED_ID) ?: return
        showLoadingDialog()
        disposable = RedEnvelopeRepository.detailList(redId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoadingDialog()
                if (!response.success) ToastUtils.showShort(response.msg ?: response.message)
            }, { e ->
                hideLoadingDialog()
                ToastUtils.showShort(e.message)
            })
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_RED_ID = "redId"
        private const val KEY_NUM = "receiveNum"
        private const val KEY_TIME = "timestamp"
        private const val KEY_AVATAR = "avatar"
        private const val KEY_NICKNAME = "nickname"
        private const val KEY_TITLE = "redTitle"

        fun startFragment(redId: String, receiveNum: Int, timestamp: Long, avatar: String, nickname: String, redTitle: String) {
            val context = ActivityUtils.getTopActivity() ?: return
            FragmentParentActivity.startFragment(context, ReceiveRedDetailFragment::class.java, Bundle().apply {
                putString(KEY_RED_ID, redId)
                putInt(KEY_NUM, receiveNum)
                putLong(KEY_TIME, timestamp)
                putString(KEY_AVATAR, avatar)
                putString(KEY_NICKNAME, nickname)
                putString(KEY_TITLE, redTitle)
            })
        }
    }
}
