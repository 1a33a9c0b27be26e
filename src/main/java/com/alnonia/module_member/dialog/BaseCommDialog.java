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

/** Base of the app's small dialogs: placement ([mGravity], [mWidth]), outside touches, and a white column of views. */
public abstract class BaseCommDialog extends DialogFragment {
    /** Names of the dialog's animations (assets). */
    public String jsonName1 = "";
    public String jsonName2 = "";
    public int mGravity = Gravity.CENTER;
    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean canTouchOutside = false;

    public void setJsonName1(String name) { this.jsonName1 = name; }
    public void setJsonName2(String name) { this.jsonName2 = name; }
    public void setMGravity(int gravity) { this.mGravity = gravity; }
    public void setMWidth(int width) { this.mWidth = width; }
    public void setCanTouchOutside(boolean can) { this.canTouchOutside = can; }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /** Adds the dialog's views to [root]. */
    protected abstract void fill(LinearLayout root);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        fill(root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(mGravity);
            window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Adds [text] as a line (nothing when empty). */
    protected TextView addText(LinearLayout root, CharSequence text, boolean bold) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        if (bold) view.getPaint().setFakeBoldText(true);
        if (!TextUtils.isEmpty(text)) root.addView(view);
        return view;
    }

    /** Adds a tappable [text] that runs [click]. */
    protected TextView addButton(LinearLayout root, CharSequence text, View.OnClickListener click) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setOnClickListener(click);
        root.addView(view);
        return view;
    }
}
