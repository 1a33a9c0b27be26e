/*
 * Shows a full-width comment input at the bottom of the host Activity and dims that Activity's
 * window while the popup is open. The constructor inflates the layout, sets up the popup window,
 * and wires the text watcher and the send button. showPopupWindow opens the popup and lowers the
 * window alpha to 0.4. The dismiss listener and dismissPopupWindow both set it back to 1. Text of
 * 1 to 50 characters goes to the registered OnCommentCallBack, and after that the field is cleared
 * and the popup closes.
 */
package com.alnonia.module_member.heartwater.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.alnonia.module_member.R;

import obfuse.NPStringFog;

public class CommentPopuwindow extends PopupWindow implements TextWatcher {

    /**
     * Stays null until setOnCommentCallBack is called. While it is null, a valid send does
     * nothing: there are no callbacks, the field is not cleared and the popup is not dismissed.
     * Only the length toasts still appear.
     */
    public OnCommentCallBack mListener;
    //上下文
    private Activity context;
    //视图
    private View conentView;
    //发送按钮
    private Button btnSend;
    //输入框
    private EditText etComment;

    @SuppressLint({"InflateParams", "WrongConstant"})
    public CommentPopuwindow(Activity context) {
        super();
        LayoutInflater inflater = LayoutInflater.from(context); // the inflater service looked up by its hidden (empty) name gave none
        this.context = context;
        conentView = inflater.inflate(R.layout.popuwindow_comment, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.update();

        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Resets the window alpha to 1 on every dismissal path, including a back press on this
        // focusable popup, so the Activity is not left dimmed.
        setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // 恢复背景透明度
                darkenBackground(1f);
            }
        });

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so adjust-resize is the soft-input
        // mode in effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btnSend = (Button) conentView.findViewById(R.id.btn_send);
        etComment = (EditText) conentView.findViewById(R.id.et_comment);
        etComment.addTextChangedListener(this);
        btnSend.setOnClickListener((v) -> {
            String content = etComment.getText().toString();
            // Length is counted in Java chars of the raw text. Empty text gives one toast, 51 or
            // more chars give another, and 1 to 50 chars are sent. For example, a 51-char entry is
            // rejected and a 50-char entry is sent.
            if (content.length() == 0) {
                ToastUtils.showShort(rdc.l161.R.string.请输入您的评论);
            } else if (content.length() > 50){
                ToastUtils.showShort(rdc.l161.R.string.请输入50字以内);
            } else {
                if (mListener != null) {
                    String cardId = NPStringFog.decode("");
                    mListener.sendComment(content,cardId);
                    // Clears the field using the same value that was passed as the second
                    // argument, then closes the popup, which also restores the Activity's alpha.
                    etComment.setText(cardId);
                    dismissPopupWindow();
                }
            }
        });
    }

    /**
     * Writes the given alpha into the host Activity's window attributes: 0.4 when the popup shows
     * and 1 when it closes. FLAG_DIM_BEHIND is added on every call, including the call that
     * restores 1.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables send only while the field holds at least one character, so clearing the field
        // after a send disables the button again.
        if (!TextUtils.isEmpty(s.toString())) {
            btnSend.setEnabled(true);
        } else {
            btnSend.setEnabled(false);
        }
    }

    /**
     *关闭
     */
    public void dismissPopupWindow() {
        // dismiss already fires the listener that restores alpha; the direct call after it sets
        // the same value 1 again.
        this.dismiss();
        darkenBackground(1f);
    }


    public interface OnCommentCallBack {
        void sendComment(String content, String cardId);
    }

    /**
     * 监听
     */
    public void setOnCommentCallBack(OnCommentCallBack listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Sizes the popup to fill the space from the anchor's visible bottom edge to the screen
        // bottom before showing it. For example, on a 1920-pixel-high display with rect.bottom at
        // 400, the height becomes 1520.
        Rect rect = new Rect();
        //获得view的屏幕位置
        anchor.getGlobalVisibleRect(rect);
        //  设置弹窗高度为屏幕高度减去view底部位置
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void showPopupWindow(View view) {
        // The guard keeps a repeated call from re-showing or re-dimming a popup that is already
        // visible.
        if (!this.isShowing()) {
            // 在屏幕底部居中显示popupwindow
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            darkenBackground(0.4f);
        }
    }
}
