package com.alnonia.module_member.main2.dialog;

import android.view.View;
import android.widget.LinearLayout;
import com.alnonia.module_member.bean.net.SportOrderDetailBean;
import com.alnonia.module_member.dialog.BaseCommDialog;
import com.alnonia.module_member.utils.SportTypeConvert;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A football-lottery order: each match and the picks made on it; optionally a button to the order's page. */
public class SportOrderDetailDialog extends BaseCommDialog {

    private SportOrderDetailBean bean;
    /** Whether the dialog offers to open the order's details (the confirm button). */
    private boolean showGoDetail = true;
    /** Called with the confirm button and the order when it is pressed. */
    private Function2<View, SportOrderDetailBean, Unit> confirmClick;

    public static SportOrderDetailDialog newInstance() {
        return new SportOrderDetailDialog();
    }

    public void setData(SportOrderDetailBean bean) {
        this.bean = bean;
    }

    public boolean getShowGoDetail() { return showGoDetail; }
    public void setShowGoDetail(boolean show) { this.showGoDetail = show; }
    public Function2<View, SportOrderDetailBean, Unit> getConfirmClick() { return confirmClick; }
    public void setConfirmClick(Function2<View, SportOrderDetailBean, Unit> click) { this.confirmClick = click; }

    @Override
    protected void fill(LinearLayout root) {
        if (bean != null) {
            for (SportOrderDetailBean.RecordListBean record : bean.getRecordList()) {
                addText(root, record.getCompetitionName() + "  " + record.getHomeTeamName() + " vs " + record.getAwayTeamName(), true);
                addText(root, SportTypeConvert.INSTANCE.getBetInfo(record.getBetContent(), record.getBetContentExt()), false);
            }
        }
        if (showGoDetail) {
            addButton(root, getString(rdc.l161.R.string.确定), v -> {
                if (confirmClick != null) confirmClick.invoke(v, bean);
                dismiss();
            });
        }
    }
}
