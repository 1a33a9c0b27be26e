package rdc.live.common.util

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.icu.text.Transliterator
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.user.amount.RechargeNewFragment
import com.alnonia.module_member.user.task.RecordAwardTaskFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/** Resources, the main-thread handler, screen sizes and the app's common screens. */
object UIUtils {

    private const val PATH_LOGIN = "/member/aty/login"
    private const val PATH_REGISTER = "/member/aty/register"
    private const val PATH_SERVICE = "/member/aty/service"
    private const val PATH_SET_PAY_PASS = "/member/aty/setPayPass"
    private const val WALLET_ACTIVITY = "com.alnonia.module_member.personal.page.MyWalletActivity"
    private const val SEARCH_SPORT_FRAGMENT = "com.alnonia.module_member.main3.fragment.SearchSportFragment"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var lastClickTime = 0L

    @JvmStatic
    fun getResources(): Resources = Utils.getApp().resources

    @JvmStatic
    fun getString(@StringRes id: Int): String = Utils.getApp().getString(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    @JvmStatic
    fun getHandler(): Handler = mainHandler

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    @JvmStatic
    fun dip2px(dp: Float): Int = SizeUtils.dp2px(dp)

    /** True when called again within 500 ms of the last call that returned false. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500) return true
        lastClickTime = now
        return false
    }

    /** The text with Chinese characters written in pinyin (lower case, no tones), for sorting and indexing. */
    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text).replace(" ", "")
        } catch (e: Exception) {
            text.lowercase()
        }
    }

    @JvmStatic
    fun openLoginActivity() {
        ARouter.getInstance().build(PATH_LOGIN).navigation()
    }

    @JvmStatic
    fun openRegisterActivity() {
        ARouter.getInstance().build(PATH_REGISTER).navigation()
    }

    @JvmStatic
    fun openServiceActivity() {
        ARouter.getInstance().build(PATH_SERVICE).navigation()
    }

    /** The screen that sets the fund (payment) password. */
    @JvmStatic
    fun openPasswordZJActivity() {
        ARouter.getInstance().build(PATH_SET_PAY_PASS).navigation()
    }

    /** The sports-match search screen (hosted by FragmentParentActivity). */
    @JvmStatic
    fun openSearchActivity() {
        @Suppress("UNCHECKED_CAST")
        FragmentParentActivity.startFragment(null, Class.forName(SEARCH_SPORT_FRAGMENT) as Class<out Fragment>)
    }

    /** The task centre's reward records. */
    @JvmStatic
    fun openVipIntegralActivity() {
        FragmentParentActivity.startFragment(null, RecordAwardTaskFragment::class.java)
    }

    /** The recharge page (hosted by FragmentParentActivity). */
    @JvmStatic
    fun openRechargeActivity() = FragmentParentActivity.startFragment(null, RechargeNewFragment::class.java)

    /** Withdrawing starts in the wallet screen. */
    @JvmStatic
    fun openWithdrawActivity() = openWallet()

    private fun openWallet() {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent().setClassName(context, WALLET_ACTIVITY)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
