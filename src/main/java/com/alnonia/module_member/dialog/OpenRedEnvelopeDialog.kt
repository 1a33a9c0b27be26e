package com.alnonia.module_member.dialog

import android.annotation.SuppressLint
import android.widget.LinearLayout
import com.alnonia.module_member.R
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.websocket.RoomType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

/**
 * Opens a red envelope sent to a chat room: shows who sent it and its title; "open" asks the server for a share
 * ([RedEnvelopeRepository.receive]); afterwards (or when [seeDetailCallback] is tapped) the details show.
 */
class OpenRedEnvelopeDialog : BaseCommDialog() {
    @set:JvmName("setSeeDetailCallbackValue")
    var seeDetailCallback: (() -> Unit)? = null
    private var bean: ObChatBean? = null
    private var roomType: RoomType = RoomType._彩票
    private var roomId: String = ""
    private var roomName: String = ""
    private var disposable: Disposable? = null

    fun setSeeDetailCallback(callback: () -> Unit) {
        seeDetailCallback = callback
    }

    @SuppressLint("CheckResult")
    override fun fill(root: LinearLayout) {
        val chat = bean
        root.addView(android.widget.ImageView(requireContext()).apply { loadHead(chat?.avatar) }, dp(48), dp(48))
        addText(root, chat?.nickname ?: chat?.msgUserName, true)
        addText(root, chat?.extrasBean?.redTitle ?: chat?.content ?: getString(R.string.恭喜发财大吉大利), false)
        addButton(root, getString(R.string.领取红包)) {
            val id = chat?.extrasBean?.redId ?: chat?.id ?: return@addButton
            disposable?.dispose()
            disposable = RedEnvelopeRepository.receive(roomType, roomId, roomName, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success) {
                        chat?.extrasBean?.meOpeRedEnvelope = true
                        dismissAllowingStateLoss()
                        seeDetailCallback?.invoke()
                    } else {
                        ToastUtils.showShort(response.msg ?: response.message)
                    }
                }, { e -> ToastUtils.showShort(e.message) })
        }
        addButton(root, getString(R.string.查看详情)) {
            dismissAllowingStateLoss()
            seeDetailCallback?.invoke()
        }
        addButton(root, getString(R.string.关闭)) { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(bean: ObChatBean, type: RoomType, roomId: String, roomName: String) =
            OpenRedEnvelopeDialog().apply {
                this.bean = bean
                this.roomType = type
                this.roomId = roomId
                this.roomName = roomName
            }
    }
}
