/*
 * Bottom input popup for typing a chat message. It inflates its layout into the bottom container,
 * caps the text length at inputLimit and swaps the send icon between empty and non-empty text. It
 * hands the EditText to callBtnClick with tag -1 when the keyboard's send action or the send
 * button is used. The keyboard path rejects empty text with a prompt toast, while the send button
 * passes the field on without checking.
 */
package com.alnonia.player.xpopup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.R;
import com.cv.impl.config.AppConfig;

import lib5.player.databinding.LiveplayerPopupCommunicateBinding;

import obfuse.NPStringFog;

import org.jetbrains.annotations.NotNull;

public class CommunicatePopup extends BaseBottomBindingPopup {

    private LiveplayerPopupCommunicateBinding binding;

    /**
     * Maximum number of characters; a value of 0 makes the length filter reject all typing.
     */
    private final int inputLimit;
    public CommunicatePopup(
            @NonNull
            @NotNull Context context,
            int inputLimit
    ) {
        super(context);
        this.inputLimit = inputLimit;
    }

    @Override
    public void addInnerContent() {
        //填充自定义布局
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                lib5.player.R.layout.liveplayer_popup_communicate,
                bottomPopupContainer,
                false
        );
        // Inflated with attachToRoot false and added here, so the root is attached exactly once.
        bottomPopupContainer.addView(binding.getRoot());
        binding.inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + actionId);
            // Only the send action with text triggers sending; any other action, or send on empty
            // text, shows the prompt toast instead.
            if ((actionId == EditorInfo.IME_ACTION_SEND) && (v.getText().length() > 0)) {// 发送
                callBtnClick(v, -1);
            } else {
                ToastUtils.showLong(getResources().getString(R.string.说点什么));
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
        binding.inputEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(inputLimit)
        });
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s, int start, int count, int after
            ) {
            }

            @Override
            public void onTextChanged(
                    CharSequence s, int start, int before, int count
            ) {
                if (s.length() <= 0) {
                    binding.sendButton.setImageResource(lib5.player.R.drawable.icon_send);
                } else {
                    binding.sendButton.setImageResource(lib5.player.R.drawable.icon_send2);
                }
                // The length filter keeps the text from growing past inputLimit, so reaching it
                // exactly is the point to warn, e.g. at the 50th character when the limit is 50.
                if (s.length() == inputLimit) {
                    ToastUtils.showLong(getResources().getString(R.string.chat_limit, inputLimit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Passes the EditText, not the button, so handlers read the text the same way as on the
        // keyboard path.
        binding.sendButton.setOnClickListener(v -> callBtnClick(binding.inputEdit, -1));
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
    }
}
