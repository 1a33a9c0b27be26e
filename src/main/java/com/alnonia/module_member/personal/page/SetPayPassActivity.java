/*
 * Lets the user set a six-character pay password, typed twice, with an eye icon on each field that
 * shows or hides its text. Each text change runs checkSubmit, which enables the submit button only
 * when the first entry has six characters and both entries match. On submit, setPayPass checks the
 * input again, sends the MD5 of the password via memberUserViewModel.setPayPass, and on a matching
 * response code chains into getUserInfo. getUserInfo refreshes the cached member data in
 * UserManagerApp, then returns RESULT_OK and closes the screen, so a caller can tell the password
 * was set.
 */
package com.alnonia.module_member.personal.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.ext.StringExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.alnonia.module_member.R;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.databinding.ActivityMemberSetPayPassBinding;
import com.alnonia.module_member.listener.MemberClickEventHandlers;
import com.alnonia.module_member.utils.PatternUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import obfuse.NPStringFog;

import rdc.live.common.base.BaseActivity;
import rdc.live.common.ext.EditExtKt;
import rdc.live.common.ext.ViewExtKt;
import rdc.live.common.util.UIUtils;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;

@Route(path = "/member/aty/setPayPass")
public class SetPayPassActivity extends BaseActivity implements MemberClickEventHandlers {

    /**
     * Assigned in onCreate, and every helper reads it, so none of them may run before
     * setContentView.
     */
    ActivityMemberSetPayPassBinding dataBinding;

    /**
     * Switches the field between plain and masked text and sets the matching eye icon. It then
     * focuses the field and moves the caret to its end, so the caret stays after the last
     * character once the text is shown again.
     */
    private void changePwdStatus(EditText editText, ImageView imageView, boolean isOpen) {
        if (isOpen) {
            EditExtKt.showPwd(editText);
            imageView.setImageResource(R.drawable.icon_eye_new_open);
        } else {
            EditExtKt.hidePwd(editText);
            imageView.setImageResource(R.drawable.icon_eye_new_close);
        }
        editText.requestFocus();
        EditExtKt.selectionEnd(editText);
    }

    private void checkSubmit() {
        String newPass = dataBinding.editNewPass.getText().toString();
        String editSureNewPass = dataBinding.editSureNewPass.getText().toString();
        // Only length and equality are checked here, not digits. For example, "123456" in both
        // fields enables the button, while "12345" in both fields or "123456"/"123457" leaves it
        // disabled.
        dataBinding.tvSubmit.setEnabled(newPass.length() == 6 && TextUtils.equals(newPass, editSureNewPass));
    }

    /**
     * Runs only after the server accepted the new password, and the loading indicator started in
     * setPayPass is hidden only here.
     */
    private void getUserInfo() {
        memberUserViewModel.getAppMember().observe(this, new Observer<BaseData<MemberInfoData>>() {
            @Override
            public void onChanged(BaseData<MemberInfoData> memberInfoDataBaseData) {
                hideLoading();
                // With no refreshed data, the cached member record is still marked as having a pay
                // password, so later reads of UserManagerApp agree with the server.
                if (memberInfoDataBaseData == null) {
                    MemberInfoData data = UserManagerApp.INSTANCE.getMyInfoData();
                    if (data != null) {
                        data.hasPayPwd = true;
                        UserManagerApp.INSTANCE.setMyInfoData(data);
                    }
                } else {
                    UserManagerApp.INSTANCE.setMyInfoData(memberInfoDataBaseData.data);
                }
                // Both branches end the same way: success result, finish, then the success toast.
                setResult(RESULT_OK);
                finish();
                ToastUtils.showShort(rdc.resource.R.string.toast_pass_succ);
            }
        });
    }

