package com.alnonia.module_member.main2.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.PushTokenResponse
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.databinding.SportDialogAlreadySelectBinding
import com.alnonia.module_member.databinding.SportDialogPassBarrierBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.socket.OddsWebSocket
import obfuse.NPStringFog
import rdc.live.common.ext.getDrawableRes
import rdc.live.common.util.UIUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var listSelect: MutableList<BetInfoDto> = ArrayList()
    private var passTypeAdapter: PassTypeAdapter? = null
    private var alreadySelectedAdapter: FixationAdapter? = null
    private var popupWindow: PopupWindow? = null
    private var popupWindowSelected: PopupWindow? = null
    private var listPass: MutableList<PassInfoDto>? = null
    private var mWebSocket: OddsWebSocket? = null
    private var multiple = 1
    private var sportOrderBetDto: SportOrderBetDto? = null
    var isCalculateMax = false
    @JvmField
    var mPopupWindow: PopupWindow? = null
    var matchIdList: MutableList<String> = ArrayList()

    /* 弹出过关方式的dialog */
    fun showPassTypeDialog() {
        // 关闭已选提示弹窗
        popupWindowSelected?.dismiss()
        if (popupWindow?.isShowing == true) {
            return
        }
        val window = PopupWindow()
        popupWindow = window
        val dialog = SportDialogPassBarrierBinding.inflate(LayoutInflater.from(mContext), null, false)
        initPopView(dialog, window)
        dialog.root.run {
            window.contentView = this
        }
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.root.measure(0, 0)
        val mDropImgW = dialog.root.measuredWidth
        val mDropImgH = dialog.root.measuredHeight
        //获取底部栏在屏幕上的位置
        val location = IntArray(2)
        viewBinding.layoutBottom.getLocationOnScreen(location)
        //x轴 +view宽/2  -弹出框宽/2 让框居中
        window.setBackgroundDrawable(mContext.getDrawableRes(R.drawable.shape_r10_white_top))
        window.isOutsideTouchable = false
        window.showAtLocation(
            viewBinding.layoutBottom,
            Gravity.NO_GRAVITY,
            location[0] + viewBinding.layoutBottom.width / 2 - mDropImgW / 2,
            location[1] - mDropImgH
        )
        viewBinding.vGrey.layoutParams.height = viewBinding.flRoot.height - viewBinding.layoutBottom.height
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener {
            window.dismiss()
        }
        window.setOnDismissListener {
            viewBinding.vGrey.visibility = View.GONE
        }
    }

    /* 展示已选择 */
    fun showSelected() {
        popupWindow?.dismiss()
        if (popupWindowSelected?.isShowing == true) {
            return
        }
        val window = PopupWindow()
        popupWindowSelected = window
        val dialog =
            SportDialogAlreadySelectBinding.inflate(LayoutInflater.from(mContext), null, false)
        initSelectedPopView(dialog, window)
        dialog.root.run {
            popupWindowSelected?.contentView = this
        }
        popupWindowSelected?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowSelected?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.root.measure(0, 0)
        val mDropImgW = dialog.root.measuredWidth
        val mDropImgH = dialog.root.measuredHeight
        //获取底部栏在屏幕上的位置
        val location = IntArray(2)
        viewBinding.layoutBottom.getLocationOnScreen(location)
        //x轴 +view宽/2  -弹出框宽/2 让框居中
        popupWindowSelected?.setBackgroundDrawable(mContext.getDrawableRes(rdc.l161.R.drawable.shape_r20_white_top))
        popupWindowSelected?.isOutsideTouchable = false
        popupWindowSelected?.showAtLocation(
            viewBinding.layoutBottom,
            Gravity.NO_GRAVITY,
            location[0] + viewBinding.layoutBottom.width / 2 - mDropImgW / 2,
            location[1] - mDropImgH
        )
        viewBinding.vGrey.layoutParams.height = viewBinding.flRoot.height - viewBinding.layoutBottom.height
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener {
            window.dismiss()
        }
        window.setOnDismissListener {
            viewBinding.vGrey.visibility = View.GONE
        }
    }

    private fun startConnectSocket(it: PushTokenResponse?) {
        it?.data?.apply {
            pushToken?.let { it1 ->
                mWebSocket?.startSocketConnect(
                    String.format(NPStringFog.decode(""), it1)
                )
            }
        }
    }

    /**
     * 根据已选的过关方式更新按钮文字
     */
    private fun updatePassButtonText() {
        val passNames = StringBuilder()
        listPass ?: return
        for (item in listPass!!) {
            if (item.isChecked) {
                passNames.append(item.passName).append(NPStringFog.decode(""))
            }
        }
        if (passNames.isNotEmpty()) {
            passNames.replace(passNames.length - 1, passNames.length, NPStringFog.decode(""))
            val result = passNames.toString()
            viewBinding.tvCenterButton.text = result
        } else {
            viewBinding.tvCenterButton.text = rdc.l161.R.string.过关方式.xmlToString()
        }
    }

    /**
     * 立刻投注
     */
    open fun betRightNow(isOneBet: Boolean) {
        if (multiple <= 0) {
            ToastUtils.showShort(rdc.l161.R.string.倍数必须大于0.xmlToString())
            return
        }
        if (listSelect.isEmpty()) {
            ToastUtils.showShort(rdc.l161.R.string.请先选择投注数据.xmlToString())
            return
        }

        var isPass = false
        val passNames = StringBuilder()
        listPass?.let {
            for (item in it.withIndex()) {
                if (item.value.isChecked) {
                    isPass = true
                    passNames.append(item.value.passId).append(NPStringFog.decode(""))
                }
            }
        }
        if (!isPass) {
            ToastUtils.showShort(rdc.l161.R.string.请选择过关方式.xmlToString())
            return
        }
        if (passNames.length > 1) {
            sportOrderBetDto?.passType = passNames.substring(0, passNames.length - 1).toString()
        }
        if (UserManager.isLogin()) {
            orderBet(sportOrderBetDto, isOneBet)
        } else {
            UIUtils.openLoginActivity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteOne(dto: BetItemDto) {
        deleteOneBetItem(dto)
        alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
        notifyMatchList(dto)
        setCountText(listSelect.size)
        listPass = getLink(listSelect.size)
        passTypeAdapter?.setNewInstance(listPass?.toMutableList())
    }

    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        return if (mPopupWindow != null) {
            val popupWindowContentView = mPopupWindow?.contentView
            if (ev != null && popupWindowContentView != null) {
                // 按下位置在弹窗内容之外时关闭弹窗
                if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                    if (isTouchViewOut(popupWindowContentView, ev)) {
                        mPopupWindow?.dismiss()
                    }
                }
            }
            true
        } else {
            super.dispatchChildTouchEvent(ev)
        }
    }

}
