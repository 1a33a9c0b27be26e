/*
 * Runs the account registration screen: it gathers an account name, real name, password and its
 * repeat, currency, language and an optional invite code, and re-checks them as the user types.
 * When the register button is pressed, the field checks run and then, if the app config asks for
 * it, one of three verification dialogs opens; each dialog's callback calls userRegister with its
 * verification type. userRegister validates again, builds the request map and sends it through
 * memberUserViewModel. On success it stores the chosen coin and may switch the app language. The
 * language picked here changes only this activity's resources, through mContextLanguage, until
 * registration succeeds; finish restores the app's language when the choice was not applied.
 */
package com.alnonia.module_member.login.page;

import rdc.live.common.util.ColorUtil;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewKt;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.CoinTypeBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.MyShareTraceUtils;
import com.cv.impl.utils.MyStringUtils;
import com.fm.openinstall.OpenInstall;
import com.alnonia.module_member.MemberApplication;
import com.alnonia.module_member.bean.local.LanguageBean;
import com.alnonia.module_member.bean.net.TencentCaptchaBean;
import com.alnonia.module_member.databinding.ActivityMemberRegistBinding;
import com.alnonia.module_member.dialog.VerificationDialog1;
import com.alnonia.module_member.dialog.VerificationDialog2;
import com.alnonia.module_member.dialog.VerificationDialog3;
import com.alnonia.module_member.listener.MemberClickEventHandlers;
import com.alnonia.module_member.login.dialog.RegisterAgreementDialogKt;
import com.alnonia.module_member.login.dialog.RegisterSelCoinDialogKt;
import com.alnonia.module_member.login.dialog.RegisterSelLanguageDialogKt;
import com.alnonia.module_member.main.ServiceActivity;
import com.alnonia.module_member.utils.DateUtil;
import com.alnonia.module_member.utils.NetUtils;
import com.alnonia.module_member.utils.PatternUtils;
import com.cv.impl.widget.span.MyTouchLinkSpan;
import com.talvinor.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Triple;
import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.ui.PasswordEyeCheckChangListener;
import rdc.live.common.util.MMkvUtils;
import rdc.live.common.util.SPUtil;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.base.LoadingStateData;
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean;
import rdc.live.coremodel.datamodel.http.factory.CommonHeader;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.livedata.AppLiveData;
import rdc.live.coremodel.manager.CoinTypeManager;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;

@Route(path = "/member/aty/register")
public class RegisterActivity extends BaseLoginActivity implements MemberClickEventHandlers {
    /**
     * Dialog for verification type 1; getCaptcha fills it with big and small images and a height,
     * and its confirm callback registers with verType 1.
     */
    private VerificationDialog1 mVerificationDialog1;
    /**
     * Dialog for verification type 2; its result callback receives a ticket and registers with
     * verType 2 when the ticket is non-empty.
     */
    private VerificationDialog2 mVerificationDialog2;
    /**
     * Dialog for verification type 3; its callback passes a TencentCaptchaBean whose ticket and
     * randstr go into the request.
     */
    private VerificationDialog3 mVerificationDialog3;

    ActivityMemberRegistBinding binding;
    String phone, smsCode = NPStringFog.decode(""), password, surePassword;
    private FragmentCheckPW fragmentCheckPW = null;
    /**
     * Static, so it is shared by every instance for the life of the process. It is filled only
     * from checkAccountEnable responses and is never cleared in this class. It lets the screen
     * flag a taken account name at once, without another network call.
     */
    private static final List<String> existsAccounts = new ArrayList<>();
    /**
     * Set by changeLocalLanguage and null until the user picks a language; the type 2 dialog then
     * falls back to the app's current language.
     */
    private LanguageUtil.SupportLanguage mLanguageNew;

