/*
 * Shows the languages the user can pick and asks for confirmation before switching the app
 * language. lazyInit builds the rows from the language now in use and the AppConfig flags, then
 * registers LanguageItem with the shared adapter. Tapping an unselected row marks it, sets
 * hasShowDialog and opens showDialog. In that dialog, confirm calls LanguageUtil.changeLanguage,
 * cancel restores the marks from the current language, and dismiss clears the flag. The
 * companion's startFragment opens the screen through FragmentParentActivity and skips repeat
 * opens.
 */
package com.alnonia.module_member.lottery.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.LanguageBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLanguageBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.LanguageItem
import com.talvinor.LanguageUtil

import rdc.l161.R
import rdc.live.common.ext.pressEffectAlpha

import obfuse.NPStringFog

class LanguageFragment : CommBindFragment<FragmentLanguageBinding>() {

    /**
     * Set when a dialog is requested and cleared only by its dismiss callback, so a second dialog
     * cannot stack while one is open.
     */
    private var hasShowDialog = false
    /**
     * Shared by lazyInit and the cancel callback; each row's sel flag on its LanguageBean drives
     * the displayed selection.
     */
    private val multiAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    private fun showDialog(bean: LanguageBean) {
        val dialog = NoticeDialog.newInstance()
        dialog.setTitle(xmlToString(R.string.hintTitle))
        dialog.setContent(xmlToString(R.string.确定变更语系后APP将重新启动))
        dialog.setJsonName1(NPStringFog.decode(""))
        dialog.setJsonName2(NPStringFog.decode(""))
        dialog.setShowCancel(true)
        dialog.setDismissCallback { hasShowDialog = false }
        dialog.setConfirmCallback { LanguageUtil.changeLanguage(bean.language) }
        // On cancel, restore the selection to the language currently in use
        dialog.setCancelCallback {
            multiAdapter.items.forEach {
                if (it is LanguageBean) {
                    // Matches by the enum's name against the language in use, so only the in-use
                    // row ends up marked again.
                    it.sel = it.language.name == LanguageUtil.getCurrentLanguage().name
                }
            }
            multiAdapter.notifyDataSetChanged()
        }
        dialog.setMGravity(Gravity.CENTER)
        // Width is a fraction of the screen, e.g. a 1080 px wide screen gives 1080 × 0.7777778 ≈
        // 840 px after toInt.
        dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
        dialog.setCanTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show(childFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.ivBack.pressEffectAlpha()
        // Ignore repeated clicks within 600 ms
        viewBinding.ivBack.setOnClickListener {
            // The tag holds the last accepted click time in milliseconds and is null before the
            // first click. A click at 10,000 followed by one at 10,400 differs by only 400, so the
            // second is ignored.
            val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
            if (null == tag || System.currentTimeMillis() - tag.toString()
                    .toLong() > 600
            ) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        val view = LanguageItem()
        // Tapping the already selected row closes the screen in either state. Other rows open a
        // confirmation only when no dialog is showing.
        view.setOnItemClick { bean ->
            if (!hasShowDialog) {
                if (!bean.sel) {
                    hasShowDialog = true
                    multiAdapter.items.forEach {
                        if (it is LanguageBean) {
                            // Marks the tapped row before confirmation so the pending choice is
                            // visible while the dialog is up.
                            it.sel = it.name == bean.name
                        }
                    }
                    multiAdapter.notifyDataSetChanged()
                    showDialog(bean)
                } else {
                    mActivity.finish()
                }
            } else if (bean.sel) {
                mActivity.finish()
            }
        }

        multiAdapter.register(LanguageBean::class.java, view)
        val list: MutableList<LanguageBean> = ArrayList()
        // Used to preselect the row whose language is already active.
        val language = LanguageUtil.getCurrentLanguage()
        if (AppConfig.useChineseAndEnglish()) {
            list.add(
                LanguageBean(
                    LanguageUtil.SupportLanguage.CHINESE_SIMPLIFIED,
                    R.drawable.icon_language_cn,
                    xmlToString(R.string.简体中文_不翻译),
                    language == LanguageUtil.SupportLanguage.CHINESE_SIMPLIFIED
                )
            )

            // English is added only when isCSZH or isDebug is true; otherwise the list holds
            // simplified Chinese alone.
            if (AppConfig.isCSZH() || AppConfig.isDebug) {
                list.add(
                    LanguageBean(
                        LanguageUtil.SupportLanguage.ENGLISH,
                        R.drawable.icon_language_en,
                        xmlToString(R.string.英语_不翻译),
                        language == LanguageUtil.SupportLanguage.ENGLISH
                    )
                )
            }

        } else {
            list.add(
                LanguageBean(
                    LanguageUtil.SupportLanguage.CHINESE_SIMPLIFIED,
                    R.drawable.icon_language_cn,
                    xmlToString(R.string.简体中文_不翻译),
                    language == LanguageUtil.SupportLanguage.CHINESE_SIMPLIFIED
                )
            )

            if (AppConfig.isCSZH() || AppConfig.isDebug) {
                list.add(
                    LanguageBean(
                        LanguageUtil.SupportLanguage.ENGLISH,
                        R.drawable.icon_language_en,
                        xmlToString(R.string.英语_不翻译),
                        language == LanguageUtil.SupportLanguage.ENGLISH
                    )
                )
            }
        }
        multiAdapter.items = list
        viewBinding.recycler.adapter = multiAdapter
    }

    companion object {

        /**
         * Kept in the companion, so the throttle applies across instances for the life of the
         * process.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(context: Context) {
            val activity = ActivityUtils.getTopActivity()
            // Returns when the top activity already hosts this fragment.
            if (activity is FragmentParentActivity && activity.mFragmentName == LanguageFragment::class.java.name) {
                return
            }

            // With a last open at 5,000 ms, a call at 6,500 gives 1,500 < 2,000 and returns
            // without opening.
            if (System.currentTimeMillis() - mLastOpenTime < 2 * 1000L) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            val bundle = Bundle()
            FragmentParentActivity.startFragment(
                context,
                LanguageFragment::class.java,
                bundle
            )
        }
    }
}
