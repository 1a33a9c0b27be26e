package com.alnonia.module_member.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Notice with a title, a text (or two) and confirm / cancel buttons, each reporting to its callback. */
public class NoticeDialog extends BaseCommDialog {
    public CharSequence title;
    public CharSequence content;
    public CharSequence content1;
    public CharSequence content2;
    public boolean showCancel = true;
    public CharSequence confirmText = "OK";
    public CharSequence cancelText = "Cancel";
    public int contentColor = 0;
    public float lineMultiplier = 1f;
    public Function0<Unit> confirmCallback;
    public Function1<String, Unit> cancelCallback;
    public Function0<Unit> dismissCallback;

    public static NoticeDialog newInstance() {
        return new NoticeDialog();
    }

    public void setTitle(CharSequence title) { this.title = title; }
    public void setContent(CharSequence content) { this.content = content; }
    public void setContent1(CharSequence content) { this.content1 = content; }
    public void setContent2(CharSequence content) { this.content2 = content; }
    public boolean isShowCancel() { return showCancel; }
    public void setShowCancel(boolean showCancel) { this.showCancel = showCancel; }
    public void setConfirmText(CharSequence text) { this.confirmText = text; }
    public void setConfirmCallback(Function0<Unit> callback) { this.confirmCallback = callback; }
    public void setCancelCallback(Function1<String, Unit> callback) { this.cancelCallback = callback; }
    public void setDismissCallback(Function0<Unit> callback) { this.dismissCallback = callback; }
    public void setLineMultiplier(float lineMultiplier) { this.lineMultiplier = lineMultiplier; }
    public void setContentColor(int contentColor) { this.contentColor = contentColor; }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, title, true);
        for (CharSequence text : new CharSequence[]{content, content1, content2}) {
            TextView view = addText(root, text, false);
            view.setLineSpacing(0f, lineMultiplier);
            if (contentColor != 0) view.setTextColor(contentColor);
        }
        if (showCancel) {
            addButton(root, cancelText, v -> {
                dismiss();
                if (cancelCallback != null) cancelCallback.invoke("");
            });
        }
        addButton(root, confirmText, v -> {
            dismiss();
            if (confirmCallback != null) confirmCallback.invoke();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) dismissCallback.invoke();
    }
}
