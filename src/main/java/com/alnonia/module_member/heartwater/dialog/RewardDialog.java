package com.alnonia.module_member.heartwater.dialog;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnonia.module_member.dialog.BaseCommDialog;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Tips the tipster [name]: an amount up to [maxRewardAmount] (0: no limit) goes to [mCallBack] (amount, remark). */
public class RewardDialog extends BaseCommDialog {
    private String name;
    private int maxRewardAmount;
    private Function2<? super String, ? super String, Unit> mCallBack;

    public static RewardDialog newInstance() {
        return new RewardDialog();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMaxRewardAmount() { return maxRewardAmount; }
    public void setMaxRewardAmount(int amount) { this.maxRewardAmount = amount; }
    public Function2<? super String, ? super String, Unit> getMCallBack() { return mCallBack; }
    public void setMCallBack(Function2<? super String, ? super String, Unit> callBack) { this.mCallBack = callBack; }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, name, true);
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(input);
        addButton(root, getString(android.R.string.ok), v -> {
            int amount;
            try {
                amount = Integer.parseInt(input.getText().toString());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || (maxRewardAmount > 0 && amount > maxRewardAmount)) {
                ToastUtils.showShort(maxRewardAmount > 0 ? "1 - " + maxRewardAmount : "> 0");
            } else {
                dismiss();
                if (mCallBack != null) mCallBack.invoke(String.valueOf(amount), "");
            }
        });
    }
}
