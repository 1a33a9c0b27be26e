package com.alnonia.module_member.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Notice with a title, a text (or two) and confirm / cancel buttons, each reporting to its callback. */
public class NoticeDialog extends DialogFragment {
    public CharSequence title;
    public CharSequence content;
    public CharSequence content1;
    public CharSequence content2;
    /** Names of the dialog's animations (assets). */
    public String jsonName1 = "";
    public String jsonName2 = "";
    public boolean showCancel = true;
    public CharSequence confirmText = "OK";
    public CharSequence cancelText = "Cancel";
    public int contentColor = 0;
    public float lineMultiplier = 1f;
    public int mGravity = Gravity.CENTER;
    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean canTouchOutside = false;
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
    public void setJsonName1(String name) { this.jsonName1 = name; }
    public void setJsonName2(String name) { this.jsonName2 = name; }
    public boolean isShowCancel() { return showCancel; }
    public void setShowCancel(boolean showCancel) { this.showCancel = showCancel; }
    public void setConfirmText(CharSequence text) { this.confirmText = text; }
    public void setMGravity(int gravity) { this.mGravity = gravity; }
    public void setMWidth(int width) { this.mWidth = width; }
    public void setCanTouchOutside(boolean can) { this.canTouchOutside = can; }
    public void setConfirmCallback(Function0<Unit> callback) { this.confirmCallback = callback; }
    public void setCancelCallback(Function1<String, Unit> callback) { this.cancelCallback = callback; }
    public void setDismissCallback(Function0<Unit> callback) { this.dismissCallback = callback; }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        addText(root, title, true);
        addText(root, content, false);
        addText(root, content1, false);
        addText(root, content2, false);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        if (showCancel) {
            TextView cancel = button(buttons, cancelText);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelCallback != null) cancelCallback.invoke("");
            });
        }
        TextView confirm = button(buttons, confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmCallback != null) confirmCallback.invoke();
        });
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(mGravity);
            window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void addText(LinearLayout root, CharSequence text, boolean bold) {
        if (TextUtils.isEmpty(text)) return;
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setLineSpacing(0f, lineMultiplier);
        if (bold) view.getPaint().setFakeBoldText(true);
        else if (contentColor != 0) view.setTextColor(contentColor);
        root.addView(view);
    }

    private TextView button(LinearLayout parent, CharSequence text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) dismissCallback.invoke();
    }
}
