/*
 * Collects a six-digit withdrawal password, checks it with the server and, only when the check
 * passes, submits the withdrawal parameters handed in at launch. The static starter packs those
 * parameters into the fragment arguments, and onViewCreated unpacks them into paramsMap and wires
 * up the input field, the eye toggle and the submit button. Submit runs verifyPayPwd, which sends
 * an MD5 digest of the password; a zero result shows an error dialog, and any other result calls
 * payWithdraw. payWithdraw refuses a second request while one is pending, then shows a success
 * dialog whose buttons lead to the transaction records or close the screen.
 */
package com.alnonia.module_member.personal.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.R;
import com.alnonia.module_member.comm.FragmentParentActivity;
import com.alnonia.module_member.databinding.FragmentWithdrawVerifyPwdBinding;
import com.alnonia.module_member.dialog.NoticeDialogKt;
import com.alnonia.module_member.dialog.RechargeCancelDialogKt;
import com.alnonia.module_member.personal.dto.PaySerializableMap;
import com.alnonia.module_member.user.TransactionDetailsFragment;
import com.alnonia.module_member.utils.PatternUtils;

import java.util.HashMap;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseFragment;
import rdc.live.common.ext.EditExtKt;
import rdc.live.common.ext.ViewExtKt;
import rdc.live.common.util.UIUtils;
import rdc.live.lottery.utils.DialogUtils;

public class WithdrawVerifyPayPwdFragment extends BaseFragment {

    private FragmentWithdrawVerifyPwdBinding binding;
    private Dialog mLoadingDialog;
    /**
     * Filled from the arguments in onViewCreated and stays null when none were given, which
     * payWithdraw treats as a failure.
     */
    private HashMap<String, Object> paramsMap;
    //上次调用时间
    public static long mLastOpenTime = 0;
    public static final String KEY_PARAMS = "";
    /**
     * Set while savePayWithdraw is pending and cleared when its result arrives, so a repeated
     * submit gets a toast instead of a second request.
     */
    private boolean isRequest = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_verify_pwd, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.flTitle.titleName.setText(R.string.提现密码);
        // Back finishes the host activity rather than popping a back stack.
        binding.flTitle.ivBack.setOnClickListener(v -> mActivity.finish());
        mLoadingDialog = DialogUtils.createLoadDialog(binding.getRoot().getContext(), false);
        // Re-checks the submit button on every edit, so its enabled state follows the input
        // length.
        TextViewKt.doAfterTextChanged(binding.editPass, editable ->{
            checkSubmit();
            return null;
        });
        ViewExtKt.pressEffectAlpha(binding.tvSubmit, 0.7f);
        // The new state is the opposite of the field's current visibility, read from the field
        // itself, so no separate flag is kept.
        ViewExtKt.click(binding.ivPass, v->{
            changePwdStatus(binding.editPass, binding.ivPass, !EditExtKt.isShowPwd(binding.editPass));
            return null;
        });
        ViewExtKt.click(binding.tvSubmit, v->{
            //提现
            verifyPayPwd();
            return null;
        });

