package rdc.live.common.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnonia.player.xpopup.BaseBottomBindingPopup;
import com.cv.impl.R;

import lib5.player.databinding.LiveplayerPopupTipsBinding;

/**
 * Shown when paying for a paid live room (or its ticket) failed. [isShort]: the balance is too low, and confirm
 * goes to recharge (reports -2); otherwise confirm pays again (reports -1). Cancel just closes.
 */
public class PayFailPopup extends BaseBottomBindingPopup {

    private final boolean isShort;
    private final boolean isBuyTicket;

    public PayFailPopup(@NonNull Context context, boolean isShort, boolean isBuyTicket) {
        super(context);
        this.isShort = isShort;
        this.isBuyTicket = isBuyTicket;
    }

    public boolean isBuyTicket() {
        return isBuyTicket;
    }

    /** True when shown because the balance is too low. */
    public boolean isInsufficient() {
        return isShort;
    }

    /** Closes the popup without reporting the close to its listener. */
    public void dismissOnly() {
        setOnlyDismiss(null);
        dismiss();
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupTipsBinding binding = binding(lib5.player.R.layout.liveplayer_popup_tips);
        binding.tipsText.setText(isShort ? R.string.余额不足 : R.string.支付失败);
        if (isShort) binding.confirmButton.setText(R.string.充值);
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            callBtnClick(v, isShort ? -2 : -1);
            dismiss();
        });
    }
}
