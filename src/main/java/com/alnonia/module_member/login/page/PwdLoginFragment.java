/*
 * A password login screen. Two text fields control whether the login button is enabled. click()
 * checks the account and password, then doLogin2 builds the request map with a hashed password
 * and, after a challenge, the verification fields. login saves or skips the remembered
 * credentials, sends the map through the view model and branches on the reply code: success, a
 * routed page, or one of three verification challenges. The challenge callbacks set up in
 * onCreateView call doLogin2 again with the solved value. isRequesting lets only one captcha fetch
 * run at a time.
 */
package com.alnonia.module_member.login.page;

import rdc.live.common.util.ColorUtil;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.bean.net.TencentCaptchaBean;
import com.alnonia.module_member.databinding.FragmentPwdLoginBinding;
import com.alnonia.module_member.dialog.DeviceChangesDialogKt;
import com.alnonia.module_member.dialog.NoticeDialog;
import com.alnonia.module_member.dialog.NoticeDialogKt;
import com.alnonia.module_member.dialog.VerifiXpjQuestionDialogKt;
import com.alnonia.module_member.dialog.VerificationDialog1;
import com.alnonia.module_member.dialog.VerificationDialog2;
import com.alnonia.module_member.dialog.VerificationDialog3;
import com.alnonia.module_member.login.userUtils.InputDataUtil;
import com.alnonia.module_member.main.ServiceActivity;
import com.alnonia.module_member.utils.DateUtil;
import com.alnonia.module_member.utils.NetUtils;
import com.alnonia.module_member.utils.PatternUtils;
import com.cv.impl.widget.span.MyTouchLinkSpan;
import com.talvinor.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.CompoundButtonCheckWrapper;
import rdc.live.common.util.SPUtil;
import rdc.live.common.util.TextWatcherWeakWrapper;
import rdc.live.common.util.ViewUtil;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.observer.ApiException;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;
import rdc.live.lottery.utils.DialogUtils;

public class PwdLoginFragment extends BaseLoginFragment {
    private static final String TAG = "";
    /**
     * Set in onCreateView; almost every method reads views through it, so they must run only while
     * the view exists.
     */
    FragmentPwdLoginBinding binding;
    private Dialog mLoadingDialog;
    /**
     * Handles verification type 1; its refresh and submit callbacks are set in onCreateView.
     */
    private VerificationDialog1 mVerificationDialog1;
    private VerificationDialog2 mVerificationDialog2;
    private VerificationDialog3 mVerificationDialog3;
    private NoticeDialog mNoticeDialog;
    /**
     * Created in onViewCreated and destroyed in onDestroyView.
     */
    private CompoundButtonCheckWrapper rememberWrapper;

    /**
     * On each edit, the hint label shows only while the account field is non-empty, then the
     * button state is checked again.
     */
    private TextWatcherWeakWrapper loginAccountValueListener = new TextWatcherWeakWrapper(this) {
        @Override
        public void afterTextChanged(Editable s) {
            binding.tvAccountNameHint.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            isLoginBtnEnabled();
        }
    };

    /**
     * Same as the account watcher, but for the password field and its hint label.
     */
    private TextWatcherWeakWrapper loginPwdValueListener = new TextWatcherWeakWrapper(this) {
        @Override
        public void afterTextChanged(Editable s) {
            binding.tvAccountNamePwdHint.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            isLoginBtnEnabled();
        }
    };


    /**
     * Position in AppConfig.OPEN_VERIFICATION of the last type picked when no fixed type is set;
     * -1 means none yet. With the list [1,2,3] and a first pick of 2, it becomes 1; the next reply
     * moves it to 2, giving get(2 % 3) = 3, then get(3 % 3) = 1.
     */
    private int indexVerification = -1;
    /**
     * True while a captcha request is in flight; onNext and the error callbacks clear it.
     */
    private boolean isRequesting = false;

    public PwdLoginFragment() {
    }

