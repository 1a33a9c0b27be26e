package com.alnonia.module_member.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

/** A [NoticeDialog] whose title and text sizes (sp) can be set. */
public class CommAlertDialog extends NoticeDialog {
    public float titleSizeSp = 0f;
    public float contentSizeSp = 0f;

    public static CommAlertDialog newInstance() {
        return new CommAlertDialog();
    }

    @Override
    protected TextView addText(LinearLayout root, CharSequence text, boolean bold) {
        TextView view = super.addText(root, text, bold);
        float size = bold ? titleSizeSp : contentSizeSp;
        if (size > 0) view.setTextSize(size);
        return view;
    }
}
