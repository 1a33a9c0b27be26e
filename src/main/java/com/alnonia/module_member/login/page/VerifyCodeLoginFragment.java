/*
 * Runs a login screen where the user signs in with an SMS code sent to a phone number and region
 * passed in through the fragment arguments. Tapping the send-code control picks a verification
 * type and opens one of three verification dialogs; each dialog's success callback calls sendSms
 * with a ticket of its own kind. A successful send stores the type in AppConfig, shows the masked
 * number and a contact-service link, and starts a 60-step countdown driven by handler messages
 * back into onMsgHandle. The login button is enabled only while the code field is non-empty, and
 * doLogin submits phone, code and region through the inherited login call.
 */
package com.alnonia.module_member.login.page;

import rdc.live.common.util.ColorUtil;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.cv.impl.config.AppConfig;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.bean.net.TencentCaptchaBean;
import com.alnonia.module_member.databinding.VerifyCodeLoginBinding;
import com.alnonia.module_member.dialog.VerificationDialog1;
import com.alnonia.module_member.dialog.VerificationDialog2;
import com.alnonia.module_member.dialog.VerificationDialog3;
import com.alnonia.module_member.login.userUtils.InputDataUtil;
import com.alnonia.module_member.main.ServiceActivity;
import com.alnonia.module_member.utils.DateUtil;
import com.alnonia.module_member.utils.NetUtils;
import com.cv.impl.widget.span.MyTouchLinkSpan;
import com.talvinor.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.PatternUtil;
import rdc.live.common.util.TextWatcherWeakWrapper;
import rdc.live.common.util.ViewUtil;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.util.BreakException;
import rdc.live.coremodel.util.WeakedHandler;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;
import rdc.live.lottery.utils.DialogUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码登录
 */
public class VerifyCodeLoginFragment extends BaseLoginFragment implements WeakedHandler.OnMsgHandle {

    /**
     * Starting value of the countdown; each handler tick lowers it by one, about once a second.
     */
    public static final int TIME_START = 60;
    /**
     * Message id for countdown ticks, used both to schedule and to cancel them.
     */
    public static final int WHAT_DOWN = 1;
    private String mPhoneNumber = ""; //手机号
    private String mRegion = "";       //区域号
    /**
     * Elapsed-realtime reference passed back into sendCountdown on each tick; it is written only
     * by the branch of sendCountdown that runs when a positive time is passed in.
     */
    private long preSetTime; //分发消息时间

    VerifyCodeLoginBinding binding;
    /**
     * Loading dialog shown around captcha requests started from the send-code control, but not
     * around refreshes started from inside the first dialog.
     */
    private Dialog myLoadingDialog;

    /**
     * Created in onCreateView and set to null in onDestroyView, so a null value means there is no
     * view and no tick may be scheduled.
     */
    private Handler handler;
    private int time = TIME_START;


    private VerificationDialog1 mVerificationDialog1;
    private VerificationDialog2 mVerificationDialog2;
    private VerificationDialog3 mVerificationDialog3;

    /**
     * Pops the top entry of the activity's fragment back stack.
     */
    private void backPwdLogin() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Re-evaluates the login button after every edit of the code field.
     */
    private TextWatcherWeakWrapper loginCodeValueListener = new TextWatcherWeakWrapper(this) {
        @Override
        public void afterTextChanged(Editable s) {
            isLoginBtnEnabled();
        }
    };

    //登录验证
    private void doLogin() {
        // An empty code stops the flow at the check below, before any request parameters are
        // built.
        try {
            String codeLoginCodeValue = binding.codeLoginCodeValue.getText().toString().trim();//验证码
            // A BreakException from this check is caught below and only logged, so no login call
            // is made.
            InputDataUtil.checkNotEmpty(codeLoginCodeValue, R.string.wrong_code_sms);

            //验证通过
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put(NPStringFog.decode(""), mPhoneNumber);
            params.put(NPStringFog.decode(""), codeLoginCodeValue);
            params.put(NPStringFog.decode(""), mRegion);
            // Hands the parameters to the inherited login method of BaseLoginFragment.
            login(NPStringFog.decode(""), params, "", NPStringFog.decode(""), 1, 999);

        } catch (BreakException e) {
            StringExtKt.logE(NPStringFog.decode(""));
        }
    }


    /**
     * Position in AppConfig.OPEN_VERIFICATION of the verification type used last; -1 until the
     * first send-code tap picks one.
     */
    private int indexVerification = -1;
    /**
     * Guards against overlapping captcha requests; it is cleared in both onError and onNext.
     */
    private boolean isRequesting = false;


