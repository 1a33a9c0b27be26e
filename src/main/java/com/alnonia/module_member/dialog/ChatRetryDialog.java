package com.alnonia.module_member.dialog;

import android.widget.LinearLayout;

import com.alnonia.module_member.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rdc.live.coremodel.datamodel.http.chat.ObChatBean;

/** Offers to send a chat message that failed again, or to delete it. */
public class ChatRetryDialog extends BaseCommDialog {
    private ObChatBean chatBean;
    private Function1<? super ObChatBean, Unit> sendCallback;
    private Function1<? super ObChatBean, Unit> delCallback;

    public static ChatRetryDialog newInstance() {
        return new ChatRetryDialog();
    }

    public ObChatBean getChatBean() { return chatBean; }
    public void setChatBean(ObChatBean bean) { this.chatBean = bean; }
    public Function1<? super ObChatBean, Unit> getSendCallback() { return sendCallback; }
    public void setSendCallback(Function1<? super ObChatBean, Unit> callback) { this.sendCallback = callback; }
    public Function1<? super ObChatBean, Unit> getDelCallback() { return delCallback; }
    public void setDelCallback(Function1<? super ObChatBean, Unit> callback) { this.delCallback = callback; }

    @Override
    protected void fill(LinearLayout root) {
        addText(root, getString(R.string.发送失败), true);
        addButton(root, getString(R.string.重新发送), v -> {
            dismissAllowingStateLoss();
            if (sendCallback != null) sendCallback.invoke(chatBean);
        });
        addButton(root, getString(R.string.删除), v -> {
            dismissAllowingStateLoss();
            if (delCallback != null) delCallback.invoke(chatBean);
        });
        addButton(root, getString(R.string.取消), v -> dismissAllowingStateLoss());
    }
}
