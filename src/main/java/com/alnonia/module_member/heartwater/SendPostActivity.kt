/*
 * Runs the screen for writing a new post or editing an existing one, with a plain title field and
 * a rich content editor. initView reads the launch extras and sets up panel shifting for the soft
 * keyboard, then calls initViews, addOnClick, addObserve and initData in that order. The title and
 * content fields follow the two editors through their change listeners, and are overwritten when a
 * post or the last post is loaded. The save button sends them as a new post when postId is empty
 * and as an update otherwise. Four HeartWaterViewModel LiveData streams drive the loading dialog,
 * the toasts and the closing of the screen.
 */
package com.alnonia.module_member.heartwater

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.FragmentSendPostBinding
import com.alnonia.module_member.heartwater.beans.ColorBeans
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.StringUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Gets its binding and the shared mLoadingDialog from CommBindActivity; all setup starts in the
 * initView override further down.
 */
class SendPostActivity : CommBindActivity<FragmentSendPostBinding>() {
    /**
     * Written only by the keyboard callback in initView; the two editor touch listeners and
     * dispatchTouchEvent act only while it is true.
     */
    private var isKeyOpen = false //软键盘是否打开
    /**
     * Last upward shift worked out for llMain while the keyboard is open, kept so that touching
     * the content editor can restore it after touching the title has reset it to 0.
     */
    private var mLastTransY = 0f
    /**
     * Fixed when the instance is built: _快乐6合彩 when AppConfig.useHappy6() is true, else _新澳门6H. It
     * is used as the initial lotteryId and again as the fallback when the intent has no lottery
     * extra.
     */
    private val mDefaultLotteryId =
        if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id
    /**
     * Read only after an update succeeds, to open PostInfoActivity for that post; if it is null,
     * the screen just finishes.
     */
    private var mPostInfoBean: PostBean? = null
    /**
     * Created lazily on first access, which is the first observe call in addObserve, and kept for
     * the life of this activity instance.
     */
    private val viewModel: HeartWaterViewModel by lazy { HeartWaterViewModel() }

    /**
     * Empty means a new post: it picks the button texts in initViews, whether initData loads a
     * post, and whether save calls postSave or postUpdate.
     */
    var postId: String? = null //帖子id

    /**
     * Mirror of the title field: the TextWatcher writes it, loaded posts overwrite it, and the
     * save button reads it.
     */
    var title: String? = null

    /**
     * Mirror of the content editor's HTML: the text change listener writes it, loaded posts
     * overwrite it, and save reads it. It is also the value restored when an edit goes over the
     * length limit.
     */
    var content: String? = null

    /**
     * 0 默认 1=只上次标题 2=只上次内容
     */
    var pressedType: Int = 0

    /**
     * Both lateinit lists must be assigned in initView before initViews and addOnClick run, since
     * both read element 0; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tvColorList: MutableList<ColorBeans>

    /**
     * A separate list from tvColorList (each comes from its own getColorList call), so the isSel
     * flags of text color and background color never share objects.
     */
    lateinit var tvBgColorList: MutableList<ColorBeans>

    /**
     * Replaced in initView by the intent extra when one is present. It selects the screen title,
     * goes with every new post, and is passed to getAppLastPost and PostInfoActivity.
     */
    var lotteryId: String = mDefaultLotteryId

    companion object {
        /**
         * Starts this screen unless the xinshui maintenance flag is set. The id, memberId, bean
         * and from arguments travel as extras that initView reads back as postId, the PostBean and
         * fromHistory.
         */
        fun startActivity(
            context: Context,
            id: String,
            memberId: String,
            bean: PostBean?,
            from: Boolean
        ) {
            // A null LiveData value or a null first element counts as not in maintenance; only an
            // explicit true shows the toast and skips the launch.
            if (AppWeihuLiveData.isInMaintenanceXinShui.value?.first == true) {
                R.string.维护中.xmlToast()
                return
            }
            context.startActivity(
                Intent(
                    context,
                    SendPostActivity::class.java
                ).apply {
                    putExtra(NPStringFog.decode(""), id)
                    putExtra(NPStringFog.decode(""), memberId)
                    putExtra(NPStringFog.decode(""), bean)
                    putExtra(NPStringFog.decode(""), from)
                }
            )
        }

        private const val INTENT_KEY_FROM_HISTORY = ""
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_POST_INFO = ""
        private const val INTENT_KEY_LOTTERY_ID = ""
    }