    /**
     * Replaces the locale list and layout direction on the activity's own resources, so every
     * later getString on that activity returns strings in the new language, and right-to-left
     * locales flip the layout.
     */
    private void changeLanguageContext(Activity context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Applies a picked language to this screen only. It updates the temporary request-header map,
     * switches the activity's resources, passes the language on to the verification dialogs and
     * then resets every visible label. The app-wide language changes only after a successful
     * registration in userRegister.
     */
    private void changeLocalLanguage(LanguageBean languageBean) {
        //保证请求头中的Language信息是最新的
        mLanguageNew = languageBean.getLanguage();
        String mLanguageStr = languageBean.getLanguage().value();
        // The same language value is written under three decoded keys, so requests made from this
        // screen carry the newly picked language.
        CommonHeader.sMapTempLanguage.put(NPStringFog.decode(""), mLanguageStr);
        CommonHeader.sMapTempLanguage.put(NPStringFog.decode(""), mLanguageStr);
        CommonHeader.sMapTempLanguage.put(NPStringFog.decode(""), mLanguageStr);

        // This must run before the getString calls below; otherwise the labels would reload in the
        // old locale.
        changeLanguageContext(mActivity, languageBean.getLanguage().getLocale());
        mContextLanguage = mActivity;
        if (mVerificationDialog1 != null) {
            mVerificationDialog1.changeLanguageContext(mContextLanguage);
        }
        if (mVerificationDialog3 != null) {
            mVerificationDialog3.changeLanguage(languageBean.getLanguage());
        }

        binding.title2.setText(mContextLanguage.getString(R.string.register_account));
        binding.registerPhoneValue.setHint(mContextLanguage.getString(R.string.用户名));
        String inputAccount = getInputAccount();
        String tips = NPStringFog.decode("");
        // Works out the hint in the same order as the account text watcher: format errors come
        // first, then names already known to be taken.
        if (!PatternUtils.INSTANCE.checkUserName(inputAccount)) {
            tips = mContextLanguage.getString(R.string.账号必须是6到12位英文数字组合);
            binding.tvUserNameHint.setVisibility(View.VISIBLE);
        } else if (checkAccountExist(inputAccount)) {
            //当前账户已存在
            tips = mContextLanguage.getString(R.string.账户名已存在);
            binding.tvUserNameHint.setVisibility(View.VISIBLE);
        } else {
            binding.tvUserNameHint.setVisibility(View.GONE);
        }
        isLoginBtnEnabled();
        binding.tvUserNameHint.setText(tips);
        binding.registerPwdValue.setHint(mContextLanguage.getString(R.string.登录密码));

        binding.registerPwdValue2.setHint(mContextLanguage.getString(R.string.重复密码));
        binding.tvUserRepPwsHint.setText(mContextLanguage.getString(R.string.check_password_be_same));
        binding.tvCurrencyTitle.setText(mContextLanguage.getString(R.string.币种));
        binding.tvLanguageTitle.setText(mContextLanguage.getString(R.string.语言));
        binding.registerAccno.setHint(mContextLanguage.getString(R.string.邀请码选填));

        initAgreement(mContextLanguage);

        binding.registerBtn.setText(mContextLanguage.getString(R.string.创建用户));
        binding.skipLogin.setText(mContextLanguage.getString(R.string.游客试玩));
        binding.tvContactUs.setText(mContextLanguage.getString(R.string.联系我们));
        binding.tvBackRegister.setText(mContextLanguage.getString(R.string.返回));
        // fragmentCheckPW is created in onCreate, and this method is reached only from the
        // language dialog, so it is set by then.
        fragmentCheckPW.notifyLanguageChanged(mContextLanguage);

    }

    /**
     * Checks only the local cache, with an exact, case-sensitive List.contains on the trimmed
     * input.
     */
    private boolean checkAccountExist(String input) {
        return existsAccounts.contains(input);
    }

    /**
     * Called from finish. If a language was previewed on this screen but differs from the app's
     * language, it puts the app's locale back on the activity resources so the screens behind it
     * are not left in the previewed language.
     */
    private void checkLanguageChanged() {
        // isRelunchApp is set after userRegister has already switched the app language, so
        // restoring the old locale would be wrong.
        if(isRelunchApp) return;//重启应用的时候不必执行了

        // Null when the user never picked a language, so there is nothing to restore.
        if (selLanguageBean == null) {
            StringExtKt.logE(NPStringFog.decode(""));
            return;
        }
        String currentLanguage = LanguageUtil.getCurrentLanguage().getLanguageName();
        //所选语言与当前应用语言不一致时，恢复当前应用语言的资源配置
        if (!selLanguageBean.getLanguage().getLanguageName().equals(currentLanguage)) {
            changeLanguageContext(mActivity, LanguageUtil.getCurrentLanguageLocale());
            StringExtKt.logE(NPStringFog.decode("") + selLanguageBean.getLanguage() + NPStringFog.decode("") + currentLanguage);
        } else {
            StringExtKt.logE(NPStringFog.decode("") + currentLanguage);
        }

    }

    /**
     * Requests captcha images for the account and feeds them into dialog1. isRequesting stops a
     * second request from starting while one is still pending. showLoading is false when the
     * dialog's own refresh button triggers the call.
     */
    private void getCaptcha(String phone, VerificationDialog1 dialog1, boolean showLoading) {
        if (!NetUtils.INSTANCE.checkNetToast()) return;
        if (showLoading) showLoading();
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Map<String, Object> map = new HashMap<>();
        map.put(NPStringFog.decode(""), phone);
        MemberDataRepository.getCaptcha(map).subscribe(new RdcObserverImpl<BaseJson<VerificationBean>>(null, null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both callbacks clear isRequesting first so a later refresh can start a new
                // request.
                RegisterActivity.this.isRequesting = false;
                if (showLoading) RegisterActivity.this.hideLoading();
                if (dialog1 != null) {
                    dialog1.setRefreshFail();
                }
            }

            @Override
            public void onNext(BaseJson<VerificationBean> t) {
                super.onNext(t);
                RegisterActivity.this.isRequesting = false;
                if (showLoading) RegisterActivity.this.hideLoading();
                VerificationBean bean = t.getData();
                // Data and a dialog are both needed. If either image is missing, the dialog is
                // marked as failed but still shown, so the user can retry from its refresh
                // callback.
                if (bean != null && dialog1 != null) {
                    String big = bean.getBig();
                    String small = bean.getSmall();
                    if (big == null || small == null) {
                        dialog1.setRefreshFail();
                    } else {
                        dialog1.setData(big, small, bean.getHeight());
                    }
                    if (!dialog1.isShowing()) {
                        dialog1.show();
                    }
                } else {
                    // On an empty result the dialog is marked failed and any non-empty server
                    // message is shown as a toast.
                    if (dialog1 != null) {
                        dialog1.setRefreshFail();
                    }
                    String msg = t.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(msg);
                    }
                }
            }
        });
    }

    /**
     * Trimmed, so leading and trailing spaces never count toward the account name checks.
     */
    private String getInputAccount() {
        return binding.registerPhoneValue.getText().toString().trim();
    }

    private void getInviteInfo() {
    }

    /**
     * Builds the consent line: a fixed sentence, a separator picked by DateUtil.isZH_CN, then the
     * agreement title as a clickable span that opens the agreement dialog. It takes a context so
     * it can be rebuilt in a newly picked language.
     */
    private void initAgreement(
            Context context
    ) {
        SpannableString clickableSpan = new SpannableString(context.getString(R.string.开户协议));
        // The decoded colour string is parsed once and passed as both colour arguments of the
        // span.
        String linkColor = NPStringFog.decode("");
        clickableSpan.setSpan(new MyTouchLinkSpan(ColorUtil.parseColor(linkColor), ColorUtil.parseColor(linkColor), 0, 0, true) {
            @Override
            public void onSpanClick(@NonNull View view) {
                RegisterAgreementDialogKt.agreementDialog(getSupportFragmentManager(), true, true, it -> {
                    it.setMContextLanguage(mContextLanguage);
                    // The dialog's answer drives the checkbox: true ticks it and false clears it,
                    // so declining undoes an earlier tick.
                    it.setCallBackClick((isOk) -> {
                        binding.cbAgreement.setChecked(isOk);
                        return null;
                    });
                    return null;
                });
            }
        }, 0, clickableSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder userAgreementStr = new SpannableStringBuilder();
        userAgreementStr.append(context.getString(R.string.我已满18岁并且已阅读及同意)).append(DateUtil.isZH_CN() ? NPStringFog.decode("") : NPStringFog.decode("")).append(clickableSpan);
        binding.tvConsent.setText(userAgreementStr);
    }

    /**
     * Shows the default coin's name only. selCoinTypeBean stays null until the user picks a coin,
     * and userRegister falls back to the default on success.
     */
    private void initDefaultCoin() {
        if (CoinTypeManager.getDefaultCoinType() != null) {
            binding.setCurrency(CoinTypeManager.getDefaultCoinType().getName());
        }
    }

    /**
     * Builds all three dialogs once, in onCreate. The type 1 refresh callback checks the account
     * format again before fetching new images without the loading overlay. Its confirm callback
     * turns randStr into a String by concatenation and registers with type 1.
     */
    private void initVerifyDialog() {
        mVerificationDialog1 = new VerificationDialog1(RegisterActivity.this, () -> {
            phone = getInputAccount();
            if (!PatternUtils.INSTANCE.checkUserName(phone)) {
                ToastUtils.showShort(mContextLanguage.getString(R.string.账号必须是6到12位英文数字组合));
                return null;
            }
            getCaptcha(phone, mVerificationDialog1, false);
            return null;
        }, randStr -> {
            userRegister(null, randStr + NPStringFog.decode(""), 1);
            return null;
        }, com.alnonia.module_member.R.style.custom_dialog_style);
        mVerificationDialog1.setMContextLanguage(mContextLanguage);
        // An empty ticket counts as a failed check and only shows a toast; any other ticket
        // registers with type 2.
        mVerificationDialog2 = new VerificationDialog2((errorCode, ticket, errMsg) -> {
            if (TextUtils.isEmpty(ticket)) {
                //验证失败
                StringExtKt.toast(mActivity.getString(R.string.验证失败));
            } else {
                //验证成功
                userRegister(null, ticket, 2);
            }
            return null;
        });
        //绑定生命周期
        getLifecycle().addObserver(mVerificationDialog2);

        mVerificationDialog3 = new VerificationDialog3(mContextLanguage);
        // The callback passes its bean, with no randStr, so userRegister takes the ticket from the
        // bean.
        mVerificationDialog3.setMCallBack(it -> {
            userRegister(it, null, 3);
            return null;
        });
    }

    /**
     * Enables the button only when the account has a valid format, is not in existsAccounts, the
     * trimmed real name is non-empty, and both password fields are non-empty. Password strength
     * and whether the two passwords match are checked only on click. For example, a well-formed
     * name already in existsAccounts keeps the button disabled.
     */
    private void isLoginBtnEnabled() {
        binding.registerBtn.setEnabled(
                !checkAccountExist(getInputAccount())
                        && PatternUtils.INSTANCE.checkUserName(getInputAccount())
                        && !TextUtils.isEmpty(binding.etRealName.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.registerPwdValue.getText())
                        && !TextUtils.isEmpty(binding.registerPwdValue2.getText())
        );
    }

    /**
     * Works out three conditions for the checklist fragment: b1 is a length of 8 or more, b2 needs
     * the first two patterns found and the third absent, and b3 needs a strFilterNotSame result of
     * at least 3 characters. For example, "abcdefgh" gives length 8, so b1 is true. The raw length
     * is passed along with the three results.
     */
    private void showCheckPWFragment() {
        String s = binding.registerPwdValue.getText().toString();
        boolean b1 = s.length() >= 8;
        boolean b2 = Pattern.compile(NPStringFog.decode("")).matcher(s).find() && Pattern.compile(NPStringFog.decode("")).matcher(s).find() && !Pattern.compile(NPStringFog.decode("")).matcher(s).find();
        boolean b3 = MyStringUtils.INSTANCE.strFilterNotSame(s).length() >= 3;
        fragmentCheckPW.setConditionResult(s.length(), new Triple(b1, b2, b3));
    }

    /**
     * Final submit path. It is called from the verification callbacks with verType 1 to 3, or
     * directly with 0 when verification is off. All fields are read and checked again because the
     * user can edit them while a dialog is open. The map holds the account, the MD5 of the
     * password, the code and the real name, plus verification data when verType is above 0.
     */
    private void userRegister(TencentCaptchaBean bean, String randStr, int verType) {


        smsCode = NPStringFog.decode("");
        password = binding.registerPwdValue.getText().toString();
        surePassword = binding.registerPwdValue2.getText().toString();
        phone = getInputAccount();
        String strRealName = binding.etRealName.getText().toString().trim();
        boolean isTrue;
        PatternUtils checkUser = PatternUtils.INSTANCE;
        isTrue = checkUser.checkUserName(phone);
        if (!isTrue) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.账号必须是6到12位英文数字组合));
            return;
        }

        //如果验证码为空
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.please_input_code));
            return;
        }
        //如果币种为空
        if (TextUtils.isEmpty(binding.tvCurrencyValue.getText())) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.请选择币种));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.please_input_pass));
            return;
        }
        if (!checkUser.checkUserPwd(password)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.请输入8到12位字母和数字的密码));
            return;
        }

        // Compares the untrimmed strings, so a trailing space in only one field counts as a
        // mismatch.
        if (!password.equals(surePassword)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.two_password_different));
            return;
        }

        if (!binding.cbAgreement.isChecked()) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.请阅读及同意开户协议));
            return;
        }
        if (TextUtils.isEmpty(strRealName)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.请输入真实姓名));
            return;
        }
        if (checkUser.hasSpecialCharacters(strRealName)) {
            ToastUtils.showShort(mContextLanguage.getString(R.string.不能包含特殊字符));
            return;
        }
        //包含中文最大长度15
        if (checkUser.hasChinese(strRealName)) {
            if (strRealName.length() > 15) {
                ToastUtils.showShort(mContextLanguage.getString(R.string.包含中文最大长度15));
                return;
            }
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(NPStringFog.decode(""), phone);
        // surePassword equals password at this point, because of the earlier equality check.
        String md5Pwd = PatternUtils.INSTANCE.getMD5Pwd(surePassword);
        hashMap.put(NPStringFog.decode(""), md5Pwd);
        hashMap.put(NPStringFog.decode(""), smsCode);
        hashMap.put(NPStringFog.decode(""), strRealName);
        // verType 0 sends no verification fields at all.
        if (verType > 0) {
            hashMap.put(NPStringFog.decode(""), verType);
            // Only the type 3 path passes a bean; its ticket replaces randStr, and its randstr is
            // sent as an extra field.
            if (bean != null) {
                randStr = bean.getTicket();
            }
            hashMap.put(NPStringFog.decode(""), randStr);

            if (bean != null) {
                hashMap.put(NPStringFog.decode(""), bean.getRandstr());
            }
        }
        // Not trimmed; any non-empty invite code is sent exactly as typed.
        String spreadCode = binding.registerAccno.getText().toString();
        if (!TextUtils.isEmpty(spreadCode)) {
            hashMap.put(NPStringFog.decode(""), spreadCode);
        }

        // Each call registers a new observer on the returned LiveData; null emissions are ignored.
        memberUserViewModel.userRegister(hashMap).observe(this, data -> {
            if (data == null) {
                return;
            }
            if (NPStringFog.decode("").equals(data.code)) {
                //保存密码
                if (!TextUtils.isEmpty(memberUserViewModel.getRememberUserNameEntry(0))) {
                    memberUserViewModel.rememberUserName(phone, surePassword);
                }

                OpenInstall.reportRegister();
                // Stores the verification type that just succeeded; onClick then uses it directly
                // on later registrations instead of rotating.
                AppConfig.VERIFICATION_TYPE = verType;
                ToastUtils.showShort(mContextLanguage.getString(R.string.success_register));
                SPUtil.put(NPStringFog.decode(""), "");
                getUserInfo(NPStringFog.decode(""));
                // A picked coin becomes the app's current coin and its id is saved; a null id is
                // saved as the decoded fallback.
                if (selCoinTypeBean != null) {
                    String id = selCoinTypeBean.getId();
                    AppLiveData.INSTANCE.setCurrentCoinType(selCoinTypeBean);
                    MMkvUtils.INSTANCE.setCoinType(id != null ? id : NPStringFog.decode(""));
                } else {
                    selCoinTypeBean = CoinTypeManager.getDefaultCoinType();
                }
                String languageName = LanguageUtil.getCurrentLanguage().getLanguageName();
                // The app language changes only when the picked language differs from the current
                // one; isRelunchApp then stops finish from reverting it.
                if (selLanguageBean != null && !selLanguageBean.getLanguage().getLanguageName().equals(languageName)) {
                    LanguageUtil.changeAppLanguage(selLanguageBean.getLanguage());
                    isRelunchApp = true;
                }
            } else if (NPStringFog.decode("").equals(data.code) || NPStringFog.decode("").equals(data.code)) {
                binding.registerAccno.setText(NPStringFog.decode(""));
                binding.registerAccno.setEnabled(true);
                ToastUtils.showShort(data.getMsg());
            } else {
                ToastUtils.showShort(data.getMsg());
            }
        });
    }

    /**
     * The temporary header map is cleared first so later requests no longer carry this screen's
     * previewed language; the locale is then restored before the activity closes.
     */
    @Override
    public void finish() {
        CommonHeader.sMapTempLanguage.clear();
        checkLanguageChanged();
        super.finish();
    }

    @Bindable
    public String getRegion() {
        return NPStringFog.decode("");
    }

    @Bindable
    public boolean isShowPass() {
        return showPass;
    }

    /**
     * Notifies data binding with the fixed property id so views bound to this flag re-read it;
     * setShowRePass does the same with its own id.
     */
    public void setShowPass(boolean showPass) {
        this.showPass = showPass;
        notifyPropertyChanged(66);
    }

    @Bindable
    public boolean isShowRePass() {
        return showRePass;
    }

    public void setShowRePass(boolean showRePass) {
        this.showRePass = showRePass;
        notifyPropertyChanged(68);
    }

    private boolean showPass;
    private boolean showRePass;
    int retryCount;
    private CoinTypeBean selCoinTypeBean;
    private LanguageBean selLanguageBean;
    /**
     * -1 means the verification rotation has not started; after that it holds the position in
     * AppConfig.OPEN_VERIFICATION.
     */
    private int indexVerification = -1;
    /**
     * Shared by getCaptcha's request and both of its callbacks.
     */
    private boolean isRequesting = false;
    /**
     * The activity whose resources hold this screen's language. Every toast and label in this
     * class reads strings through it.
     */
    private Activity mContextLanguage;
    /**
     * Set only after a successful registration that switched the app language.
     */
    private boolean isRelunchApp = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.alnonia.module_member.R.id.constraint_currency:
                // The current label text is passed to the coin dialog; the picked bean updates
                // both the label and selCoinTypeBean.
                String selCurrencyCoins = binding.tvCurrencyValue.getText().toString().trim();
                RegisterSelCoinDialogKt.coinSelDialog(getSupportFragmentManager(), selCurrencyCoins, true, true, dialog -> {
                        dialog.setMContextLanguage(mContextLanguage);
                        dialog.setCallBackClick((selCoinTypeBean1) -> {
                            binding.setCurrency(selCoinTypeBean1.getName());
                            selCoinTypeBean = selCoinTypeBean1;
                            return null;
                        });
                    return null;
                });
                break;
            case com.alnonia.module_member.R.id.constraint_language:
                String selLanguageStr = binding.tvLanguageValue.getText().toString().trim();
                RegisterSelLanguageDialogKt.languageSelDialog(getSupportFragmentManager(), selLanguageStr, true, true, dialog -> {
                    dialog.setMContextLanguage(mContextLanguage);
                    // A picked language updates the label, is kept for finish and userRegister,
                    // and is applied to this screen at once.
                    dialog.setCallBackClick((selLanguageBean1) -> {
                        binding.setLanguage(selLanguageBean1.getLanguage().getLanguageName());
                        selLanguageBean = selLanguageBean1;
                        changeLocalLanguage(selLanguageBean1);
                        return null;
                    });
                    return null;
                });
                break;
            // Runs the same field checks as userRegister but checks the real name earlier, so the
            // user sees problems before any verification dialog opens.
            case com.alnonia.module_member.R.id.register_btn:
                String strRealName = binding.etRealName.getText().toString().trim();
                String pwd = binding.registerPwdValue.getText().toString();
                String surePwd = binding.registerPwdValue2.getText().toString();
                String inputAccount = getInputAccount();
                boolean isTrue;
                PatternUtils checkUser = PatternUtils.INSTANCE;
                isTrue = checkUser.checkUserName(inputAccount);
                if (!isTrue) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.账号必须是6到12位英文数字组合));
                    return;
                }

                // 检查真实姓名字符串是否为空
                if (TextUtils.isEmpty(strRealName)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.请输入真实姓名));
                    return;
                }
                if (checkUser.hasSpecialCharacters(strRealName)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.不能包含特殊字符));
                    return;
                }
                //包含中文最大长度15
                if (checkUser.hasChinese(strRealName)) {
                    if (strRealName.length() > 15) {
                        ToastUtils.showShort(mContextLanguage.getString(R.string.包含中文最大长度15));
                        return;
                    }
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.please_input_code));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.please_input_pass));
                    return;
                }

                if (!PatternUtils.INSTANCE.checkUserPwd(pwd)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.请输入8到12位字母和数字的密码));
                    return;
                }
                if (!pwd.equals(surePwd)) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.two_password_different));
                    return;
                }

                if (!binding.cbAgreement.isChecked()) {
                    ToastUtils.showShort(mContextLanguage.getString(R.string.请阅读及同意开户协议));
                    return;
                }
                        // A missing config counts as verification required.
                        BaseConfigBean value = AppBaseLiveData.baseConfigLiveData.getValue();
                        boolean b = value == null || value.是否显示游客代理和注册验证码();
                        if (b) {
                            // 区分验证方式
                            int type = AppConfig.VERIFICATION_TYPE;
                            if (type == -1) {
                                if (indexVerification == -1) {
                                    type = AppConfig.getVerificationType();
                                    indexVerification = AppConfig.OPEN_VERIFICATION.indexOf(type);
                                } else {
                                    indexVerification++;
                                    type = AppConfig.OPEN_VERIFICATION.get(indexVerification % AppConfig.OPEN_VERIFICATION.size());
                                }
                            }
                            if (type == 1) {
                                getCaptcha(inputAccount, mVerificationDialog1, true);
                            } else if (type == 2) {
                                if (mVerificationDialog2 != null) {
                                    Activity language = mContextLanguage;
                                    // Uses the language picked on this screen if there is one,
                                    // otherwise the app's current language.
                                    LanguageUtil.SupportLanguage language2 = mLanguageNew == null ? LanguageUtil.getCurrentLanguage() : mLanguageNew;
                                    mVerificationDialog2.showVerification(language, language2);
                                }
                            } else if (type == 3) {
                                // Shown only when not already visible, so repeated taps do not
                                // stack it.
                                if (mVerificationDialog3 != null && !mVerificationDialog3.isShowing()) {
                                    mVerificationDialog3.show();
                                }
                            }
                        } else {
                            // Verification is off, so registration goes straight through with
                            // verType 0.
                            userRegister(null, NPStringFog.decode(""), 0);
                        }
                break;
            case com.alnonia.module_member.R.id.skipLogin:
                showVerificationDialog();
                break;
            case com.alnonia.module_member.R.id.tvContactUs:
                ServiceActivity.startActivity();
                break;
            case com.alnonia.module_member.R.id.tvBackRegister:
                finish();
                break;
        }

    }

    /**
     * The order matters here. mContextLanguage must be set before any watcher, dialog or
     * initAgreement reads strings through it. The dialogs and fragmentCheckPW must exist before
     * the listeners that use them can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContextLanguage = this;
        binding = DataBindingUtil.setContentView(this, com.alnonia.module_member.R.layout.activity_member_regist);
        binding.iv98Com.setImageResource(AppConfig.getTopIconSel());
        // The same channel check hides the logo and removes the currency and language rows.
        binding.iv98Com.setVisibility(AppConfig.is9BZDRChannel() ? View.INVISIBLE : View.VISIBLE);
        binding.constraintCurrency.setVisibility(AppConfig.is9BZDRChannel() ? View.GONE : View.VISIBLE);
        binding.constraintLanguage.setVisibility(AppConfig.is9BZDRChannel() ? View.GONE : View.VISIBLE);
        if (AppConfig.is58Channel()) {
            binding.iv98Com.setPadding(SizeUtils.dp2px(18.0F), 0, 0, SizeUtils.dp2px(6.0F));
            // Cloning the root's constraints, setting the logo's horizontal bias to 0.95 and
            // applying them moves the logo near the end edge for that channel.
            ConstraintSet constraintSet  = new ConstraintSet();
            constraintSet.clone(binding.clRoot);
            constraintSet.setHorizontalBias(binding.iv98Com.getId(), 0.95f);
            constraintSet.applyTo(binding.clRoot);
        }
        binding.setClick(this::onClick);
        String currentLanguage = LanguageUtil.getCurrentLanguage().getLanguageName();
        binding.setLanguage(currentLanguage);
        memberUserViewModel.getLoadingStateData().observe(this, this::onLoadingChange);
        // When share-trace info exists, the invite code is pulled from it by a decoded key and
        // prefilled.
        String invite_code = MemberApplication.mShareTraceInfo;
        if (!TextUtils.isEmpty(invite_code)) {
            String register = MyShareTraceUtils.INSTANCE.getValueNumByKey(invite_code, NPStringFog.decode(""));
            binding.registerAccno.setText(register);
        }
        initDefaultCoin();
        binding.registerEye.setOnCheckedChangeListener(new PasswordEyeCheckChangListener(binding.registerPwdValue));
        binding.registerEye2.setOnCheckedChangeListener(new PasswordEyeCheckChangListener(binding.registerPwdValue2));
        initVerifyDialog();
        // The checklist fragment goes into the pw_check container, which stays hidden until the
        // password field gains focus.
        fragmentCheckPW = FragmentCheckPW.newInstance();
        getSupportFragmentManager().beginTransaction().add(com.alnonia.module_member.R.id.pw_check, fragmentCheckPW, NPStringFog.decode("")).commit();
        binding.pwCheck.setVisibility(View.GONE);
        // Re-checks the account on every edit and sets the field background and hint in the same
        // order as changeLocalLanguage, then refreshes the button.
        TextViewKt.doAfterTextChanged(binding.registerPhoneValue, it -> {
            String tips;
            if (!PatternUtils.INSTANCE.checkUserName(getInputAccount())) {
                binding.registerPhoneValue.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_input_error);
                tips = mContextLanguage.getString(R.string.账号必须是6到12位英文数字组合);
                binding.tvUserNameHint.setText(tips);
                binding.tvUserNameHint.setVisibility(View.VISIBLE);
            } else if (checkAccountExist(getInputAccount())) {
                binding.registerPhoneValue.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_input_error);
                tips = mContextLanguage.getString(R.string.账户名已存在);
                binding.tvUserNameHint.setText(tips);
                binding.tvUserNameHint.setVisibility(View.VISIBLE);
            } else {
                binding.registerPhoneValue.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_edittext_select);

                binding.tvUserNameHint.setVisibility(View.GONE);
            }
            isLoginBtnEnabled();
            return null;
        });
        TextViewKt.doAfterTextChanged(binding.etRealName, it -> {
            isLoginBtnEnabled();
            return null;
        });
        // When the account field loses focus, a well-formed name is checked against the cache
        // first and otherwise against the server. A positive server answer is cached, and the
        // current input is checked again because the text may have changed before the response
        // arrived.
        binding.registerPhoneValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String currentFocusText = getInputAccount();
                if (PatternUtils.INSTANCE.checkUserName(currentFocusText)) {
                    if (existsAccounts.contains(currentFocusText)) {
                        //列表中存在当前账户，直接提示
                        String tips = mContextLanguage.getString(R.string.账户名已存在);
                        binding.tvUserNameHint.setText(tips);
                        binding.tvUserNameHint.setVisibility(View.VISIBLE);
                        isLoginBtnEnabled();
                        return;
                    }
                    memberUserViewModel.checkAccountEnable(getInputAccount()).observe(this, data -> {
                        if (data == null) {
                            return;
                        }
                        // A name is cached only when the response has a non-empty account and an
                        // exist flag equal to the decoded value.
                        if (!TextUtils.isEmpty(data.getAccount()) && NPStringFog.decode("").equals(data.getExist())) {
                            if (!existsAccounts.contains(data.getAccount())) {
                                existsAccounts.add(data.getAccount());
                            }
                            if (checkAccountExist(getInputAccount())) {
                                //当前账户已存在
                                String tips = mContextLanguage.getString(R.string.账户名已存在);
                                binding.tvUserNameHint.setText(tips);
                                binding.tvUserNameHint.setVisibility(View.VISIBLE);
                                isLoginBtnEnabled();
                            }
                        }
                    });
                }
            }
        });

        // The strength checklist is visible only while the password field has focus and is
        // refreshed when it appears.
        binding.registerPwdValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //获取焦点的情况
                binding.pwCheck.setVisibility(View.VISIBLE);
                showCheckPWFragment();
            } else {
                //失去焦点的情况
                binding.pwCheck.setVisibility(View.GONE);
            }
        });

        // Each edit updates the password background, the button state and the checklist, in that
        // order.
        TextViewKt.doAfterTextChanged(binding.registerPwdValue, it -> {
            String s = binding.registerPwdValue.getText().toString();
            if (!PatternUtils.INSTANCE.checkUserPwd(s)) {
                binding.constraintLoginPwd.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_input_error);
            } else {
                binding.constraintLoginPwd.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_edittext_select);
            }
            isLoginBtnEnabled();
            showCheckPWFragment();
            return null;
        });

        // Compares the repeat field with the first password on each edit of the repeat field only.
        TextViewKt.doAfterTextChanged(binding.registerPwdValue2, it -> {
            if (!binding.registerPwdValue2.getText().toString().equals(binding.registerPwdValue.getText().toString())) {
                binding.constraintRegisterPwd.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_input_error);
                binding.tvUserRepPwsHint.setVisibility(View.VISIBLE);
            } else {
                binding.tvUserRepPwsHint.setVisibility(View.GONE);
                binding.constraintRegisterPwd.setBackgroundResource(com.alnonia.module_member.R.drawable.bg_login_edittext_select);
            }
            isLoginBtnEnabled();
            return null;
        });

        // Runs after the watchers are attached, so any text the view model fills in goes through
        // the same checks.
        memberUserViewModel.initRememberPhone();
        binding.tvLanguageValue.setText(LanguageUtil.getCurrentLanguage().getLanguageName());
        getInviteInfo();
        initAgreement(mContextLanguage);
    }


    @Override
    public void onDestroy() {
        // Clears the click handler so the binding no longer references this activity once it is
        // destroyed.
        binding.setClick(null);
        super.onDestroy();
    }

    /**
     * A loading count above zero shows the loading view with this screen's language context; zero
     * or less hides it.
     */
    public void onLoadingChange(LoadingStateData uiLoadingData) {
        int loadingCount = uiLoadingData.loadingCount;
        if (loadingCount > 0) {
            showLoading(mContextLanguage);
        } else {
            hideLoading();
        }
    }
}