    private void setPayPass() {
        String newPass = dataBinding.editNewPass.getText().toString();
        String editSureNewPass = dataBinding.editSureNewPass.getText().toString();
        // The checks run in order (empty, not six characters, mismatch), each shows its own toast
        // and stops, so no request is made on bad input.
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showShort(UIUtils.getString(rdc.resource.R.string.not_null_payPass));
            return;
        }
        if (newPass.length() != 6) {
            ToastUtils.showShort(UIUtils.getString(rdc.resource.R.string.六位数字新提现密码));
            return;
        }
        if (!newPass.equals(editSureNewPass)) {
            ToastUtils.showShort(UIUtils.getString(rdc.resource.R.string.two_password_different));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        showLoading();
        // Only the hash of the confirmation entry is sent. By this point it equals newPass because
        // of the check above.
        map.put(NPStringFog.decode(""), PatternUtils.INSTANCE.getMD5Pwd(editSureNewPass));

        memberUserViewModel.setPayPass(map).observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // A null response means the request failed, so loading is hidden and a retry
                // message is shown.
                if (baseData == null) {
                    hideLoading();
                    StringExtKt.toast(StringUtils.getString(rdc.resource.R.string.操作失败请重试));
                    return;
                }
                // On a matching code the loading indicator stays visible until getUserInfo's
                // callback. Any other code hides it and shows the server's message.
                if (TextUtils.equals(baseData.code, NPStringFog.decode(""))) {
                    getUserInfo();
                } else {
                    hideLoading();
                    ToastUtils.showShort(baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_member_set_pay_pass);

        dataBinding.title.titleName.setText(UIUtils.getString(rdc.resource.R.string.设置提现密码));

        ViewExtKt.pressEffectAlpha(dataBinding.title.ivBack, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.tvSubmit, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.ivNewPass, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.ivSureNewPass, 0.7f);

        // These click wrappers return null because the Kotlin Function1 interface needs a return
        // value that is not used.
        ViewExtKt.click(dataBinding.title.ivBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                finish();
                return null;
            }
        });
        ViewExtKt.click(dataBinding.tvSubmit, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                setPayPass();
                return null;
            }
        });
        ViewExtKt.click(dataBinding.ivNewPass, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Passes the opposite of the field's current state, so each tap flips between
                // shown and hidden.
                changePwdStatus(dataBinding.editNewPass, dataBinding.ivNewPass, !EditExtKt.isShowPwd(dataBinding.editNewPass));
                return null;
            }
        });
        ViewExtKt.click(dataBinding.ivSureNewPass, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                changePwdStatus(dataBinding.editSureNewPass, dataBinding.ivSureNewPass, !EditExtKt.isShowPwd(dataBinding.editSureNewPass));
                return null;
            }
        });

        // Both fields start masked. Because changePwdStatus also requests focus, these calls leave
        // focus on the confirmation field, which is why the new-password field is focused again at
        // the end of onCreate.
        changePwdStatus(dataBinding.editNewPass, dataBinding.ivNewPass, false);
        changePwdStatus(dataBinding.editSureNewPass, dataBinding.ivSureNewPass, false);

        TextViewKt.doAfterTextChanged(dataBinding.editNewPass, new Function1<Editable, Unit>() {
            @Override
            public Unit invoke(Editable editable) {
                checkSubmit();
                return null;
            }
        });

        TextViewKt.doAfterTextChanged(dataBinding.editSureNewPass, new Function1<Editable, Unit>() {
            @Override
            public Unit invoke(Editable editable) {
                checkSubmit();
                return null;
            }
        });

        // Starts disabled because the text listeners fire only on later edits, not for the initial
        // empty fields.
        dataBinding.tvSubmit.setEnabled(false);
        // The background behind each field switches to the darker stroke while that field has
        // focus and back to the lighter one when focus leaves.
        dataBinding.editNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    dataBinding.vBg2.setBackgroundResource(R.drawable.shape_half_stroke1_gray);
                } else {
                    dataBinding.vBg2.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light);
                }
            }
        });
        dataBinding.editSureNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    dataBinding.vBg3.setBackgroundResource(R.drawable.shape_half_stroke1_gray);
                } else {
                    dataBinding.vBg3.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light);
                }
            }
        });

        // Focus and the soft keyboard go to the first field so the user can type right away.
        dataBinding.editNewPass.requestFocus();
        KeyboardUtils.showSoftInput(dataBinding.editNewPass);
    }

}
