/*
 * Scans a QR code with the camera and hands the first decoded text back to the caller as an
 * activity result. The camera runs only between onStart and onStop, and the scanning view is
 * released in onDestroy before the activity's own teardown.
 */
package com.alnonia.module_member.personal.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.alnonia.module_member.R;
import com.alnonia.module_member.databinding.ActivityScanCodeBinding;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseActivity;

@Route(path = "/member/aty/scancode")
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    public static final String KEY_RESULT_DATA = "KEY_RESULT_DATA";
    private ActivityScanCodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_code);

        binding.zxingview.setDelegate(this);
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        binding.zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started on every return to the foreground, because onStop released the camera.
        binding.zxingview.startCamera();
        binding.zxingview.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        binding.zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A successful scan ends the screen with RESULT_OK and the text stored under the decoded
        // extra key.
        Intent i = new Intent();
        i.putExtra(NPStringFog.decode(""), result);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

}
