package com.alnonia.module_member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnonia.module_member.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tells that the deposit goes on in the ABPAY wallet (which must be installed); confirming runs [mCallBack]. */
public class AbpayRechargeDialog extends Dialog {
    private Function0<Unit> mCallBack;

    public AbpayRechargeDialog(@NonNull Context context) {
        super(context);
    }

    public Function0<Unit> getMCallBack() {
        return mCallBack;
    }

    public void setMCallBack(Function0<Unit> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_social_text);
        ((TextView) findViewById(R.id.tv_title)).setText("ABPAY");
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.请先下载对应钱包);
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(R.string.确定);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mCallBack != null) mCallBack.invoke();
        });
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(R.string.取消);
        cancel.setOnClickListener(v -> dismiss());
    }
}