        if (getArguments()!=null){
            // Reads the PaySerializableMap that startFragment put into the arguments.
            PaySerializableMap params= (PaySerializableMap) getArguments().getSerializable(NPStringFog.decode(""));
            paramsMap=params.getMap();
        }
    }
    /**
     * Focus is requested again and the cursor moved to the end, so typing carries on after the
     * toggle.
     */
    private void changePwdStatus(EditText editText,ImageView img, boolean isShow) {
        if(isShow){
            EditExtKt.showPwd(editText);
            img.setImageResource(R.drawable.icon_eye_new_open);
        }else {
            EditExtKt.hidePwd(editText);
            img.setImageResource(R.drawable.icon_eye_new_close);
        }
        editText.requestFocus();
        EditExtKt.selectionEnd(editText);
    }

    private void checkSubmit() {
        if (binding.editPass.getText() != null) {
            String pwd = binding.editPass.getText().toString();
            // Only an exact length of six enables submit; for example, five or seven characters
            // leave it disabled.
            binding.tvSubmit.setEnabled(!TextUtils.isEmpty(pwd) && pwd.length() == 6);
        }
    }
    private void verifyPayPwd() {
        String pwd;
        if (binding.editPass.getText() != null) {
            pwd = binding.editPass.getText().toString();
        } else {
            pwd = NPStringFog.decode("");
        }
        // Empty input returns with a toast before the loading dialog is shown, so nothing is left
        // to dismiss.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(UIUtils.getString(R.string.not_null_payPass));
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Only the MD5 digest goes to the server, never the typed text.
        String pwd_md5 = PatternUtils.INSTANCE.getMD5Pwd(pwd);
        params.put(NPStringFog.decode(""), pwd_md5);
        if (mLoadingDialog!=null)
            mLoadingDialog.show();
        memberUserViewModel.verifyPayPwd(params).observe(getViewLifecycleOwner(), data -> {
            // On a success code the loading dialog stays up into payWithdraw and is dismissed only
            // at the end of that step; on a failure code it is dismissed here and the server
            // message is shown.
            if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                //0:密码错误
                if((int)data.data == 0){
                    if (mLoadingDialog!=null)
                        mLoadingDialog.dismiss();
                    showPwdErrorDialog();
                }else {
                    //开始提现
                    payWithdraw();
                }
            } else {
                if (mLoadingDialog!=null)
                    mLoadingDialog.dismiss();
                ToastUtils.showShort(data.getMsg());
            }
        });
    }
    private void showPwdErrorDialog() {
        NoticeDialogKt.noticeDialog(getParentFragmentManager(), false, false, dialog -> {
            dialog.setTitle(getString(R.string.错误));
            dialog.setContent(getString(R.string.提现密码错误请重新输入));

            dialog.setJsonName1(NPStringFog.decode(""));
            dialog.setJsonName2(NPStringFog.decode(""));
            dialog.setShowCancel(false);
            dialog.setConfirmText(getString(R.string.确定));
            dialog.setCancelCallback(sure -> null);
            dialog.setConfirmCallback(() -> null);
            dialog.setDismissCallback(() -> null);
            return null;
        });
    }

    private void payWithdraw() {
        // Without parameters nothing can be submitted, so the dialog opened during verification is
        // closed here.
        if (paramsMap==null){
            if (mLoadingDialog!=null)
                mLoadingDialog.dismiss();
            ToastUtils.showShort(UIUtils.getString(R.string.处理失败));
            return;
        }
        // A pending request is kept running; only the dialog from this attempt is closed.
        if (isRequest){
            if (mLoadingDialog!=null)
                mLoadingDialog.dismiss();
            StringExtKt.xmlToast(R.string.正在请求请稍等);
            return;
        }
        isRequest=true;

        // The callback resets isRequest and closes the dialog before branching, so a later submit
        // works whatever the outcome; null data gets a generic retry toast.
        memberUserViewModel.savePayWithdraw(paramsMap).observe(getViewLifecycleOwner(),data -> {
            isRequest=false;
            if (mLoadingDialog!=null)
                mLoadingDialog.dismiss();
            if (data != null) {
                if (NPStringFog.decode("").equals(data.code)) {
                    showSuccessDialog();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            } else {
                ToastUtils.showShort(R.string.操作失败请重试);
            }
        });
    }
    /**
     * The cancel button opens the transaction details screen with argument 2 and then finishes
     * this one; confirm only finishes, returning to the previous screen.
     */
    private void showSuccessDialog() {
        RechargeCancelDialogKt.rechargeCancelDialog(getParentFragmentManager(), false, false, dialog -> {
            dialog.setTitle(getString(R.string.确认收款));
            dialog.setContent(getString(R.string.您的提现我们将尽快支付到账请注意查收));
            dialog.setShowCancel(true);
            dialog.setConfirmTxt(getString(R.string.继续提现));
            dialog.setCancelTxt(getString(R.string.查看记录));
            dialog.setCancelCallback(() -> {
                TransactionDetailsFragment.Companion.startFragment(mActivity,2);
                mActivity.finish();
                return null;
            });
            dialog.setConfirmCallback(() -> {
                mActivity.finish();

                return null;
            });
            dialog.setDismissCallback(() -> null);
            return null;
        });
    }

    /**
     * A launch is ignored if the top activity already hosts this fragment, or if it comes less
     * than 2000 ms after the last accepted launch. mLastOpenTime changes only when a launch goes
     * through, so calls at 0, 1500 and 2500 ms open the screen at 0 and 2500.
     */
    public static void startFragment(Context context, PaySerializableMap paySerializableMap) {
        Activity topActivcity = ActivityUtils.getTopActivity();
        if(topActivcity instanceof FragmentParentActivity){
            FragmentParentActivity mActivity = (FragmentParentActivity)topActivcity;
            if(mActivity.getMFragmentName().equals(WithdrawVerifyPayPwdFragment.class.getCanonicalName())){
                return;
            }
        }
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastOpenTime < 2000) {
            return;
        }
        mLastOpenTime = nowTime;
        Bundle paramsBundle = new Bundle();
        paramsBundle.putSerializable(NPStringFog.decode(""), paySerializableMap);
        FragmentParentActivity.Companion.startFragment(context, WithdrawVerifyPayPwdFragment.class, paramsBundle);
    }
}
