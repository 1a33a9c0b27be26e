package com.alnonia.module_member.dialog;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alnonia.module_member.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rdc.live.coremodel.datamodel.http.chat.ObChatBean;

/** Asks whether to report a chat message (and optionally block its sender); the confirm callback gets the message. */
public class ReportDialog extends BaseCommDialog {
    private ObChatBean chatBean;
    private Function2<? super ObChatBean, ? super Boolean, Unit> confirmCallback;

    public static ReportDialog newInstance(ObChatBean bean) {
        ReportDialog dialog = new ReportDialog();
        dialog.chatBean = bean;
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void setConfirmCallback(Function2<? super ObChatBean, ? super Boolean, Unit> callback) {
        this.confirmCallback = callback;
    }

    public Function2<? super ObChatBean, ? super Boolean, Unit> getConfirmCallback() {
        return confirmCallback;
    }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, getString(R.string.举报), true);
        if (chatBean != null) addText(root, chatBean.getNickname() + ": " + (chatBean.getContent() == null ? "" : chatBean.getContent()), false);
        CheckBox block = new CheckBox(requireContext());
        block.setText(R.string.屏蔽该用户);
        root.addView(block);
        addButton(root, getString(R.string.确定), v -> {
            if (confirmCallback != null) confirmCallback.invoke(chatBean, block.isChecked());
            dismissAllowingStateLoss();
        });
        addButton(root, getString(R.string.取消), v -> dismissAllowingStateLoss());
    }
}