    private fun addObserve() {
        // Each of the four observers follows the same pattern: Start shows the loading dialog,
        // SuccessRefresh and FailRefresh dismiss it, and a failure toasts the exception while
        // keeping the screen open so the user can retry.
        viewModel.postSaveLiveData.observe(this, MyObserver(success = { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showLong(R.string.发帖成功)
                    finish()
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        }))

        // After a successful edit, the screen finishes and then opens the post's detail page with
        // the bean's id and memberId and the current lotteryId.
        viewModel.postUpdateLiveData.observe(this, MyObserver(success = { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showLong(R.string.编辑成功)
                    finish()
                    // finish() only marks this activity for closing, so the following
                    // startActivity call still runs with this as its context.
                    mPostInfoBean?.let {
                        PostInfoActivity.startActivity(
                            this,
                            it.id,
                            it.memberId,
                            lotteryId
                        )
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        }))

        // Fills both editors from the loaded post when editing. A blank title or content leaves
        // that editor as it is rather than clearing it.
        viewModel.postInfoLiveData.observe(this, MyObserver(success = { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.data?.let {
                        title = it.title
                        content = it.content
                        if (!StringUtils.isEmptyAll(title)) {
                            // setText fires the title TextWatcher, which stores the trimmed text
                            // back into title.
                            viewBinding.richEditorTitle.setText(title)
                        }
                        if (!StringUtils.isEmptyAll(content)) {
                            viewBinding.richEditorContent.html = content
                        }
                        // auditStatus 0 shows the waiting text and disables save, 2 shows the
                        // server's auditRemark and keeps save enabled, and any other value hides
                        // the status line.
                        when (it.auditStatus) {
                            0 -> {
                                viewBinding.tvPostStatus.visible()
                                viewBinding.tvPostStatus.setText(R.string.审核中请稍后.xmlToString())
                                viewBinding.tvPostStatus.setTextColor(
                                    ColorUtil.parseColor(NPStringFog.decode(""))
                                )
                                viewBinding.tvSave.isEnabled = false
                            }

                            2 -> {
                                viewBinding.tvPostStatus.visible()
                                viewBinding.tvPostStatus.text = it.auditRemark
                                viewBinding.tvPostStatus.setTextColor(
                                    ColorUtil.parseColor(NPStringFog.decode(""))
                                )
                                viewBinding.tvSave.isEnabled = true
                            }

                            else -> {
                                viewBinding.tvSave.isEnabled = true
                                viewBinding.tvPostStatus.gone()
                            }
                        }
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }

                else -> {}
            }
        }
        ))

        // Loads the user's last post for the current lotteryId; pressedType, set by the button
        // that started the request, decides which parts are copied in.
        viewModel.appLastPostLiveData.observe(
            this, MyObserver(success = { state ->
                when (state) {
                    is DataState.Start -> mLoadingDialog?.show()
                    is DataState.SuccessRefresh -> {
                        mLoadingDialog?.dismiss()
                        state.data?.let {
                            // Type 0 copies both title and content, and each editor keeps its text
                            // when the incoming part is blank.
                            if (pressedType == 0) {
                                title = it.title
                                content = it.content
                                if (!StringUtils.isEmptyAll(title)) {
                                    viewBinding.richEditorTitle.setText(title)
                                }
                                if (!StringUtils.isEmptyAll(content)) {
                                    viewBinding.richEditorContent.html = content
                                }
                            } else {
                                // Type 1 takes the title and puts the decoded default into content
                                // and the content editor; type 2 mirrors this by taking the
                                // content and putting the decoded default into title. Any other
                                // value changes nothing.
                                if (pressedType == 1) {
                                    title = it.title
                                    content = NPStringFog.decode("")
                                    viewBinding.richEditorContent.html = content
                                    if (!StringUtils.isEmptyAll(title)) {
                                        viewBinding.richEditorTitle.setText(title)
                                    }
                                } else if (pressedType == 2) {
                                    content = it.content
                                    title = NPStringFog.decode("")
                                    viewBinding.richEditorTitle.setText(title)
                                    if (!StringUtils.isEmptyAll(content)) {
                                        viewBinding.richEditorContent.html = content
                                    }
                                }
                            }
                        }
                    }

                    is DataState.FailRefresh -> {
                        mLoadingDialog?.dismiss()
                        state.exc.toast()
                    }

                    else -> {}
                }
            }))
    }

