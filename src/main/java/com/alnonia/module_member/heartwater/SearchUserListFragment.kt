/*
 * Shows a searchable list of users of one type on top of DataListFragment, which builds its
 * request from getRequestParams and loads pages through GreatgodViewModel. New search text arrives
 * as a String event on the default EventBus; it overwrites a request parameter and reloads the
 * list with a loading indicator. Tapping an item's child view toggles that user's follow state,
 * and tapping the row opens their home page. Both taps require login; a logged-out user gets a
 * login dialog instead.
 */
package com.alnonia.module_member.heartwater

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.heartwater.adapter.LotteryExpertAdapter
import com.alnonia.module_member.heartwater.viewmodel.GreatgodViewModel
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.alnonia.module_member.user.GreatGodHomeFragment
import com.alnonia.module_member.utils.MyDialogUtils
import obfuse.NPStringFog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 搜索
 */
class SearchUserListFragment(private val userType:Int = 1, private val nickname:String? = NPStringFog.decode("")):DataListFragment<UserInfoDTO, GreatgodViewModel>() {

    private val expertAdapter: LotteryExpertAdapter = LotteryExpertAdapter()
    override fun getImpleAdapter(): LotteryExpertAdapter = expertAdapter
    override fun getItemLineSize(): Int = 1

    /**
     * Builds the base query from the constructor values. A null nickname is sent as an empty
     * string, and the no-argument form sends userType 1.
     */
    override fun getRequestParams(): ArrayMap<String, Any> {
        val params = ArrayMap<String, Any>()
        params[NPStringFog.decode("")] = userType
        params[NPStringFog.decode("")] = nickname.orEmpty()
        return params
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be registered before any search text is posted, or
        // updateSearchKeywords misses it. It is unregistered when the view is destroyed.
        EventBus.getDefault().register(this)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (UserManager.isLogin()){
            val item = expertAdapter.getItem(position)
            // Passes the current follow flag and guruId, then observes the returned LiveData with
            // this fragment as owner. The emitted value itself is never read.
            val data = (viewModel as GreatgodViewModel).followStatus(item.hasFollowed,item.guruId)
            data.observe(this) {
                // The row's state is flipped locally rather than reloaded, and only the changed
                // position is redrawn.
                item.hasFollowed = !item.hasFollowed
                expertAdapter.notifyItemChanged(position)
                if (item.hasFollowed) {
                    val msg = rdc.l161.R.string.关注成功.xmlToString()
                    // A toast appears only when the text is non-blank, the app is in the
                    // foreground and the text passes the string filters. Any toast already showing
                    // is cancelled first, so quick repeated taps do not queue messages.
                    if (!msg.isNullOrBlank() && AppUtils.isAppForeground()
                        && msg.toString().lowercase() != NPStringFog.decode("")
                        && !msg.toString().contains("cancelled") && !msg.toString()
                            .contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                    }
                } else {
                    val msg = rdc.l161.R.string.取消关注成功.xmlToString()
                    if (!msg.isNullOrBlank() && AppUtils.isAppForeground()
                        && msg.toString().lowercase() != NPStringFog.decode("")
                        && !msg.toString().contains("cancelled") && !msg.toString()
                            .contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                    }
                }
            }
        }else MyDialogUtils.showNeedLoginByTravel()

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (UserManager.isLogin()){
            // A null guruId is replaced by a fallback string, and this list's userType is
            // forwarded.
            GreatGodHomeFragment.startFragment(context, expertAdapter.getItem(position).guruId?:NPStringFog.decode(""),userType)
        }else MyDialogUtils.showNeedLoginByTravel()
    }

    /**
     * Runs on the main thread. Any String posted to the default bus reaches every registered
     * instance, so both result tabs reload together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSearchKeywords(key:String){
        mParams[NPStringFog.decode("")] = key
        loadData(showLoading = true)
    }

}