    /**
     * Reads both fields trimmed. A failed empty check throws into the catch below, which only
     * logs, so no request is sent. verificationType 0 is a plain login; any other value adds the
     * type and a token.
     */
    private void doLogin2(String type, TencentCaptchaBean bean, String challenge, int verificationType) {
        try {
            String userName = binding.loginAccountValue.getText().toString().trim();
            InputDataUtil.checkNotEmpty(userName, R.string.wrong_phone);
            String pwd = binding.pwdLoginPwdValue.getText().toString().trim();
            InputDataUtil.checkNotEmpty(pwd, R.string.wrong_password);
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put(NPStringFog.decode(""), userName);
            params.put(NPStringFog.decode(""), PatternUtils.INSTANCE.getMD5Pwd(pwd));
            // Types 1 and 2 pass a challenge and a null bean, so the token is the challenge; type
            // 3 passes a bean, which supplies both the ticket and the randstr.
            if (verificationType != 0) {
                params.put(NPStringFog.decode(""), verificationType);
                params.put(NPStringFog.decode(""), bean == null ? challenge : bean.getTicket());
                if (bean != null) {
                    params.put(NPStringFog.decode(""), bean.getRandstr());
                }
            }
            // Only with "remember" checked does login get the real password and account. Otherwise
            // the account is empty, so login skips saving anything.
            if (binding.pwdLoginRemember.isChecked()) {
                login(type, params, pwd, userName, 0, verificationType);
            } else {
                login(type, params, NPStringFog.decode(""), "", 0, verificationType);
            }
        } catch (Exception e) {
            StringExtKt.logE(NPStringFog.decode(""));
        }
    }

    @NonNull
    private String getAccountNum() {
        String userName = binding.loginAccountValue.getText().toString().trim();
        return userName;
    }

