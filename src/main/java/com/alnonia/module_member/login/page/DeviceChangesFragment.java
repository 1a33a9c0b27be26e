/*
 * Confirms a login with an SMS code sent to a phone number. The user picks a region, types a
 * number, passes one of three checks, receives a code and submits it. tvSendCode chooses the check
 * type and opens VerificationDialog1 (an image check loaded by getCaptcha), VerificationDialog2 (a
 * security code) or VerificationDialog3 (a silent check). Each dialog's callback hands its result
 * to sendSms, which requests the SMS and on success starts a 60-second countdown. A complete code
 * enables tvSubmit, which runs doLogin and then login. onCreateView must run first, because it
 * creates the binding, the dialogs and the listeners that the other methods rely on.
 */
package com.alnonia.module_member.login.page;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.config.AppConfig;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.bean.net.TencentCaptchaBean;
import com.alnonia.module_member.databinding.FragmentDeviceChangesBinding;
import com.alnonia.module_member.dialog.VerificationDialog1;
import com.alnonia.module_member.dialog.VerificationDialog2;
import com.alnonia.module_member.dialog.VerificationDialog3;
import com.alnonia.module_member.login.dialog.SelectAreaCodeDialogKt;
import com.alnonia.module_member.login.userUtils.InputDataUtil;
import com.alnonia.module_member.main.ServiceActivity;
import com.alnonia.module_member.utils.DateUtil;
import com.alnonia.module_member.utils.NetUtils;
import com.cv.impl.widget.span.MyTouchLinkSpan;
import com.talvinor.LanguageUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.PatternUtil;
import rdc.live.common.util.SPUtil;
import rdc.live.common.util.TextWatcherWeakWrapper;
import rdc.live.common.util.UIUtils;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.member.ReginData;
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.util.BreakException;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;
import rdc.live.lottery.utils.DialogUtils;

import com.splitedittext.OnInputListener;

public class DeviceChangesFragment extends BaseLoginFragment {

    /**
     * Created in onCreateView; the region and phone number are read from here, so no other method
     * may run before the view exists.
     */
    private FragmentDeviceChangesBinding binding;
    /**
     * The three check dialogs are built in onCreateView, and every use null-checks them.
     */
    private VerificationDialog1 mVerificationDialog1;
    private VerificationDialog2 mVerificationDialog2;
    private VerificationDialog3 mVerificationDialog3;
    /**
     * Shown while the captcha, SMS and login requests run, and dismissed in their callbacks.
     */
    private Dialog myLoadingDialog;
    /**
     * Kept so that a new send can cancel the running countdown, and so that onDestroyView can stop
     * it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sorted region list from getData; while it is null, the region picker ignores clicks.
     */
    private List<ReginData> tempListAll;

    /**
     * Updated from editCode on every change, so it can hold a partial code until input is
     * finished.
     */
    private String inputVerificationCode = NPStringFog.decode("");

    //当前验证方式在 OPEN_VERIFICATION 中的下标，-1 表示尚未选择
    private int indexVerification = -1;

    /**
     * Stops getCaptcha from starting overlapping requests; both onError and onNext clear it.
     */
    private boolean isRequesting = false;