    /**
     * 获取滑块的验证
     */
    private void getCaptcha(@NonNull String phoneNumber, boolean isLoading) {
        // Without a network connection nothing is shown and no request starts.
        if (!NetUtils.INSTANCE.checkNetToast()) {
            return;
        }
        // The loading dialog is shown before the in-flight check, so a second tap during a request
        // also shows it.
        if (isLoading && myLoadingDialog != null) {
            myLoadingDialog.show();
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        Map<String, Object> body = new HashMap<>();
        // The request sends the region and number joined into one string.
        String phone = mRegion + NPStringFog.decode("") + phoneNumber;
        body.put(NPStringFog.decode(""), phone);
        MemberDataRepository.getCaptcha(body).subscribe(new RdcObserverImpl<BaseJson<VerificationBean>>(null, null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag first lets the dialog's refresh action request a new image
                // even after a failure.
                isRequesting = false;
                if (isLoading && myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }

                if (mVerificationDialog1 != null) {
                    mVerificationDialog1.setRefreshFail();
                }
            }

            @Override
            public void onNext(BaseJson<VerificationBean> verificationBeanBaseJson) {
                super.onNext(verificationBeanBaseJson);
                isRequesting = false;
                if (isLoading && myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }

                VerificationBean data = verificationBeanBaseJson.getData();
                // A missing payload or a missing first dialog ends here; the server message is
                // shown only when it is non-empty.
                if (data == null || mVerificationDialog1 == null) {
                    if (mVerificationDialog1 != null) {
                        mVerificationDialog1.setRefreshFail();
                    }

                    String message = verificationBeanBaseJson.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                    return;
                }

                String big = data.getBig();
                String small = data.getSmall();
                // Both image strings are needed; if either is missing the dialog is set to its
                // refresh-failed state but is still shown below.
                if (big == null || small == null) {
                    mVerificationDialog1.setRefreshFail();
                } else {
                    mVerificationDialog1.setData(big, small, data.getHeight());
                }
                if (!mVerificationDialog1.isShowing()) {
                    mVerificationDialog1.show();
                }
            }
        });
    }


    private void isLoginBtnEnabled() {
        // Mirrors the check in the login click, so the button is enabled exactly when a tap would
        // pass the empty-code test.
        binding.loginBtn.setEnabled(!TextUtils.isEmpty(binding.codeLoginCodeValue.getText()));
    }


    /**
     * Factory that stores region and phone under the keys onCreateView reads back, each defaulting
     * to an empty string there.
     */
    public static VerifyCodeLoginFragment newInstance(String region, String phone) {
        VerifyCodeLoginFragment loginFragment = new VerifyCodeLoginFragment();
        Bundle instance = new Bundle();
        instance.putString("region", region);
        instance.putString("phone", phone);
        loginFragment.setArguments(instance);
        return loginFragment;
    }


    private void sendCountdown(long preSentTime) {
        // After onDestroyView the handler is null, so no tick is scheduled once the view is gone.
        if (handler == null) {
            return;
        }

        // Drops any pending tick so that at most one is queued at a time.
        handler.removeMessages(WHAT_DOWN);
        // A zero or negative time means no reference point: the tick is one second later and
        // preSetTime is left unchanged.
        if (preSentTime <= 0) {
            handler.sendEmptyMessageDelayed(WHAT_DOWN, 1000);
            return;
        }

        final long SEND_OFFSET = 1000;
        // Counts from one second after the reference time; with preSentTime 10000 and now 11300
        // the interval is -300.
        long interval = preSentTime + SEND_OFFSET - SystemClock.elapsedRealtime();
        // Two or more seconds past the reference, for example now 12500 giving -1500, the tick is
        // sent at once.
        if (interval <= -SEND_OFFSET) {
            handler.sendEmptyMessage(WHAT_DOWN);
        } else if (interval <= 0) {
            // Between one and two seconds past, the delay lands two seconds after the reference:
            // -300 gives a 700 ms delay.
            handler.sendEmptyMessageDelayed(WHAT_DOWN, interval + SEND_OFFSET);
        } else {
            // Less than one second past the reference, a full one-second delay is used.
            handler.sendEmptyMessageDelayed(WHAT_DOWN, 1000);
        }

        // Records when this tick was scheduled, for the next call that passes it back in.
        preSetTime = SystemClock.elapsedRealtime();
    }