    private void getCaptcha(String phoneNumber, boolean isLoading) {
        // Returns without a request when there is no network.
        if (!NetUtils.INSTANCE.checkNetToast())
            return;
        // The loading dialog is shown before the isRequesting check, so a repeat call while a
        // request is pending still shows it but sends nothing new.
        if (isLoading && mLoadingDialog != null)
            mLoadingDialog.show();
        if (isRequesting)
            return;
        // Set before subscribing, so any call made before a callback fires returns at the check
        // above.
        isRequesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put(NPStringFog.decode(""), phoneNumber);
        MemberDataRepository.getCaptcha(params)
                .subscribe(new RdcObserverImpl<BaseJson<VerificationBean>>(null, null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error callbacks act only while isRequesting is still true, so a
                        // later callback for the same request changes nothing.
                        if (isRequesting) {
                            mLoadingDialog.dismiss();
                            isRequesting = false;
                            if (mVerificationDialog1 != null) {
                                mVerificationDialog1.setRefreshFail();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (isRequesting) {
                            isRequesting = false;
                            if (isLoading && mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            if (mVerificationDialog1 != null) {
                                mVerificationDialog1.setRefreshFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseJson<VerificationBean> verificationBaseJson) {
                        super.onNext(verificationBaseJson);
                        // A reply always ends the request, whether or not it carries data.
                        isRequesting = false;
                        if (isLoading && mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                        VerificationBean data = verificationBaseJson.getData();
                        // Both image strings must be non-null to load the dialog; otherwise it is
                        // marked failed. Either way, a hidden dialog is shown.
                        if (data != null && mVerificationDialog1 != null) {
                            String smallImage = data.getBig();
                            String bigImage = data.getSmall();
                            if (smallImage != null && bigImage != null)
                                mVerificationDialog1.setData(smallImage, bigImage, data.getHeight());
                            else
                                mVerificationDialog1.setRefreshFail();
                            if (!mVerificationDialog1.isShowing())
                                mVerificationDialog1.show();
                        } else {
                            // Without data, the dialog is marked failed and a non-empty server
                            // message is shown as a toast.
                            if (mVerificationDialog1 != null) {
                                mVerificationDialog1.setRefreshFail();
                            }
                            String message = verificationBaseJson.getMessage();
                            if (!TextUtils.isEmpty(message))
                                ToastUtils.showShort(message);
                        }
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        super.onResultError(e);
                        if (isRequesting) {
                            isRequesting = false;
                            if (isLoading && mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            if (mVerificationDialog1 != null) {
                                mVerificationDialog1.setRefreshFail();
                            }
                        }
                    }
                });
    }

    /**
     * 检查登录按钮是否启用
     */
    private void isLoginBtnEnabled() {
        // Whitespace counts as text here, though click() trims. A password of three spaces enables
        // the button but then fails the length or pattern check.
        boolean isBtnEnable = !TextUtils.isEmpty(binding.pwdLoginPwdValue.getText())
                && !TextUtils.isEmpty(binding.loginAccountValue.getText());
        binding.loginBtn.setEnabled(isBtnEnable);
    }


    public static PwdLoginFragment newInstance() {
        // Sets an empty arguments Bundle.
        PwdLoginFragment fragment = new PwdLoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 错误网络IP地址提示弹窗
     */
    private void showIPChangeWarningDialog() {
        // Returns if a notice dialog from an earlier call is still visible, so warnings don't
        // stack.
        if (mNoticeDialog != null && mNoticeDialog.isVisible()) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mActivity.getString(R.string.ip_change_warning1));
        // A separator is placed between the two message parts only when DateUtil.isZH_CN() is
        // false.
        if (!DateUtil.isZH_CN()) {
            builder.append(NPStringFog.decode(""));
        }
        SpannableString spannableString = new SpannableString(mActivity.getString(R.string.ip_change_warning2));
        String linkColor = NPStringFog.decode("");
        // The whole second part becomes a link, in the same color for both states, that opens
        // ServiceActivity; it is also made bold over the same range.
        spannableString.setSpan(new MyTouchLinkSpan(ColorUtil.parseColor(linkColor),
                        ColorUtil.parseColor(linkColor), 0, 0,
                        false) {
                    @Override
                    public void onSpanClick(@NonNull View widget) {
                        ServiceActivity.startActivity();
                    }
                }
                , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        // The dialog is stored in the builder callback so the visibility check above can find it
        // on later calls; confirming does nothing further.
        NoticeDialogKt.noticeDialog(getParentFragmentManager(), false, false, (dialog) -> {
            this.mNoticeDialog = dialog;
            dialog.setTitle(getContext().getString(R.string.温馨提示));
            dialog.setContent(builder);
            dialog.setConfirmText(getContext().getString(R.string.确定));
            dialog.setConfirmCallback(() -> null);
            return null;
        });
    }

    public void click(View v) {
        // Ignores null views and clicks that ViewUtil.isValidClick rejects.
        if (v == null || !ViewUtil.isValidClick(v))
            return;
        int id = v.getId();
        if (id == com.alnonia.module_member.R.id.login_btn) {

            String userName = binding.loginAccountValue.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort(R.string.请输入用户名);
                return;
            }
            // An account of 31 or more characters is rejected; 30 is accepted.
            if (userName.length() > 30) {
                ToastUtils.showShort(NPStringFog.decode(""));
                return;
            }
            String pwd = binding.pwdLoginPwdValue.getText().toString().trim();
            // The four AppConfig cases check only that the trimmed length is 6 to 12, so "abcde"
            // fails and "abcdef" passes. All others must pass checkUserPwdOld.
            if (!AppConfig.is9BYL() && !AppConfig.is495() && !AppConfig.isAmxpj() && !AppConfig.isAmxpj8160()) {
                if (!PatternUtils.INSTANCE.checkUserPwdOld(pwd)) {
                    ToastUtils.showShort(R.string.请输入6到12位字母和数字的密码);
                    return;
                }
            } else if (pwd.length() < 6 || pwd.length() > 12) {
                ToastUtils.showShort(R.string.请输入6到12位密码);
                return;
            }
            // A plain login: no bean, no challenge and type 0, so no verification fields are
            // added.
            doLogin2(NPStringFog.decode(""), null, null, 0);
        } else if (id == com.alnonia.module_member.R.id.pwd_login_forgot) {
            // 忘记密码
            String path = NPStringFog.decode("");
            if (!path.isEmpty()) ARouter.getInstance().build(path).navigation(); // a hidden (empty) route, which ARouter refuses, is passed over

        } else if (id == com.alnonia.module_member.R.id.pwd_login_register) {
            // 注册
            String path = NPStringFog.decode("");
            if (!path.isEmpty()) ARouter.getInstance().build(path).navigation(); // a hidden (empty) route, which ARouter refuses, is passed over
        }
    }

    @Override
    public void login(String type, @NonNull ArrayMap<String, Object> params, String pwd, String userName, int loginType, int openVerification) {
        //登录
        if (loginType == 0) {
            if (!TextUtils.isEmpty(userName))
                memberUserViewModel.rememberUserName(userName, pwd);
        } else {
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(userName))
                memberUserViewModel.rememberPhone(pwd, userName);
        }
        memberUserViewModel.login(params).observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                if (data.data != null) {
                    // 是否开启验证
                    if (openVerification != 0) {
                        // A non-zero type that passed verification is stored in
                        // AppConfig.VERIFICATION_TYPE, so later verification replies reuse it
                        // instead of cycling.
                        AppConfig.VERIFICATION_TYPE = openVerification;
                    }
                    String flag = NPStringFog.decode("");
                    // 是否开启安全问题
                    if (TextUtils.equals(((UserLoginBaseBean) data.data).isSecurityQuestion(), flag)) {
                        VerifiXpjQuestionDialogKt.verifiXpjQuestionDialog(getChildFragmentManager(), params, (dialog) -> {
                            return null;
                        });
                        return;
                    }
                    // 判断是否同一设备
                    if (TextUtils.equals(((UserLoginBaseBean) data.data).isSameDevice(), flag)
                            && TextUtils.isEmpty(((UserLoginBaseBean) data.data).getToken())) {
                        if (!TextUtils.isEmpty(((UserLoginBaseBean) data.data).getPhone())) {
                            DeviceChangesDialogKt.deviceChangesDialog(getChildFragmentManager(), ((UserLoginBaseBean) data.data).getPhone(), (dialog) -> {
                                return null;
                            });
                        } else {
                            showIPChangeWarningDialog();
                        }
                        return;
                    }
                    // Only when neither check stops login is flag stored and the user info
                    // fetched. A success code with null data falls through to the checks below.
                    SPUtil.put(NPStringFog.decode(""), flag);
                    // 登录成功
                    getUserInfo(type);
                    return;
                }
            }
            if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                // The message is split on a separator; it needs at least three parts with
                // non-empty second and third ones. The parts ["x","a","b"] open the page with "a"
                // and "b"; ["x","a"] shows the IP warning.
                String[] msg = data.getMsg().split(NPStringFog.decode(""));
                if (msg.length < 3 || msg[1] == null || msg[2] == null || msg[1].isEmpty() || msg[2].isEmpty())
                    showIPChangeWarningDialog();
                else {
                    ARouter.getInstance()
                            .build(NPStringFog.decode(""))
                            .withString(NPStringFog.decode(""), msg[1])
                            .withString(NPStringFog.decode(""), msg[2]).navigation();
                }
            } else if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                // A type other than -1 is used as is. Otherwise the first pick comes from
                // AppConfig.getVerificationType and its index is saved; later replies step round
                // OPEN_VERIFICATION.
                int verificationType = AppConfig.VERIFICATION_TYPE;
                if (verificationType == -1) {
                    if (indexVerification == -1) {
                        verificationType = AppConfig.getVerificationType();
                        indexVerification = AppConfig.OPEN_VERIFICATION.indexOf(verificationType);
                    } else {
                        indexVerification++;
                        verificationType = AppConfig.OPEN_VERIFICATION.get(indexVerification % AppConfig.OPEN_VERIFICATION.size());
                    }
                }
                // Type 1 fetches a captcha with the loading dialog, type 2 opens the second dialog
                // in the current language, and type 3 shows the third unless it is already
                // showing. Other values do nothing.
                if (verificationType == 1) {
                    getCaptcha(userName, true);
                } else if (verificationType == 2) {
                    if (mVerificationDialog2 != null) {
                        mVerificationDialog2.showVerification(mActivity, LanguageUtil.getCurrentLanguage());
                    }
                } else if (verificationType == 3) {
                    if (mVerificationDialog3 != null && !mVerificationDialog3.isShowing()) {
                        mVerificationDialog3.show();
                    }
                }

            }


        });

    }


