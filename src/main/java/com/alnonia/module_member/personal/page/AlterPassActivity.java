/*
 * Lets a signed-in member change the login password on a three-field form: current password, new
 * password and confirmation. onCreate wires the views. A watcher on each field re-runs checkSubmit
 * to enable or disable the submit button, and each eye icon toggles its field's masking through
 * changePwdStatus. Submit runs updateLoginPass, which validates the input, sends MD5 hashes
 * through the inherited memberUserViewModel and observes the reply. On success the remembered
 * credentials are updated and showReLoginDialog offers only a confirm button that logs the user
 * out.
 */
package com.alnonia.module_member.personal.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.alnonia.module_member.R;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.databinding.ActivityMemberAlterpassBinding;
import com.alnonia.module_member.dialog.NoticeDialogKt;
import com.alnonia.module_member.listener.MemberClickEventHandlers;
import com.alnonia.module_member.utils.PatternUtils;

import java.util.HashMap;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseActivity;
import rdc.live.common.ext.EditExtKt;
import rdc.live.common.ext.ViewExtKt;
import rdc.live.common.util.UIUtils;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;

/**
 * 修改登录密码
 */
@Route(path = "/member/aty/alterPass")
public class AlterPassActivity extends BaseActivity implements MemberClickEventHandlers {

    /**
     * Bound in onCreate by DataBindingUtil.setContentView; every other method reads the views
     * through it, so none may run before onCreate.
     */
    ActivityMemberAlterpassBinding dataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();

        dataBinding = DataBindingUtil.setContentView(AlterPassActivity.this, R.layout.activity_member_alterpass);

        // Runs once before the form is used; updateLoginPass later reads remembered user entry 0
        // from the same view model.
        memberUserViewModel.initRememberPhone();

        dataBinding.title.titleName.setText(UIUtils.getString(rdc.resource.R.string.alterPass));

        ViewExtKt.pressEffectAlpha(dataBinding.title.ivBack, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.tvSubmit, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.ivOldPass, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.ivNewPass, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.ivSureNewPass, 0.7f);
        // 返回
        ViewExtKt.click(dataBinding.title.ivBack, view -> {
            finish();
            return null;
        });
        // 提交
        ViewExtKt.click(dataBinding.tvSubmit, view -> {
            updateLoginPass();
            return null;
        });

        // 小眼睛
        ViewExtKt.click(dataBinding.ivOldPass, view -> {
            changePwdStatus(dataBinding.editOldPass, dataBinding.ivOldPass, !EditExtKt.isShowPwd(dataBinding.editOldPass));
            return null;
        });
        ViewExtKt.click(dataBinding.ivNewPass, view -> {
            changePwdStatus(dataBinding.editNewPass, dataBinding.ivNewPass, !EditExtKt.isShowPwd(dataBinding.editNewPass));
            return null;
        });
        ViewExtKt.click(dataBinding.ivSureNewPass, view -> {
            changePwdStatus(dataBinding.editSureNewPass, dataBinding.ivSureNewPass, !EditExtKt.isShowPwd(dataBinding.editSureNewPass));
            return null;
        });
        // Starts all three fields masked with the closed-eye icon; each call also takes focus, so
        // focus ends on the confirmation field until the explicit request at the end of onCreate
        // moves it back.
        changePwdStatus(dataBinding.editOldPass, dataBinding.ivOldPass, false);
        changePwdStatus(dataBinding.editNewPass, dataBinding.ivNewPass, false);
        changePwdStatus(dataBinding.editSureNewPass, dataBinding.ivSureNewPass, false);


        TextViewKt.doAfterTextChanged(dataBinding.editOldPass, editable -> {
            checkSubmit();
            return null;
        });
        TextViewKt.doAfterTextChanged(dataBinding.editNewPass, editable -> {
            checkSubmit();
            return null;
        });
        TextViewKt.doAfterTextChanged(dataBinding.editSureNewPass, editable -> {
            checkSubmit();
            return null;
        });

        // The button must start disabled here because the watchers above fire only on edits, never
        // for the initial empty text.
        dataBinding.tvSubmit.setEnabled(false);

