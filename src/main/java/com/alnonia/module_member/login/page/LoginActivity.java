/*
 * Hosts the login screen. It picks password or verification-code login from the shared base
 * config, puts the matching fragment into the login container, and keeps the two tab headers'
 * indicators and enabled flags in step. A view model's loading state drives showLoading and
 * hideLoading. An extra in the launching or new Intent can raise a notice dialog once. The enabled
 * flag of each tab's text doubles as the marker of the active tab, so switchFragment and the click
 * handlers set it together with the fragment. Ten taps on the version view reveal build details.
 */
package com.alnonia.module_member.login.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.alnonia.module_member.MemberApplication;
import com.alnonia.module_member.databinding.ActivityMemberLoginBinding;
import com.alnonia.module_member.dialog.NoticeDialogKt;
import com.alnonia.module_member.main.ServiceActivity;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.base.BaseFragment;
import rdc.live.coremodel.datamodel.http.entities.base.LoadingStateData;
import rdc.live.coremodel.datamodel.http.factory.CommonHeader;
import rdc.live.coremodel.viewmodel.RdcViewModelProviders;
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel;

/**
 * Registered under this route path, so the screen can be opened by path through the router rather
 * than by class.
 */
@Route(path = "/member/aty/login")
public class LoginActivity extends BaseLoginActivity {

    MemberUserViewModel loginViewModel;
    ActivityMemberLoginBinding dataBinding;
    /**
     * Holds the first non-empty notice message. Nothing here clears it, which keeps later intents
     * from showing a second dialog.
     */
    private String mDialogMsg;
    /**
     * Counts taps on the version view for the hidden build-info display.
     */
    private int mCount = 0;

