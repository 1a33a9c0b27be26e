/*
 * Base for login form fragments. login remembers the user name or phone, submits the form map, and
 * on success shows a security-question dialog or loads member info. Loading member info opens the
 * main screen and finishes the host activity. onCreate creates the loading dialog and registers a
 * launcher for the area-code picker. Results with RESULT_OK from that picker go to
 * onSelectPhoneSucResult. That method and the TextWatcher methods are empty here.
 */
package com.alnonia.module_member.login.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.dialog.VerifiXpjQuestionDialogKt;
import com.alnonia.module_member.utils.UIUtils;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.base.BaseFragment;
import rdc.live.common.util.SPUtil;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.lottery.utils.DialogUtils;

public class BaseLoginFragment extends BaseFragment implements TextWatcher {

    /**
     * Created in onCreate. getUserInfo with isPlayer true calls show on it, so onCreate must have
     * run first.
     */
    private Dialog mLoadingDialogBaseLogin;
    //选择电话区号
    protected ActivityResultLauncher<Intent> selectPhoneLancher;

    private void selectPhoneResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            onSelectPhoneSucResult(result.getData());
        }
    }

    /**
     * Receives the picker's result Intent; empty here, for subclasses to fill in.
     */
    public void onSelectPhoneSucResult(Intent data) {

    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void getUserInfo(String page) {
        // The one-argument form shows no loading dialog.
        getUserInfo(page, false);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String page, boolean isPlayer) {
        if (isPlayer) {
            mLoadingDialogBaseLogin.show();
        }
        // The loading dialog is dismissed before the result is checked, so it closes on failure
        // too.
        memberUserViewModel.getAppMember(true).observeForever(value -> {
            if (isPlayer) {
                mLoadingDialogBaseLogin.dismiss();
            }
            if (value != null && value.data != null) {
                UserManagerApp.INSTANCE.setMyInfoData((MemberInfoData) value.data);
                UIUtils.INSTANCE.openMainActivity(NPStringFog.decode("") + page);
                // Finishes the host activity, not just this fragment.
                requireActivity().finish();
            } else {
                UserManagerApp.INSTANCE.clearByLoginPage();
                StringExtKt.toast(StringUtils.getString(R.string.登录失败));
            }
        });
    }

    /**
     * 提交登录
     */
    public void login(String page, @NonNull ArrayMap<String, Object> map,
                      String phone, String areaCode, int type, int countryId) {
        // Type 0 calls rememberUserName when the area code is non-empty. Other types call
        // rememberPhone only when both phone and area code are non-empty.
        if (type == 0) {
            if (!TextUtils.isEmpty(areaCode)) {
                memberUserViewModel.rememberUserName(areaCode, phone);
            }
        } else {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(areaCode)) {
                memberUserViewModel.rememberPhone(phone, areaCode);
            }
        }
        // Observed with this fragment's lifecycle.
        memberUserViewModel.login(map).observe(BaseLoginFragment.this, userLoginData -> {
            if (userLoginData == null) return;
            // Success needs both non-null data and the fixed success code.
            if (userLoginData.data != null && TextUtils.equals(userLoginData.code, NPStringFog.decode(""))) {
                String securityFlag = NPStringFog.decode("");
                // A match shows the security-question dialog with the same login map; its callback
                // does nothing further.
                if (TextUtils.equals(((UserLoginBaseBean) userLoginData.data).isSecurityQuestion(), securityFlag)) {
                    //弹出安全问题
                    VerifiXpjQuestionDialogKt.verifiXpjQuestionDialog(getChildFragmentManager(), map, verifiXpjQuestionDialog -> null);
                } else {
                    // Otherwise the flag is stored under a fixed key before member info is loaded.
                    SPUtil.put(NPStringFog.decode(""), securityFlag);
                    getUserInfo(page);
                }
            } else {
                StringExtKt.toast(StringUtils.getString(R.string.登录失败));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        useModelWithActivity = true;
        super.onCreate(savedInstanceState);
        mLoadingDialogBaseLogin = DialogUtils.createLoadDialog(mActivity, false);
        // Registers only once. AndroidX requires registerForActivityResult before the fragment is
        // started, which onCreate meets.
        if (selectPhoneLancher == null) {
            selectPhoneLancher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> selectPhoneResult(result));
        }
        memberUserViewModel.initRememberPhone();
    }

}
