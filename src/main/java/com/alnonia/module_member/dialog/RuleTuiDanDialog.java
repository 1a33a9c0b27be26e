package com.alnonia.module_member.dialog;

import android.text.Html;
import android.widget.LinearLayout;

/** Rules of the tips area: [mTitle] over the HTML text [mHtml]. */
public class RuleTuiDanDialog extends BaseCommDialog {
    public String mTitle = "";
    public String mHtml = "";

    public static RuleTuiDanDialog newInstance() {
        return new RuleTuiDanDialog();
    }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, mTitle, true);
        addText(root, Html.fromHtml(mHtml == null ? "" : mHtml), false);
        addButton(root, getString(android.R.string.ok), v -> dismiss());
    }
}