    private void replaceFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // that the change may not survive a state restore. The fragment's own transaction tag
        // labels it in the manager.
        ft.replace(com.alnonia.module_member.R.id.login_contain, fragment, fragment.getTransactionTag()).commitAllowingStateLoss();
    }

    private void showOtherDevicesDialog(String data) {
        // Locks on the activity so two calls cannot interleave while building dialogs. A null or
        // empty message shows nothing.
        synchronized (this){
            if(!TextUtils.isEmpty(data)) {
                NoticeDialogKt.noticeDialog(getSupportFragmentManager(), false, false, dialog -> {
                    dialog.setTitle(getString(R.string.温馨提示));
                    // Shows mDialogMsg rather than data, so callers must set the field before
                    // calling. Both callers here pass the same string they just stored.
                    dialog.setContent(mDialogMsg);
                    dialog.setJsonName1(NPStringFog.decode(""));
                    dialog.setJsonName2(NPStringFog.decode(""));
                    // Only a confirm button is offered, and each callback just returns null.
                    dialog.setShowCancel(false);
                    dialog.setConfirmText(getString(R.string.确定));
                    dialog.setCancelCallback(s -> null);
                    dialog.setConfirmCallback(() -> null);
                    dialog.setDismissCallback(() -> null);
                    return null;
                });
            }
        }
    }

    private void switchFragment() {
        BaseConfigBean value = AppBaseLiveData.baseConfigLiveData.getValue();
        //登录方式
        if (value != null) {
            int loginType = value.getLoginType();
            // Type 0 shows both tabs with password active, 1 shows only the password tab, and 2
            // shows only the code tab. Any other value adds no fragment and leaves the tab views
            // as inflated.
            switch (loginType) {
                case 0:
                    addFragment(PwdLoginFragment.newInstance(), com.alnonia.module_member.R.id.login_contain, false);
                    dataBinding.constraintPwd.setVisibility(View.VISIBLE);
                    dataBinding.constraintCode.setVisibility(View.VISIBLE);
                    dataBinding.viewPwd.setVisibility(View.VISIBLE);
                    dataBinding.viewCode.setVisibility(View.INVISIBLE);
                    dataBinding.tvPwd.setEnabled(true);
                    dataBinding.tvCodeLogin.setEnabled(false);
                    break;
                case 1:
                    addFragment(PwdLoginFragment.newInstance(), com.alnonia.module_member.R.id.login_contain, false);
                    dataBinding.constraintPwd.setVisibility(View.VISIBLE);
                    dataBinding.constraintCode.setVisibility(View.GONE);
                    dataBinding.viewPwd.setVisibility(View.VISIBLE);
                    dataBinding.tvPwd.setEnabled(true);
                    break;
                case 2:
                    // Unlike the other branches, this one goes through replaceFragment instead of
                    // addFragment.
                    replaceFragment(VerifyCodeLoginFragment.newInstance(NPStringFog.decode(""), NPStringFog.decode("")));
                    dataBinding.constraintPwd.setVisibility(View.GONE);
                    dataBinding.constraintCode.setVisibility(View.VISIBLE);
                    dataBinding.viewCode.setVisibility(View.VISIBLE);
                    dataBinding.tvCodeLogin.setEnabled(true);
                    break;
            }
        } else {
            // A missing config falls back to the same layout as type 0.
            addFragment(PwdLoginFragment.newInstance(), com.alnonia.module_member.R.id.login_contain, false);
            dataBinding.constraintPwd.setVisibility(View.VISIBLE);
            dataBinding.constraintCode.setVisibility(View.VISIBLE);
            dataBinding.viewPwd.setVisibility(View.VISIBLE);
            dataBinding.viewCode.setVisibility(View.INVISIBLE);
            dataBinding.tvPwd.setEnabled(true);
            dataBinding.tvCodeLogin.setEnabled(false);
        }
    }

    @Override
    @SuppressLint("")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, com.alnonia.module_member.R.layout.activity_member_login);
        dataBinding.iv98Com.setImageResource(AppConfig.getTopIconSel());
        // In this channel the top icon gets extra left and bottom padding and is pushed toward the
        // right edge with a horizontal bias of 0.95.
        if (AppConfig.is58Channel()) {
            // 调整图标位置
            dataBinding.iv98Com.setPadding(SizeUtils.dp2px(18), 0, 0,
                    SizeUtils.dp2px(6));
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(dataBinding.clRoot);
            constraintSet.setHorizontalBias(dataBinding.iv98Com.getId(), 0.95f);
            constraintSet.applyTo(dataBinding.clRoot);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the constraints around it keep
        // their layout.
        dataBinding.iv98Com.setVisibility(AppConfig.is9BZDRChannel() ? View.INVISIBLE : View.VISIBLE);

        dataBinding.setShowLanguage(false);
        loginViewModel = RdcViewModelProviders.of(this).get(MemberUserViewModel.class);
        // Ties the loading indicator to the view model for as long as this activity's lifecycle is
        // active.
        loginViewModel.getLoadingStateData().observe(this, this::onLoadingChange);
        dataBinding.vVersion.setOnClickListener(v -> {
            mCount++;
            // Fires only on exactly the tenth tap. Later taps keep counting but never match again,
            // so the text is set just once.
            if(mCount == 10){
                String text = NPStringFog.decode("") + AppUtils.getAppVersionName() + NPStringFog.decode("") + (AppConfig.isDebug ? NPStringFog.decode("") : NPStringFog.decode("")) + NPStringFog.decode("") + AppConfig.BUILD_TIME + NPStringFog.decode("") +MemberApplication.mShareTraceInfo;
                dataBinding.tvBuildTime.setText(text);
                dataBinding.tvBuildTime.setVisibility(View.VISIBLE);
            }
        });

        dataBinding.skipLogin.setOnClickListener(v -> showVerificationDialog());
        dataBinding.close.setOnClickListener(v -> finish());
        dataBinding.service.setOnClickListener(v -> ServiceActivity.startActivity());
        dataBinding.tvContactUs.setOnClickListener(v -> ServiceActivity.startActivity());

        dataBinding.constraintPwd.setOnClickListener(v -> {
            // An enabled tvPwd means the password tab is already active, so repeat taps do not
            // rebuild its fragment.
            if (dataBinding.tvPwd.isEnabled()) {
                return;
            }
            replaceFragment(PwdLoginFragment.newInstance());
            dataBinding.viewPwd.setVisibility(View.VISIBLE);
            dataBinding.viewCode.setVisibility(View.INVISIBLE);
            dataBinding.tvPwd.setEnabled(true);
            dataBinding.tvCodeLogin.setEnabled(false);
        });

        dataBinding.constraintCode.setOnClickListener(v -> {
            // An enabled tvCodeLogin means the code tab is already active, so the tap is ignored.
            if (dataBinding.tvCodeLogin.isEnabled()) {
                return;
            }
            replaceFragment(VerifyCodeLoginFragment.newInstance(NPStringFog.decode(""), NPStringFog.decode("")));
            dataBinding.viewPwd.setVisibility(View.INVISIBLE);
            dataBinding.viewCode.setVisibility(View.VISIBLE);
            dataBinding.tvPwd.setEnabled(false);
            dataBinding.tvCodeLogin.setEnabled(true);
        });

        // Sets up the initial tab and fragment before any notice extra from the launching intent
        // is handled.
        switchFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String extra = bundle.getString(NPStringFog.decode(""));
                // The dialog appears only for a non-empty extra, and only if no message has been
                // stored yet.
                if (!TextUtils.isEmpty(extra) && TextUtils.isEmpty(mDialogMsg)) {
                    mDialogMsg = extra;
                    showOtherDevicesDialog(extra);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onLoadingChange(LoadingStateData loadingStateData) {
        // Any positive count of pending loads keeps the indicator up, while zero or below hides
        // it.
        if (loadingStateData.loadingCount > 0) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same check as in onCreate, so an intent delivered to the running instance shows the
        // notice only if none was stored before.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String extra = bundle.getString(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(extra) && TextUtils.isEmpty(mDialogMsg)) {
                    mDialogMsg = extra;
                    showOtherDevicesDialog(extra);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the shared temporary language map each time the screen returns to the
        // foreground.
        CommonHeader.sMapTempLanguage.clear();
    }
}