    /**
     * Wires every button. Its closing lines set the editor's starting style, which is the first
     * entry of tvColorList, a transparent background, focus and left alignment with ivLeft
     * selected, so it must run after tvColorList is assigned.
     */
    private fun addOnClick() {
        viewBinding.run {
            viewBack.click {
                finish()
            }
            tvCancel.click {
                this@SendPostActivity.finish()
            }
            // Each of the three last-post buttons clears editor focus and sets pressedType before
            // the request, because the observer reads pressedType when the answer arrives.
            addLastTheme.click {
                viewBinding.richEditorContent.clearFocusEditor()
                pressedType = 0
                viewModel.getAppLastPost(lotteryId)
            }
            addLastTitle.click {
                pressedType = 1
                viewBinding.richEditorTitle.clearFocus()
                viewBinding.richEditorContent.clearFocusEditor()
                viewModel.getAppLastPost(lotteryId)
            }
            addLastContent.click {
                pressedType = 2
                viewBinding.richEditorTitle.clearFocus()
                viewBinding.richEditorContent.clearFocusEditor()
                viewModel.getAppLastPost(lotteryId)
            }
            // Checks the title first and then the content, and stops at the first empty one, so
            // only one prompt toast shows per tap.
            tvSave.click {
                viewBinding.richEditorContent.clearFocusEditor()
                if (StringUtils.isEmptyAll(title)) {
                    R.string.请输入标题.xmlToast()
                    return@click
                }
                if (StringUtils.isEmptyAll(content)) {
                    R.string.请输入内容.xmlToast()
                    return@click
                }
                // The 发送中 toast is shown before the request starts and does not depend on its
                // result; completion is handled by the postSave and postUpdate observers.
                R.string.发送中.xmlToast()
                //编辑 和 发送
                // 参数不一样而已
                if (StringUtils.isEmptyAll(postId)) {
                    //新帖发送功能
                    viewModel.postSave(
                        title.orEmpty(),
                        content.orEmpty(),
                        lotteryId,
                    )
                } else {
                    //编辑功能
                    viewModel.postUpdate(
                        postId.orEmpty(),
                        title.orEmpty(),
                        content.orEmpty(),
                    )
                }
            }
            //加粗
            ivLeft.click {
                // Both branches call setBold, so every tap sends the same command to the editor,
                // and only the icon's selected state flips.
                viewBinding.ivLeft.setSelected(!viewBinding.ivLeft.isSelected())
                viewBinding.ivLeft.let {
                    if (it.isSelected()) {
                        viewBinding.richEditorContent.setBold()
                    } else {
                        viewBinding.richEditorContent.setBold()
                    }
                }
            }
            //斜体
            ivRight.click {
                // As with bold, both branches call setItalic, and only ivRight's selected state
                // differs between taps.
                viewBinding.ivRight.setSelected(!viewBinding.ivRight.isSelected())
                viewBinding.ivRight.let {
                    if (it.isSelected()) {
                        viewBinding.richEditorContent.setItalic()
                    } else {
                        viewBinding.richEditorContent.setItalic()
                    }
                }
            }
            // Clears all four style icons and then toggles ivCentre, which was just cleared, so
            // ivCentre ends up selected; both branches call setAlignRight.
            ivCentre.click {
                viewBinding.ivLeft.setSelected(false)
                viewBinding.ivRight.setSelected(false)
                viewBinding.ivCentre.setSelected(false)
                viewBinding.ivFill.setSelected(false)
                viewBinding.ivCentre.setSelected(!viewBinding.ivCentre.isSelected())
                viewBinding.ivCentre.let {
                    if (it.isSelected()) {
                        viewBinding.richEditorContent.setAlignRight()
                    } else {
                        viewBinding.richEditorContent.setAlignRight()
                    }
                }
            }
            // Same pattern as ivCentre, but ivFill ends up selected and both branches call
            // setAlignCenter.
            ivFill.click {
                viewBinding.ivLeft.setSelected(false)
                viewBinding.ivRight.setSelected(false)
                viewBinding.ivCentre.setSelected(false)
                viewBinding.ivFill.setSelected(false)
                viewBinding.ivFill.setSelected(!viewBinding.ivFill.isSelected())
                viewBinding.ivFill.let {
                    if (it.isSelected()) {
                        viewBinding.richEditorContent.setAlignCenter()
                    } else {
                        viewBinding.richEditorContent.setAlignCenter()
                    }
                }
            }
            //样式
            tvStyle.click {
                // Same pattern again with ivLeft: after the reset it ends up selected, and
                // setAlignLeft is sent. This matches the default state set at the end of
                // addOnClick.
                viewBinding.ivLeft.setSelected(false)
                viewBinding.ivRight.setSelected(false)
                viewBinding.ivCentre.setSelected(false)
                viewBinding.ivFill.setSelected(false)
                viewBinding.ivLeft.setSelected(!viewBinding.ivLeft.isSelected())
                viewBinding.ivLeft.let {
                    if (it.isSelected()) {
                        viewBinding.richEditorContent.setAlignLeft()
                    } else {
                        viewBinding.richEditorContent.setAlignLeft()
                    }
                }
            }
            // Opens the background color popup at the index of the first entry whose isSel is
            // true; with the list as built, that is index 0.
            viewBgColor.click {
                var selectedIndex = -1
                for (i in tvBgColorList.indices) {
                    if (tvBgColorList[i].isSel) {
                        selectedIndex = i
                        break
                    }
                }
                // If no entry is flagged isSel, the tap does nothing and no popup opens.
                if (selectedIndex == -1) return@click
                // The callback receives a color string and passes it through ColorUtil.parseColor
                // before handing it to setEditorBackgroundColor.
                SelectBgColorPopup(this@SendPostActivity, tvBgColorList, selectedIndex).apply {
                    setCallBack {
                        viewBinding.richEditorContent.setEditorBackgroundColor(
                            ColorUtil.parseColor(
                                it
                            )
                        )
                    }
                }.showAlignTop(viewBinding.viewBgColor)
            }
            // Text color counterpart of the background picker: same first-isSel search, same
            // silent return on -1, and the parsed color goes to setEditorFontColor.
            viewTvColor.click {
                var selectedIndex = -1
                for (i in tvColorList.indices) {
                    if (tvColorList[i].isSel) {
                        selectedIndex = i
                        break
                    }
                }
                if (selectedIndex == -1) return@click
                SelectTextColorPopup(this@SendPostActivity, tvColorList, selectedIndex).apply {
                    setCallBack {
                        viewBinding.richEditorContent.setEditorFontColor(ColorUtil.parseColor(it))
                    }
                }.showAlignTop(viewBinding.viewTvColor)
            }
            //默认选中第一个
            viewBinding.richEditorContent.setTextColor(ColorUtil.parseColor(tvColorList[0].color))
            viewBinding.richEditorContent.setTextBackgroundColor(Color.TRANSPARENT)
            // The content editor gets focus at the end of setup, so a keyboard that opens at this
            // point leads the keyboard callback to shift llMain.
            viewBinding.richEditorContent.focusEditor()
            viewBinding.ivLeft.setSelected(true)
            viewBinding.richEditorContent.setAlignLeft()
        }
    }