    /**
     * 发送短信验证码
     */
    private void sendSms(TencentCaptchaBean tencentCaptchaBean, String ticket, int type) {
        // The request always carries the phone, a constant 3, an empty string, the region, the
        // verification type and a ticket.
        ArrayMap<String, Object> getSmsCodeMap = new ArrayMap<>();
        getSmsCodeMap.put(NPStringFog.decode(""), mPhoneNumber);        //手机号
        getSmsCodeMap.put(NPStringFog.decode(""), 3);
        getSmsCodeMap.put(NPStringFog.decode(""), "");
        getSmsCodeMap.put(NPStringFog.decode(""), mRegion);
        getSmsCodeMap.put(NPStringFog.decode(""), type);
        // A captcha bean from the third dialog takes precedence over the plain ticket string used
        // by the other two dialogs.
        String ticket1;
        if (tencentCaptchaBean != null) {
            ticket1 = tencentCaptchaBean.getTicket();
        } else {
            ticket1 = ticket;
        }
        getSmsCodeMap.put(NPStringFog.decode(""), ticket1);
        // The extra random string is sent only for the bean-based verification.
        if (tencentCaptchaBean != null) {
            getSmsCodeMap.put(NPStringFog.decode(""), tencentCaptchaBean.getRandstr());
        }
        // Observing with the view lifecycle owner ties the result handling to the current view,
        // which the binding calls below need.
        memberUserViewModel.sendSmsCode(getSmsCodeMap).observe(getViewLifecycleOwner(), data -> {
            // A null result means the send failed and gets a generic retry message.
            if (data == null) {
                ToastUtils.showShort(R.string.发送失败请稍候重试);
            } else if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                // Storing the type makes later send-code taps reuse it instead of rotating through
                // the open types.
                AppConfig.VERIFICATION_TYPE = type;

                ToastUtils.showShort(R.string.codeSendSuccess);
                // Shows only the last four digits of the number; the send-code tap has already run
                // checkPhone on it before any dialog opens.
                binding.alreadySend.setText(String.format(getContext().getString(R.string.already_send_sms), mRegion + NPStringFog.decode("") + mPhoneNumber.substring(mPhoneNumber.length() - 4)));
                binding.alreadySend.setVisibility(View.VISIBLE);
                binding.contactService.setVisibility(View.VISIBLE);
                // The countdown starts only after a confirmed send.
                startCodeCountDown();
            } else {
                ToastUtils.showShort(data.getMsg());
            }
        });
    }

    /**
     * Resets to the full count and shows it before the first tick is scheduled.
     */
    private void startCodeCountDown() {
        time = TIME_START;
        binding.setTime(time);
        // Passing zero schedules the first tick one second later.
        sendCountdown(0);
    }

    public void click(View v) {
        // Null views and clicks that ViewUtil.isValidClick rejects are ignored.
        if (v == null || !ViewUtil.isValidClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == com.alnonia.module_member.R.id.layerCodeSend) {//获取验证码


            // Region and phone format are checked before any verification dialog is opened.
            if (TextUtils.isEmpty(mRegion)) {
                ToastUtils.showShort(R.string.区域号码不能为空);
                return;
            }
            if (!PatternUtil.checkPhone(mPhoneNumber)) {
                ToastUtils.showShort(R.string.wrong_phone);
                return;
            }
            // A stored type other than -1 is used as is; -1 means choose from the open types.
            int type = AppConfig.VERIFICATION_TYPE;
            if (type == -1) {
                // The first pick comes from AppConfig and records its index; each later pick moves
                // one step and wraps, so with open types [1, 3] and a first pick of 3 the next tap
                // gives index 2 % 2 = 0, type 1.
                if (indexVerification == -1) {
                    type = AppConfig.getVerificationType();
                    indexVerification = AppConfig.OPEN_VERIFICATION.indexOf(type);
                } else {
                    indexVerification++;
                    type = AppConfig.OPEN_VERIFICATION.get(indexVerification % AppConfig.OPEN_VERIFICATION.size());
                }
            }

            // Type 1 fetches a captcha image for the first dialog, type 2 starts the second
            // dialog's verification in the current language, and type 3 opens the third dialog;
            // any other value does nothing.
            if (type == 1) {
                getCaptcha(mPhoneNumber, true);
            } else if (type == 2) {
                if (mVerificationDialog2 != null)
                    mVerificationDialog2.showVerification(mActivity, LanguageUtil.getCurrentLanguage());

            } else if (type == 3) {
                // Showing the third dialog only when it is hidden avoids a second show on repeated
                // taps.
                if (mVerificationDialog3 != null && !mVerificationDialog3.isShowing()) {
                    mVerificationDialog3.show();
                }
            }


        } else if (id == com.alnonia.module_member.R.id.login_btn) {
            // The login tap checks the phone and an empty code here with a toast before doLogin
            // runs its own empty check.
            if (!PatternUtil.checkPhone(mPhoneNumber)) {
                ToastUtils.showShort(R.string.wrong_phone);
                return;
            }
            String code = binding.codeLoginCodeValue.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.wrong_code_sms));
                return;
            }
            doLogin();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler delivers WHAT_DOWN messages to onMsgHandle and is recreated each time the
        // view is created.
        this.handler = new WeakedHandler(this);
        // Arguments are required; requireArguments throws if the fragment was not built with
        // arguments, as newInstance does.
        mRegion = requireArguments().getString("region", "");
        mPhoneNumber = requireArguments().getString("phone", "");
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.inflate(inflater, com.alnonia.module_member.R.layout.verify_code_login, container, false);
        // The dialog is built once per view and reused by every captcha request.
        myLoadingDialog = DialogUtils.createLoadDialog(mActivity, false);
        String extraText = NPStringFog.decode("");
        String linkColor = NPStringFog.decode("");

        // The first callback refreshes the image without the loading dialog, after checking the
        // phone again; the second sends the SMS with type 1 using the value the dialog returns
        // plus a suffix as the ticket.
        mVerificationDialog1 = new VerificationDialog1(binding.getRoot().getContext(), () -> {
            if (!PatternUtil.checkPhone(mPhoneNumber)) {
                ToastUtils.showShort(R.string.wrong_phone);
                return null;
            }
            getCaptcha(mPhoneNumber, false);
            return null;
        }, s -> {
            // Returning null satisfies the callback's return type.
            sendSms(null, s + NPStringFog.decode(""), 1);
            return null;
        }, com.alnonia.module_member.R.style.custom_dialog_style);

        // An empty ticket from the second dialog shows a failure toast and sends nothing.
        mVerificationDialog2 = new VerificationDialog2((rand, ticket, randstr) -> {
            if (TextUtils.isEmpty(ticket)) {
                StringExtKt.toast(StringUtils.getString(R.string.验证失败));
                return null;
            }
            sendSms(null, ticket, 2);

            return null;
        });
        // The second dialog observes this fragment's lifecycle; onDestroy removes it again.
        getLifecycle().addObserver(mVerificationDialog2);


        //创建滑块验证
        mVerificationDialog3 = new VerificationDialog3(binding.getRoot().getContext());
        // The third dialog hands back a captcha bean, whose ticket and random string are sent with
        // type 3.
        mVerificationDialog3.setMCallBack(tencentCaptchaBean -> {
            sendSms(tencentCaptchaBean, null, 3);
            return null;
        });

        // Builds the contact-service text: a leading sentence, with extra text appended outside
        // Simplified Chinese, then a bold clickable part.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (DateUtil.isZH_CN()) {
            spannableStringBuilder.append(mActivity.getString(R.string.若您未收到验证码请联系7x24客服1));
        } else {
            spannableStringBuilder.append(mActivity.getString(R.string.若您未收到验证码请联系7x24客服1) + extraText);
        }

        // The whole second part opens ServiceActivity when tapped.
        SpannableString csString = new SpannableString(mActivity.getString(R.string.若您未收到验证码请联系7x24客服2));
        csString.setSpan(new MyTouchLinkSpan(ColorUtil.parseColor(linkColor), ColorUtil.parseColor(linkColor),
                0, 0, false) {
            @Override
            public void onSpanClick(@NonNull View widget) {
                ServiceActivity.startActivity();
            }
        }, 0, csString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold style covers the same range as the link span.
        csString.setSpan(new StyleSpan(Typeface.BOLD), 0, csString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(csString);
        // This text stays hidden until an SMS send succeeds.
        binding.contactService.setText(spannableStringBuilder);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the second dialog from the lifecycle it was added to in onCreateView.
        if (mVerificationDialog2 != null) {
            getLifecycle().removeObserver(mVerificationDialog2);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the click handler so the binding no longer refers to this fragment after the view
        // is gone.
        binding.setClick(null);
        // Removing every pending message stops countdown ticks from touching the binding once the
        // view is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // A null handler makes sendCountdown return early until a new view creates another.
            handler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onMsgHandle(@NonNull @NotNull Message msg) {
        if (msg.what == WHAT_DOWN) {
            // Lowers the count and shows it; at zero one more tick is scheduled, which shows -1
            // and schedules nothing more.
            binding.setTime(--time);
            // Rescheduling stops once the count goes below zero.
            if (time >= 0) {
                sendCountdown(preSetTime);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Click handling and the code-field watcher are attached only after the view exists, and
        // the click handler is cleared again in onDestroyView.
        binding.setClick(this::click);
        binding.codeLoginCodeValue
                .addTextChangedListener(loginCodeValueListener);
    }


}