        // Each field swaps its paired background view (vBg1 to vBg3) to the darker stroke while
        // focused and back to the light stroke when focus leaves.
        dataBinding.editOldPass.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                dataBinding.vBg1.setBackgroundResource(R.drawable.shape_half_stroke1_gray);
            }else {
                dataBinding.vBg1.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light);
            }
        });

        dataBinding.editNewPass.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                dataBinding.vBg2.setBackgroundResource(R.drawable.shape_half_stroke1_gray);
            }else {
                dataBinding.vBg2.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light);
            }
        });

        dataBinding.editSureNewPass.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                dataBinding.vBg3.setBackgroundResource(R.drawable.shape_half_stroke1_gray);
            }else {
                dataBinding.vBg3.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light);
            }
        });
        dataBinding.editOldPass.requestFocus();

        KeyboardUtils.showSoftInput(dataBinding.editOldPass);
    }

    /**
     * Sets masked or plain display and the matching eye icon; callers pass the negation of
     * EditExtKt.isShowPwd to toggle. It then focuses the field with the cursor at the end so
     * typing resumes after the existing text.
     */
    private void changePwdStatus(EditText editText, ImageView imageView, boolean showPwd) {
        if (showPwd) {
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
        String oldPass = dataBinding.editOldPass.getText().toString();
        String newPass = dataBinding.editNewPass.getText().toString();
        String newPass2 = dataBinding.editSureNewPass.getText().toString();

        // Example: old "a", new "abc", confirm "abc" enables the button; confirm "ab" disables it.
        // Only emptiness and equality are checked here; the password format rule is applied by
        // updateLoginPass on submit.
        dataBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(oldPass) && !TextUtils.isEmpty(newPass) && TextUtils.equals(newPass, newPass2));
    }

    /**
     * 提醒弹窗
     */
    private void showReLoginDialog(){
        // The dialog is configured inside the builder lambda; with the cancel button hidden and
        // empty cancel and dismiss callbacks, confirming is the only action with an effect.
        NoticeDialogKt.noticeDialog(getSupportFragmentManager(), false, false, (dialog)-> {
            dialog.setTitle(getString(rdc.resource.R.string.温馨提示));
            dialog.setContent(getString(rdc.resource.R.string.密码更新成功请重新登录));
            dialog.setJsonName1(NPStringFog.decode(""));
            dialog.setJsonName2(NPStringFog.decode(""));
            dialog.setShowCancel(false);
            dialog.setConfirmText(getString(rdc.resource.R.string.确定));
            dialog.setCancelCallback((v)->{
                return null;
            });
            dialog.setConfirmCallback(()->{
                // Confirming logs the user out through UserManagerApp, passing true and a decoded
                // string argument.
                UserManagerApp.INSTANCE.loginOut(true,NPStringFog.decode(""));
                return null;
            });
            dialog.setDismissCallback(()->{
                return null;
            });
            return null;
        });
    }

    /**
     * 修改登录密码
     */
    private void updateLoginPass() {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // old, empty new, new failing PatternUtils.checkUserPwd, then new and confirmation
        // differing.
        String oldPass = dataBinding.editOldPass.getText().toString();
        String newPass = dataBinding.editNewPass.getText().toString();
        String newPass2 = dataBinding.editSureNewPass.getText().toString();

        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.showShort(rdc.resource.R.string.not_null_oldPass);
            return;
        }

        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showShort(rdc.resource.R.string.not_null_newPass);
            return;
        }
        if (!PatternUtils.INSTANCE.checkUserPwd(newPass)){
            ToastUtils.showShort(rdc.resource.R.string.请输入8到12位字母和数字的密码);
            return;
        }
        if (!newPass.equals(newPass2)) {
            ToastUtils.showShort(rdc.resource.R.string.two_password_different);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Only MD5 hashes leave the form; newPass2 is hashed, which equals newPass once the
        // equality check above has passed.
        String oldMd5 = PatternUtils.INSTANCE.getMD5Pwd(oldPass);
        String newMd5 = PatternUtils.INSTANCE.getMD5Pwd(newPass2);
        map.put(NPStringFog.decode(""), oldMd5);
        map.put(NPStringFog.decode(""), newMd5);
        // A new Observer is attached on each submit with this activity as lifecycle owner, so
        // replies stop being delivered once the activity is destroyed.
        memberUserViewModel.updateLoginPwd(map).observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData data) {
                // A null reply is treated as a failed request.
                if (data == null) {
                    ToastUtils.showShort(rdc.resource.R.string.操作失败请重试);
                } else if (NPStringFog.decode("").equals(data.code)) {
                    // If a user name is remembered at entry 0, it is stored again with the new
                    // password so the remembered credentials match the changed one.
                    String userName = memberUserViewModel.getRememberUserNameEntry(0);
                    if (!TextUtils.isEmpty(userName)) {
                        memberUserViewModel.rememberUserName(userName, newPass2);
                    }
                    showReLoginDialog();
                    ToastUtils.showShort(rdc.resource.R.string.toast_pass_succ);
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }
}
