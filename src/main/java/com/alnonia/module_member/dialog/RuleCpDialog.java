package com.alnonia.module_member.dialog;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alnonia.module_member.bean.net.GameRuleBean;
import com.alnonia.module_member.bean.net.GameRuleChildBean;

/** A lottery's rules: its explanation, then each play group's rule and example. */
public class RuleCpDialog extends BaseCommDialog {
    public GameRuleBean mRuleBean;
    /** The play group the rules were opened from. */
    public String mGroupTag = "";

    public static RuleCpDialog newInstance() {
        return new RuleCpDialog();
    }

    public void setMGroupTag(String groupTag) { this.mGroupTag = groupTag; }

    @Override
    protected void fill(LinearLayout root) {
        if (mRuleBean == null) return;
        addText(root, mRuleBean.getLotteryName(), true);
        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        addText(list, mRuleBean.getLotteryExplain(), false);
        if (mRuleBean.getPlayRemarkResponseList() != null) {
            for (GameRuleChildBean child : mRuleBean.getPlayRemarkResponseList()) {
                addText(list, child.getPlayGroupName(), true);
                addText(list, child.getPlayGroupRule(), false);
                addText(list, child.getPlayGroupExample(), false);
            }
        }
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(400)));
        addButton(root, getString(android.R.string.ok), v -> dismiss());
    }
}