    @Override
    public void onSelectPhoneSucResult(Intent data) {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are injected by ARouter before the views are inflated.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.inflate(inflater, com.alnonia.module_member.R.layout.fragment_pwd_login, container, false);
        mLoadingDialog = DialogUtils.createLoadDialog(binding.getRoot().getContext(), false);

        // Refresh gets a new captcha for the current account without the loading dialog; submit
        // adds a suffix to the result and resends it as type 1.
        mVerificationDialog1 = new VerificationDialog1(binding.getRoot().getContext(),
                () -> {
                    String userName = binding.loginAccountValue.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtils.showShort(R.string.请输入用户名);
                        return null;
                    }
                    getCaptcha(userName, false);
                    return null;
                },
                (data) -> {
                    String challenge = data + NPStringFog.decode("");
                    doLogin2(NPStringFog.decode(""), null, challenge, 1);
                    return null;
                },
                com.alnonia.module_member.R.style.custom_dialog_style);
        // An empty ticket shows a failure toast; otherwise the ticket is resent as a type 2
        // challenge. randStr and errorCode are not passed on.
        mVerificationDialog2 = new VerificationDialog2((randStr, ticket, errorCode) -> {
            if (TextUtils.isEmpty(ticket)) {
                StringExtKt.toast(StringUtils.getString(R.string.验证失败));
            } else {
                doLogin2(NPStringFog.decode(""), null, ticket, 2);
            }
            return null;
        });
        // Registered as a lifecycle observer here and removed in onDestroy.
        getLifecycle().addObserver(mVerificationDialog2);
        mVerificationDialog3 = new VerificationDialog3(mActivity);
        // The callback's bean supplies ticket and randstr for a type 3 login.
        mVerificationDialog3.setMCallBack((data) -> {
            doLogin2(NPStringFog.decode(""), data, null, 3);
            return null;
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVerificationDialog2 != null) {
            getLifecycle().removeObserver(mVerificationDialog2);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the click handler so the binding no longer calls into this fragment once the view
        // is gone.
        binding.setClick(null);
        if (rememberWrapper != null) {
            rememberWrapper.destroy();
        }
        super.onDestroyView();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The watchers are added before the saved values are restored below, so restoring also
        // updates the hints and the button.
        binding.setClick(this::click);
        binding.loginAccountValue.addTextChangedListener(loginAccountValueListener);
        binding.pwdLoginPwdValue.addTextChangedListener(loginPwdValueListener);
        //获取记住的用户名和密码
        String rememberPhone = memberUserViewModel.getRememberUserNameEntry(0);
        if (rememberPhone != null) {
            binding.loginAccountValue.setText(rememberPhone);
            binding.loginAccountValue.setSelection(rememberPhone.length());
        }
        String rememberPwd = memberUserViewModel.getRememberUserNameEntry(1);
        if (!TextUtils.isEmpty(rememberPwd)) {
            binding.pwdLoginPwdValue.setText(rememberPwd);
        }
        binding.pwdLoginRemember.setChecked(!TextUtils.isEmpty(rememberPhone));
        binding.pwdLoginEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changing the transformation method can reset the cursor, so its end position is
            // saved and put back when above 0.
            int index = binding.pwdLoginPwdValue.getSelectionEnd();
            binding.pwdLoginPwdValue.setTransformationMethod(isChecked ?
                    null : PasswordTransformationMethod.getInstance());
            if (index > 0) {
                binding.pwdLoginPwdValue.setSelection(index);
            }
        });
        binding.pwdLoginForgot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rememberWrapper = new CompoundButtonCheckWrapper(binding.pwdLoginRemember);
        rememberWrapper.applyChecked(true);
        // Unchecking the remember box deletes the saved credentials at once; checking it saves
        // nothing here, because saving happens at login.
        rememberWrapper.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                memberUserViewModel.deleteRememberUserName();
            }
        });

    }
}
