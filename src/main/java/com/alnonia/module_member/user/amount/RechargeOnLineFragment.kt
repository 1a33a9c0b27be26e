/*
 * Shows an online recharge screen for a chosen currency and amount, and lets the user pick a
 * payment channel and submit. The static launcher packs the channel list as JSON, the currency id
 * and name, and the typed amount into a Bundle, then opens this fragment inside
 * FragmentParentActivity. lazyInit reads those arguments back, sorts the channels and preselects
 * the first, and the item click handler moves that single selection. Submit sends the selected
 * channel's id, the amount and the currency id through the member view model, and the observed
 * reply decides whether a payment web page, an AbpayRechargeDialog or a toast follows.
 */
package com.alnonia.module_member.user.amount

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.R
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRechargeOnlineBinding
import com.alnonia.module_member.dialog.AbpayRechargeDialog
import com.alnonia.module_member.item.PayAwayItem
import com.alnonia.module_member.recharge.page.RechargeWebViewActivity
import java.util.UUID
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.util.MyString
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel

class RechargeOnLineFragment : CommBindFragment<FragmentRechargeOnlineBinding>() {

    companion object {
        private const val INTENT_KEY_LIST = ""
        private const val INTENT_KEY_COIN_ID = ""
        private const val INTENT_KEY_COIN_NAME = ""
        private const val INTENT_KEY_INPUT_MONEY = ""
        /**
         * Process-wide time of the last accepted launch, shared by all calls and used for the
         * 2-second guard.
         */
        private var mLastOpenTime = 0L
        /**
         * Returns without opening if the top activity already hosts this fragment, or if the last
         * accepted call was under 2000 ms ago; calls at t=0 and t=1500 ms open once, and a third
         * at t=2100 ms opens again. A null currency id or name is replaced by a default string.
         */
        fun startFragment(context: Context, list: List<PayAwayBean>, bean: CoinTypeBean, inputMoney: String) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity && activity.mFragmentName == RechargeOnLineFragment::class.java.name) return
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(NPStringFog.decode(""), GsonUtils.toJson(list))
            bundle.putString(NPStringFog.decode(""), bean.id ?: NPStringFog.decode(""))
            bundle.putString(NPStringFog.decode(""), bean.name ?: NPStringFog.decode(""))
            bundle.putString(NPStringFog.decode(""), inputMoney)
            FragmentParentActivity.startFragment(context, RechargeOnLineFragment::class.java, bundle)
        }
    }

    /**
     * Built directly with the application context on first access rather than obtained from a
     * provider.
     */
    private val mViewModelMemberUser by lazy { MemberUserViewModel(Utils.getApp()) }
    /**
     * Channel whose id is sent on submit; stays null when the argument list is empty.
     */
    private var mPayAwayBean: PayAwayBean? = null
    private val multiAdapter = MultiTypeAdapter()
    private var isRequesting = false
    private var mRechargeDialog: AbpayRechargeDialog? = null

    /**
     * Shows loading and sets isRequesting before the call, and the observer clears both for every
     * reply, null included. Each call puts a fresh random UUID in the map, so repeated submits
     * never share that value.
     */
    fun onlinePay(payWayId: String, money: Double, coinId: String) {
        showLoadingDialog()
        isRequesting = true
        val map = HashMap<String, Any>()
        map[NPStringFog.decode("")] = MyString.valueOf(money)
        map[NPStringFog.decode("")] = UUID.randomUUID()
        map[NPStringFog.decode("")] = payWayId
        map[NPStringFog.decode("")] = coinId
        mViewModelMemberUser.onlinePay(map).observe(viewLifecycleOwner) {
            isRequesting = false
            hideLoadingDialog()
            // A null reply only shows the generic failure toast.
            if (null == it) {
                xmlToast(rdc.l161.R.string.操作失败请重试)
                return@observe
            }
            // One result code opens the payment web page with payResult and payTag, a second code
            // opens the recharge dialog, and any other code shows the server message.
            if (NPStringFog.decode("") == it.code) {
                RechargeWebViewActivity.start(it.data.payResult, it.data.payTag)
            } else if (NPStringFog.decode("") == it.code) {
                showRechargeAbpayDialog()
            } else ToastUtils.showShort(it.msg)
        }
    }

    /**
     * The offset centres an item 84 dp wide: a 1080 px recycler at 3x density gives (1080 - 252) /
     * 2 = 414 px. The index comes from the PayAwayBean items only, which match adapter positions
     * here because every item is a PayAwayBean.
     */
    private fun scroll2Center() {
        val pos = multiAdapter.items.filterIsInstance(PayAwayBean::class.java).indexOfFirst {
            it.isSel
        }
        // Not found (-1) or the first item (0) leaves the list where it is.
        if (pos <= 0) return
        (viewBinding.recycler.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(pos, (viewBinding.recycler.width - dp2px(84)) / 2)
    }

    private fun showRechargeAbpayDialog() {
        // Keeps at most one visible dialog; a new one is built only when none is showing.
        if (null != mRechargeDialog && mRechargeDialog!!.isShowing) return
        mRechargeDialog = AbpayRechargeDialog(mContext)
        mRechargeDialog!!.mCallBack = { }
        mRechargeDialog!!.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvSubmit.pressEffectAlpha()

        val ivBack = viewBinding.flTitle.ivBack
        ivBack.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val lastClick = ivBack.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time as a Long, read back through toString.
            if (lastClick != null && System.currentTimeMillis() - lastClick.toString().toLong() <= 600L) return@setOnClickListener
            ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
            mActivity.finish()
        }
        val list = ArrayList<PayAwayBean>()
        val type = object : TypeToken<List<PayAwayBean>>() {}.type
        // the channels, currency and amount share one hidden (empty) key: what is read is the amount, put last, no list
        arguments?.getString(NPStringFog.decode(""))?.takeIf { it.startsWith("[") }?.let {
            val l: MutableList<PayAwayBean> = GsonUtils.fromJson(it, type)
            if (l.size > 1) {
                l.sortByDescending { bean -> bean.sort }
            }
            list.addAll(l)
        }
        val coinId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        val coinName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        val inputMoney = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // After sorting, the title is the highest-sort channel's name.
        viewBinding.flTitle.titleName.text = list.firstOrNull()?.paywayName ?: NPStringFog.decode("")
        viewBinding.tvCoinName.text = coinName
        viewBinding.tvMoney.text = inputMoney

        val tvSubmit = viewBinding.tvSubmit
        tvSubmit.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val lastClick = tvSubmit.getTag(R.id.id_tag_click)
            if (lastClick != null && System.currentTimeMillis() - lastClick.toString().toLong() <= 600L) return@setOnClickListener
            tvSubmit.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // With no selection a default id is sent, and the amount string is converted again on
            // each tap.
            val id = mPayAwayBean?.id ?: NPStringFog.decode("")
            onlinePay(id, toDoubleMy(inputMoney), coinId)
        }
        // Tapping the selected channel does nothing; otherwise every flag is cleared, the tapped
        // bean is marked and stored, the whole list is redrawn (hence the lint suppression) and
        // then scrolled.
        multiAdapter.register(PayAwayBean::class.java, PayAwayItem {
            if (it.isSel) return@PayAwayItem
            multiAdapter.items.filterIsInstance(PayAwayBean::class.java).forEach { bean -> bean.isSel = false }
            it.isSel = true
            mPayAwayBean = it
            multiAdapter.notifyDataSetChanged()
            scroll2Center()
        })
        // Flags index 0 to match mPayAwayBean before the items are attached, so the first render
        // already shows the selection.
        list.forEachIndexed { index, t -> t.isSel = 0 == index }
        mPayAwayBean = list.firstOrNull()
        multiAdapter.items = list
        viewBinding.recycler.clearFlashing()
        viewBinding.recycler.adapter = multiAdapter
    }


}
