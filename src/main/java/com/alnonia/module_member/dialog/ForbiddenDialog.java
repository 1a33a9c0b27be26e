package com.alnonia.module_member.dialog;

import android.widget.LinearLayout;

/** Tells the member why they may not speak in the chat ([contentStr]). */
public class ForbiddenDialog extends BaseCommDialog {
    public CharSequence contentStr;

    public static ForbiddenDialog newInstance() {
        return new ForbiddenDialog();
    }

    public void setContentStr(CharSequence content) { this.contentStr = content; }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, contentStr, false);
        addButton(root, getString(android.R.string.ok), v -> dismiss());
    }
}