    //手机号输入监听
    private TextWatcherWeakWrapper loginPhoneValueListener = new TextWatcherWeakWrapper(new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // The hint shows only while the trimmed number is non-empty; re-checking the send
            // button means that clearing the number disables sending.
            binding.tvPhoneValueHint.setVisibility(!editable.toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
            setSendCodeBtnStatus();
        }
    });


    /**
     * Each checkNotEmpty that fails ends the method through the caught BreakException, so no login
     * request is sent.
     */
    private void doLogin() {
        try {
            String userName = binding.loginPhoneValue.getText().toString().trim();
            InputDataUtil.checkNotEmpty(userName, R.string.wrong_phone);
            String et_code = inputVerificationCode;
            InputDataUtil.checkNotEmpty(et_code, R.string.wrong_code_sms);

            ArrayMap<String, Object> param = new ArrayMap<>();
            param.put(NPStringFog.decode(""), userName);
            param.put(NPStringFog.decode(""), et_code);
            param.put(NPStringFog.decode(""), binding.getRegion());
            // Passes loginType 1, so login remembers the region and phone number rather than a
            // user name; login does not read the 999 it receives.
            login(NPStringFog.decode(""), param, binding.getRegion(), userName, 1, 999);
        } catch (BreakException ignored) {

        }
    }

    /**
     * Callers pass the phone number as region; the request value is the bound region, a separator
     * and that number.
     */
    private void getCaptcha(String region, boolean isShowLoading) {
        if (!NetUtils.INSTANCE.checkNetToast()) {
            return;
        }
        // The loading dialog is used only on the first request; a refresh from inside the image
        // dialog passes false because that dialog is already visible.
        if (isShowLoading && myLoadingDialog != null) {
            myLoadingDialog.show();
        }
        // A call made while a request is in flight returns here, after the network check and the
        // optional loading dialog.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Map<String, Object> map = new HashMap<>();
        String phoneNumber = binding.getRegion() + NPStringFog.decode("") + region;

        map.put(NPStringFog.decode(""), phoneNumber);
        MemberDataRepository.getCaptcha(map).subscribe(new RdcObserverImpl<BaseJson<VerificationBean>>(null, null) {
            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                isRequesting = false;
                if (isShowLoading && myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }
                if (mVerificationDialog1 != null) {
                    mVerificationDialog1.setRefreshFail();
                }
            }

            @Override
            public void onNext(final BaseJson<VerificationBean> memberData) {
                super.onNext(memberData);
                isRequesting = false;
                if (isShowLoading && myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }
                VerificationBean data = memberData.getData();
                // With data present, both image parts are needed for setData, and a missing part
                // marks the refresh as failed; the dialog is shown in either case and the method
                // returns.
                if (data != null && mVerificationDialog1 != null) {
                    String big = data.getBig();
                    String small = data.getSmall();
                    if (big == null || small == null) {
                        mVerificationDialog1.setRefreshFail();
                    } else {
                        mVerificationDialog1.setData(big, small, data.getHeight());
                    }
                    if (!mVerificationDialog1.isShowing()) {
                        mVerificationDialog1.show();
                    }
                    return;
                }
                // With no data, the dialog (if it exists) is marked failed and any server message
                // is shown as a toast.
                if (mVerificationDialog1 != null) {
                    mVerificationDialog1.setRefreshFail();
                }
                String msg = memberData.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Fills tempListAll and sets the region to entry 0 of the remembered phone, falling back to
     * AppConfig.DEFAULT_COUNTRY_CODE; the region is set even when the list is empty.
     */
    private void getData() {
        memberUserViewModel.getRegins().observe(getViewLifecycleOwner(), data -> {
            String phone = memberUserViewModel.getRememberPhoneEntry(0);
            if (data != null && data.items != null && !data.items.isEmpty()) {
                // This is read before sorting, so the current region code is the server's first
                // entry, not the first one after sorting.
                LanguageUtil.mCurrentRegionCode = ((ReginData) data.items.get(0)).code;
                for (int i = 0; i < data.items.size(); i++) {
                    ReginData item = (ReginData) data.items.get(i);
                    item.pinyin = UIUtils.toPinyin(item.city);
                }
                // The pinyin of every item is filled in before the sort, so the natural ordering
                // of ReginData sees complete values.
                Collections.sort(data.items);
                // Assigned only for a non-empty list, so after an empty or null response the
                // region picker stays inert.
                tempListAll = data.items;
                if (!TextUtils.isEmpty(phone)) {
                    binding.setRegion(phone);
                } else {
                    binding.setRegion(AppConfig.DEFAULT_COUNTRY_CODE);
                }
            } else {
                if (!TextUtils.isEmpty(phone)) {
                    binding.setRegion(phone);
                } else {
                    binding.setRegion(AppConfig.DEFAULT_COUNTRY_CODE);
                }
            }
        });
    }

    private void initListener() {
        // A non-empty picked code replaces the region; the send button is re-checked either way.
        binding.constraintLoginAttri.setOnClickListener(v -> {
            if (tempListAll == null) {
                return;
            }
            SelectAreaCodeDialogKt.areaCodeSelDialog(getChildFragmentManager(), tempListAll, binding.getRegion(), true, true, dialog -> {
                dialog.setCallBackClick(data -> {
                    if (!TextUtils.isEmpty(data.code)) {
                        binding.setRegion(data.code);
                    }
                    setSendCodeBtnStatus();
                    return null;
                });
                return null;
            });
        });

        // The checkbox switches editCode between show modes 2 (checked) and 1 (unchecked); mode 1
        // is the starting state.
        binding.editCode.setContentShowMode(1);

        binding.cbVerificationCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.editCode.setContentShowMode(2);
            } else {
                binding.editCode.setContentShowMode(1);
            }
        });

        // Any edit disables submit; only onInputFinished re-enables it, and only when the region
        // and phone number are both non-empty.
        binding.editCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputChanged(final String str) {
                super.onInputChanged(str);
                inputVerificationCode = str;
                binding.tvSubmit.setEnabled(false);
            }

            @Override
            public void onInputFinished(final String str) {
                inputVerificationCode = str;
                String userName = binding.loginPhoneValue.getText().toString().trim();
                binding.tvSubmit.setEnabled(!TextUtils.isEmpty(binding.getRegion()) && !TextUtils.isEmpty(userName));
            }
        });
        /*
         * 发送验证码
         */
        binding.tvSendCode.setOnClickListener(v -> {
            // The region is checked before the phone number's format, so an empty region is
            // reported first.
            String phone = binding.loginPhoneValue.getText().toString().trim();
            if (TextUtils.isEmpty(binding.getRegion())) {
                ToastUtils.showShort(R.string.区域号码不能为空);
                return;
            }
            if (!PatternUtil.checkPhone(phone)) {
                ToastUtils.showShort(R.string.wrong_phone);
                return;
            }
            // A VERIFICATION_TYPE of -1 means no type is fixed yet. The first press takes
            // getVerificationType and its index in OPEN_VERIFICATION; each later press moves to
            // the next index modulo the list size. For example, with list [1, 3] and a first type
            // of 1, presses give index 0 (type 1), index 1 (type 3), then index 2 % 2 = 0 (type
            // 1).
            int sendCodeType = AppConfig.VERIFICATION_TYPE;
            //未确定验证方式时，在已开启的方式中轮换
            if (sendCodeType == -1) {
                if (indexVerification == -1) {
                    sendCodeType = AppConfig.getVerificationType();
                    indexVerification = AppConfig.OPEN_VERIFICATION.indexOf(sendCodeType);
                } else {
                    indexVerification += 1;
                    int listSize = AppConfig.OPEN_VERIFICATION.size();
                    sendCodeType = AppConfig.OPEN_VERIFICATION.get(indexVerification % listSize);
                }
            }
            // A type other than 1, 2 or 3 does nothing on this press.
            if (sendCodeType == 1) {
                //发送验证码 图片验证
                getCaptcha(phone, true);
            } else if (sendCodeType == 2) {
                //发送验证码 安全码
                if (mVerificationDialog2 != null) {
                    mVerificationDialog2.showVerification(mActivity,
                            LanguageUtil.getCurrentLanguage());
                }
            } else if (sendCodeType == 3) {
                //发送验证码 无感方式
                if (mVerificationDialog3 != null && !mVerificationDialog3.isShowing()) {
                    mVerificationDialog3.show();
                }
            }
        });

        // Requires a valid phone number and a code of at least five characters; doLogin then
        // repeats the empty checks.
        binding.tvSubmit.setOnClickListener(v -> {
            String phone = binding.loginPhoneValue.getText().toString().trim();
            if (!PatternUtil.checkPhone(phone)) {
                ToastUtils.showShort(R.string.wrong_phone);
                return;
            }
            if (TextUtils.isEmpty(inputVerificationCode) || inputVerificationCode.length() < 5) {
                ToastUtils.showShort(getString(R.string.wrong_code_sms));
                return;
            }
            doLogin();
        });
    }

    /**
     * The phone string is stored under the argument key that onCreateView reads back; it may carry
     * a region prefix before a separator.
     */
    public static DeviceChangesFragment newInstance(String phone) {
        DeviceChangesFragment fragment = new DeviceChangesFragment();
        Bundle args = new Bundle();
        args.putString(NPStringFog.decode(""), phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param bean           无感验证结果
     * @param code           其他验证方式的结果
     * @param dialogCodeType 弹窗类型(1-图片验证,2-安全码,3-无感)
     */
    private void sendSms(TencentCaptchaBean bean, String code, int dialogCodeType) {
        try {
            String phone = binding.loginPhoneValue.getText().toString().trim();
            InputDataUtil.checkNotEmpty(phone, R.string.wrong_phone);

            // Type 3 passes the silent-check bean, so its ticket and random string are sent. Types
            // 1 and 2 pass a null bean, so their code goes in the ticket slot and no random string
            // is added.
            ArrayMap<String, Object> param = new ArrayMap<>();
            param.put(NPStringFog.decode(""), phone);
            param.put(NPStringFog.decode(""), 3);
            param.put(NPStringFog.decode(""), "");
            param.put(NPStringFog.decode(""), binding.getRegion());
            param.put(NPStringFog.decode(""), dialogCodeType);
            param.put(NPStringFog.decode(""), bean != null ? bean.getTicket() : code);
            if (bean != null) {
                param.put(NPStringFog.decode(""), bean.getRandstr());
            }

            // Shown only if it is not already visible, so opening it twice does not stack.
            if (myLoadingDialog != null && !myLoadingDialog.isShowing()) {
                myLoadingDialog.show();
            }
            memberUserViewModel.sendSmsCode(param).observe(getViewLifecycleOwner(), data -> {
                if (myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }

                // A null result has no server message, so a generic send-failure toast is shown.
                if (data == null) {
                    ToastUtils.showShort(R.string.发送失败请稍候重试);
                } else {
                    //发送成功后，定义成功验证类型为当前类型
                    if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                        // Fixing the type here means later presses of tvSendCode skip the rotation
                        // and reuse the check that worked.
                        AppConfig.VERIFICATION_TYPE = dialogCodeType;
                        ToastUtils.showShort(R.string.codeSendSuccess);
                        // Masks the number to its last four digits; for example, 13800001234
                        // appears after the region and separator as 1234.
                        binding.tvSendState.setText(String.format(getContext().getString(R.string.already_send_sms), binding.getRegion() + NPStringFog.decode("")
                                + phone.substring(phone.length() - 4)));
                        binding.tvSendState.setVisibility(View.VISIBLE);
                        binding.tvService.setVisibility(View.VISIBLE);
                        // The countdown disables the send button until it finishes.
                        startCodeCountDown();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }

            });
        } catch (Exception e) {
            // Any exception, including the BreakException from an empty phone number, is only
            // printed; no request is made.
            e.printStackTrace();
        }
    }

    /**
     * Enabled only when the region and the trimmed phone number are both non-empty.
     */
    private void setSendCodeBtnStatus() {
        String phone = binding.loginPhoneValue.getText().toString().trim();
        binding.tvSendCode.setEnabled(!TextUtils.isEmpty(binding.getRegion()) && !TextUtils.isEmpty(phone));
    }


    /**
     * Cancelling the old timer first ensures that only one countdown updates the button.
     */
    private void startCodeCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Integer division truncates; for example, 42 800 ms left shows 42.
                int time = (int) (millisUntilFinished / 1000);
                binding.setTime(time);
                binding.tvSendCode.setText(String.format(getString(R.string.login_time_format), time));
                binding.tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // A time of -1 tells the binding that no countdown is running; the button text and
                // enabled state are restored.
                binding.setTime(-1);
                binding.tvSendCode.setText(getString(R.string.get_code_again));
                binding.tvSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * loginType 0 remembers the phone number as a user name with its region; other types remember
     * the region and phone only when both are non-empty.
     */
    @Override
    public void login(final String userName, @NonNull final ArrayMap<String, Object> params, final String region, final String phone, final int loginType, final int verificationTemp) {
        //账号登录记住用户名，否则记住区号和手机号
        if (loginType == 0) {
            if (!TextUtils.isEmpty(phone)) {
                memberUserViewModel.rememberUserName(phone, region);
            }
        } else if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(phone)) {
            memberUserViewModel.rememberPhone(region, phone);
        }

        if (myLoadingDialog != null && !myLoadingDialog.isShowing()) {
            myLoadingDialog.show();
        }
        memberUserViewModel.login(params).observe(getViewLifecycleOwner(), data -> {
            if (myLoadingDialog != null) {
                myLoadingDialog.dismiss();
            }
            // A null result ends quietly, with the loading dialog already dismissed.
            if (data == null) {
                return;
            }

            //登录成功
            if (data.data != null && TextUtils.equals(data.code, NPStringFog.decode(""))) {
                SPUtil.put(NPStringFog.decode(""), "");
                getUserInfo(userName, true);
            } else {
                // Any other response, including one with the success code but no data, shows the
                // login-failure toast.
                StringExtKt.toast(StringUtils.getString(R.string.登录失败));
            }

        });
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.alnonia.module_member.R.layout.fragment_device_changes, container, false);
        // Wrapped so that the phone field does not keep a strong reference to this fragment's
        // watcher.
        binding.loginPhoneValue.addTextChangedListener(loginPhoneValueListener);

        SpannableStringBuilder tipsBuilder = new SpannableStringBuilder();
        tipsBuilder.append(mActivity.getString(R.string.若您未收到验证码请联系7x24客服1));
        // The separator goes between the two tip parts only when the locale is not zh-CN.
        if (!DateUtil.isZH_CN()) {
            tipsBuilder.append(NPStringFog.decode(""));
        }
        SpannableString linkSpan = new SpannableString(mActivity.getString(R.string.若您未收到验证码请联系7x24客服2));
        // Only the second part of the tip is bold and clickable, and it opens ServiceActivity;
        // tvService stays hidden until an SMS is sent.
        linkSpan.setSpan(new MyTouchLinkSpan(ColorUtils.getColor(R.color.color_theme_615), ColorUtils.getColor(R.color.color_theme_615), 0, 0, false){
            @Override
            public void onSpanClick(@NonNull final View widget) {
                ServiceActivity.startActivity();
            }
        }, 0, linkSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, linkSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsBuilder.append(linkSpan);
        binding.tvService.setText(tipsBuilder);

        // Created here, before any request can start, because every request path only null-checks
        // it.
        myLoadingDialog = DialogUtils.createLoadDialog(mActivity, false);
        //自动填入手机号码
        Bundle phoneBundle = getArguments();
        // A phone argument containing the separator is split into the region (part 0) and the
        // number (part 1), and both inputs are locked. Without the separator, the default region
        // text is shown and both inputs stay editable.
        if (phoneBundle != null) {
            String phone = phoneBundle.getString(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(phone)) {
                String separator = NPStringFog.decode("");
                if (phone.contains(separator)) {
                    binding.setRegion(phone.split(separator)[0]);
                    binding.loginPhoneValue.setText(phone.split(separator)[1]);
                    binding.constraintLoginAttri.setEnabled(false);
                    binding.loginPhoneValue.setEnabled(false);
                } else {
                    binding.loginAttriValue.setText(AppConfig.DEFAULT_COUNTRY_CODE);
                    binding.loginPhoneValue.setText(phone);
                    binding.constraintLoginAttri.setEnabled(true);
                    binding.loginPhoneValue.setEnabled(true);
                }
            }
        }
        //获取区域码
        getData();
        //第一种验证码方式，图片验证
        mVerificationDialog1 = new VerificationDialog1(binding.getRoot().getContext(),
                () -> {
                    //刷新验证码
                    String phone = binding.loginPhoneValue.getText().toString().trim();
                    // A refresh re-requests the captcha without the loading dialog, and only for a
                    // valid phone number.
                    if (PatternUtil.checkPhone(phone)) {
                        getCaptcha(phone, false);
                    } else {
                        ToastUtils.showShort(R.string.wrong_phone);
                    }
                    return null;
                }, ticket -> {
            // The ticket plus a suffix is sent as the code for type 1.
            sendSms(null, ticket + NPStringFog.decode(""), 1);
            return null;
        }, com.alnonia.module_member.R.style.custom_dialog_style);

        //第二种验证码方式，安全码
        mVerificationDialog2 = new VerificationDialog2((first, result, randStr) -> {
            // An empty result from the security-code dialog is a failure, so no SMS is requested.
            if (TextUtils.isEmpty(result) ) {
                StringExtKt.toast(StringUtils.getString(R.string.验证失败));
            } else {
                sendSms(null, result, 2);
            }
            return null;
        });
        //添加验证生命周期监听
        getLifecycle().addObserver(mVerificationDialog2);

        //第三种验证码方式，无感方式
        mVerificationDialog3 = new VerificationDialog3(binding.getRoot().getContext());
        // The silent check's result bean goes straight to sendSms, with no code.
        mVerificationDialog3.setMCallBack(s -> {
            sendSms(s, null, 3);
            return null;
        });

        // Runs last, because its listeners use the dialogs created above.
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer and cancels the timer, so that no tick updates the view after it is
        // gone.
        if (mVerificationDialog2 != null) {
            getLifecycle().removeObserver(mVerificationDialog2);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