    private fun initData() {
        // Only an existing post id triggers a load; a new post starts with empty editors until a
        // last-post button is used.
        if (!TextUtils.isEmpty(postId)) {
            // The signed-in user's memberId, if present, goes with the post id to getPostInfo.
            var myId = AppLiveData.userInfoLiveData.value?.userInfo?.memberId

            myId = myId ?: NPStringFog.decode("")

            // The !! cannot fail here, because TextUtils.isEmpty returns true for null and the
            // branch is skipped.
            viewModel.getPostInfo(postId!!, myId)
        }
    }

    /**
     * Sets the fixed texts for new-post or edit mode, then attaches the length limits on the title
     * and content that keep the title and content fields in step.
     */
    private fun initViews() {
        if (StringUtils.isEmptyAll(postId)) {
            viewBinding.tvSave.text = R.string.新帖发送.xmlToString()
            viewBinding.tvTitle.text = R.string.我要发帖.xmlToString()

            // For a new post the header is replaced for the three known lotteryId values; any
            // other id keeps the 我要发帖 text set just above.
            if (TextUtils.equals(lotteryId, CpEnumType._香港6H.id)) {
                viewBinding.tvTitle.text = R.string.香港六合彩发帖.xmlToString()
            } else if (TextUtils.equals(lotteryId, CpEnumType._新澳门6H.id)) {
                viewBinding.tvTitle.text = R.string.新澳门六合彩发帖.xmlToString()
            } else if (TextUtils.equals(lotteryId, CpEnumType._快乐6合彩.id)) {
                viewBinding.tvTitle.text = R.string.快乐6合彩发帖.xmlToString()
            }
        } else {
            viewBinding.tvSave.text = R.string.编辑发送.xmlToString()
            viewBinding.tvTitle.text = R.string.我要编辑.xmlToString()
        }
        viewBinding.tvSave.isEnabled = true
        viewBinding.tvPostStatus.gone()
        // The two swatches start on element 0 of their lists, matching the isSel entry that
        // getColorList marks.
        viewBinding.viewBgTextColor.setBackgroundColor(ColorUtil.parseColor(tvBgColorList[0].color))
        viewBinding.viewTextColor.setBackgroundColor(ColorUtil.parseColor(tvColorList[0].color))

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // TextWatcher interface.
        viewBinding.richEditorTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val string = s?.toString()?.trim()?.toString() ?: NPStringFog.decode("")
                // A trimmed length of 50 or more is rejected. Example: with a 49-character title,
                // typing one more gives 50, so the field is reset to the stored 49 characters and
                // the toast shows. Under the limit, the trimmed text is stored as title.
                if (string.length >= 50) {
                    viewBinding.richEditorTitle.setText(title)
                    ToastUtils.showLong(R.string.标题最多输入50个汉字)
                } else {
                    title = string
                }
            }
        })
        // Font size, colors and placeholder are set before the reload() call at the end of this
        // method.
        viewBinding.richEditorContent.setEditorFontSize(12)
        viewBinding.richEditorContent.setEditorFontColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.richEditorContent.setEditorBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.richEditorContent.setPlaceholder(getString(R.string.五万字以内选中文字即可编辑颜色))
        // Receives the editor's current text on every change and keeps content in step with it.
        viewBinding.richEditorContent.setOnTextChangeListener {
            // Exactly 50000 is still accepted. 50001 drops focus, puts the last accepted content
            // back into the editor and shows the toast, and content keeps its old value.
            if (it.length > 50000) {
                viewBinding.richEditorContent.clearFocusEditor()
                viewBinding.richEditorContent.html = content
                ToastUtils.showLong(R.string.内容最多输入50000个汉字)
                return@setOnTextChangeListener
            } else {
                content = it
            }
        }

        viewBinding.richEditorContent.reload()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        tvColorList = getColorList()
        tvBgColorList = getColorList()
        // A missing extra falls back to the decoded default, so the empty test in initViews,
        // initData and save decides between new-post and edit mode.
        postId = intent?.getStringExtra(NPStringFog.decode("")) ?: NPStringFog.decode("")
        lotteryId = intent?.getStringExtra(NPStringFog.decode("")) ?: mDefaultLotteryId
        // as? makes a missing extra, or one of another type, become null rather than throwing.
        mPostInfoBean = intent?.getSerializableExtra(NPStringFog.decode("")) as? PostBean
        val fromHistory = intent?.getBooleanExtra(NPStringFog.decode(""), false) ?: false
        // The top-right entry to HeartWaterActivity is hidden when the screen was opened from
        // history.
        viewBinding.tvRight.visibleGone(!fromHistory)
        viewBinding.tvRight.click {
            HeartWaterActivity.startActivity(this)
        }
        // Gets the keyboard height on each change and treats any height above 0 as open.
        extKeyBoard { _: Int, _: Int, height: Int ->
            isKeyOpen = height > 0
            if (isKeyOpen) {
                val bottomLocation = IntArray(2)
                val keyboardBottomLocation = IntArray(2)


                // Both arrays receive screen x,y; after adding each view's height, index 1 holds
                // the bottom edge of root and of llContent.
                viewBinding.root.getLocationOnScreen(bottomLocation)
                viewBinding.llContent.getLocationOnScreen(keyboardBottomLocation)

                bottomLocation[1] += viewBinding.root.height
                keyboardBottomLocation[1] += viewBinding.llContent.height

                // The space already below llContent. Example: root bottom at 2000 and llContent
                // bottom at 1800 give 200.
                val bottomGap = bottomLocation[1] - keyboardBottomLocation[1]

                // Shifts up by the keyboard height not covered by that gap, plus a 2 dp margin.
                // Example: a height of 800 with a gap of 200 gives -600 minus 2.dp2px().
                val value = -1f * (height - bottomGap) - 2.dp2px()
                mLastTransY = value
                // While the title has focus llMain stays in place, but the shift is still saved in
                // mLastTransY for the content editor.
                if (viewBinding.richEditorTitle.hasFocus()) {
                    viewBinding.llMain.translationY = 0f
                } else {
                    viewBinding.llMain.translationY = value
                }
            } else {
                mLastTransY = 0f
                viewBinding.llMain.translationY = 0f
            }
        }
        // Lifting a finger on the title while the keyboard is open resets llMain to 0. Returning
        // false lets the field handle the touch as usual.
        viewBinding.richEditorTitle.setOnTouchListener { v, event ->
            if (isKeyOpen) {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        viewBinding.llMain.translationY = 0f
                    }
                }
            }
            false
        }
        // Lifting a finger on the content editor restores the shift saved by the keyboard
        // callback, and likewise returns false.
        viewBinding.richEditorContent.setOnTouchListener { v, event ->
            if (isKeyOpen) {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        viewBinding.llMain.translationY = mLastTransY
                    }
                }
            }
            false
        }
        // Order matters: initViews and addOnClick read the color lists assigned above, and
        // initData runs last so the observers exist before its result is posted.
        initViews()
        addOnClick()
        addObserve()
        initData()
    }

    /**
     * Only ACTION_DOWN events while the keyboard is open are intercepted; everything else goes
     * through normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && isKeyOpen) {
            // Masking with ACTION_MASK removes the pointer index bits, so a second finger's
            // ACTION_POINTER_DOWN is not treated as ACTION_DOWN.
            if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                // When isTouchViewOut reports false for viewBack, the keyboard is hidden and the
                // back click runs, which finishes the screen; returning true keeps the event from
                // every child view.
                if (!isTouchViewOut(viewBinding.viewBack, ev)) {
                    KeyboardUtils.hideSoftInput(this)
                    viewBinding.viewBack.performClick()
                    return true
                } else if (isTouchViewOut(viewBinding.llStyle, ev) &&
                    isTouchViewOut(viewBinding.llContent, ev)
                ) {
                    // A touch that isTouchViewOut places outside both llStyle and llContent just
                    // hides the keyboard and is consumed, so views under it do not react.
                    KeyboardUtils.hideSoftInput(this)
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds a new 35-entry list on each call, so tvColorList and tvBgColorList never share items.
     * Only element 0 starts with isSel true, which is the entry the popups and initViews start
     * from.
     */
    fun getColorList(): MutableList<ColorBeans> {
        val list = ArrayList<ColorBeans>().apply {
            // The arguments are the isSel flag, a color string for ColorUtil.parseColor, a
            // drawable id (0 for most entries) and a selection icon.
            add(ColorBeans(true, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            // Index 7 is the one entry with a nonzero third argument, the gray stroke shape, and
            // it uses icon_select_color rather than the white icon.
            add(
                ColorBeans(
                    false,
                    NPStringFog.decode(""),
                    com.alnonia.module_member.R.drawable.shape_r20_stroke1_gray_light,
                    com.alnonia.module_member.R.drawable.icon_select_color
                )
            )
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
            add(ColorBeans(false, NPStringFog.decode(""), 0, com.alnonia.module_member.R.drawable.icon_select_color_white))
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        // The editor's destroy() is called after super.onDestroy(); the binding is still reachable
        // at this point.
        viewBinding.richEditorContent.destroy()
    }
}
