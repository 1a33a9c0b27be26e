/*
 * Runs guest (visitor) login behind one of three captcha dialogs, then opens the main screen.
 * onCreate builds the dialogs, and each dialog's success callback ends in visitorLogin with
 * captcha type 1, 2 or 3. showVerificationDialog chooses which dialog to show from
 * AppConfig.VERIFICATION_TYPE, or by rotating through AppConfig.OPEN_VERIFICATION. When the base
 * config turns captchas off, it logs in at once with type 0. A successful visitorLogin saves the
 * type in AppConfig.VERIFICATION_TYPE and shows a balance dialog, whose confirm button calls
 * getUserInfo to load the member and finish this screen.
 */
package com.alnonia.module_member.login.page;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.SystemUtilBase;
import com.alnonia.module_member.bean.net.TencentCaptchaBean;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.dialog.VerificationDialog1;
import com.alnonia.module_member.dialog.VerificationDialog2;
import com.alnonia.module_member.dialog.VerificationDialog3;
import com.alnonia.module_member.login.dialog.WarningNeedLoginDialogKt;
import com.alnonia.module_member.utils.NetUtils;
import com.alnonia.module_member.utils.UIUtils;
import com.talvinor.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.base.BaseActivity;
import rdc.live.common.util.SPUtil;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;

/**
 * Login screen base that also acts as a data-binding Observable through propertyCallbacks.
 * onCreate must run before showVerificationDialog, because the dialogs it uses are created there.
 */
public class BaseLoginActivity extends BaseActivity implements Observable {

    // Listeners of the screen's @Bindable properties (the screen is a data-binding Observable)
    private final PropertyChangeRegistry propertyCallbacks = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.remove(callback);
    }

    /** Tells the listeners that the @Bindable property [fieldId] changed. */
    public void notifyPropertyChanged(int fieldId) {
        // Passes a null argument, so listeners get only the sender and fieldId.
        propertyCallbacks.notifyCallbacks(this, fieldId, null);
    }

    //验证码第一种高斯模糊
    private VerificationDialog1 mVerificationDialog1;
    //腾讯验证码
    private VerificationDialog2 mVerificationDialog2;
    //极验验证码
    private VerificationDialog3 mVerificationDialog3;
    //请求验证码的下标
    private int indexVerification = -1;
    //请求验证码是否在加载中
    private boolean isRequesting = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh callback requests a new captcha with isShowLoading false, since the dialog
        // is already on screen. The second callback turns the integer it gets into a string and
        // sends it as the ticket with captcha type 1.
        mVerificationDialog1 = new VerificationDialog1(this, () -> {
            //刷新按钮回调
            getCaptcha(SystemUtilBase.getDeviceId(), mVerificationDialog1, false);
            return null;
        }, integer -> {
            //游客登录
            visitorLogin(null, integer + NPStringFog.decode(""), 1);
            return null;
        }, com.alnonia.module_member.R.style.custom_dialog_style);

        // An empty ticket means the check failed, so only a toast is shown. Otherwise the ticket
        // goes in the randStr parameter, which visitorLogin sends as the ticket for type 2.
        mVerificationDialog2 = new VerificationDialog2((finalAppId, ticket, randStr) -> {
            // ticket：返回验证码登录票据；randStr：返回随机字符串，提供给SDK验证；
            if (TextUtils.isEmpty(ticket)) {
                StringExtKt.toast(StringUtils.getString(R.string.验证失败));
            } else {
                //成功验证后通知服务端
                visitorLogin(null, ticket, 2);
            }
            return null;
        });
        // Lets VerificationDialog2 follow this activity's lifecycle. onDestroy removes it again.
        getLifecycle().addObserver(mVerificationDialog2);

        mVerificationDialog3 = new VerificationDialog3(this);
        // The callback passes the whole bean, so visitorLogin sends both its ticket and its
        // randstr with type 3.
        mVerificationDialog3.setMCallBack(tencentCaptcha -> {
            //游客登录
            visitorLogin(tencentCaptcha, null, 3);
            return null;
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVerificationDialog2 != null) {
            getLifecycle().removeObserver(mVerificationDialog2);
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String page) {

        // With member data, stores it, opens the main activity with page appended to a fixed
        // prefix, and finishes this screen. Without data, clears login state and toasts a failure.
        memberUserViewModel.getAppMember(true)
                .observeForever(value -> {
                    if (value != null && value.data != null) {
                        UserManagerApp.INSTANCE.setMyInfoData((MemberInfoData) value.data);
                        UIUtils.INSTANCE.openMainActivity(NPStringFog.decode("") + page);
                        finish();
                    } else {
                        UserManagerApp.INSTANCE.clearByLoginPage();
                        StringExtKt.toast(StringUtils.getString(R.string.登录失败));
                    }
                });
    }

    /**
     * 游客登录成功弹窗
     */
    private void showLoginSucessDialog(String src) {
        // The confirm button is the only way forward, since cancel is hidden; it calls
        // getUserInfo, which navigates on.
        WarningNeedLoginDialogKt.showNeedLoginDialog(getSupportFragmentManager(), false, false, it -> {
            it.setTitle(getString(R.string.visitor_login_success));
            it.setContent(getString(R.string.visitor_balance));
            it.setContent2(src);
            it.setJsonName1(NPStringFog.decode(""));
            it.setJsonName2(NPStringFog.decode(""));
            it.setShowCancel(false);
            it.setShowContext2(true);
            it.setConfirmText(getString(R.string.got_it));
            it.setCancelCallback(value -> null);
            it.setConfirmCallback(() -> {
                getUserInfo(NPStringFog.decode(""));
                return null;
            });
            it.setDismissCallback(() -> null);
            return null;
        });
    }

    /**
     * 游客登录
     *
     * @param tencentCaptcha
     * @param randStr
     * @param captchaType 验证码类型 1 高斯模糊 2 腾讯验证码 3 极验验证
     */
    private void visitorLogin(TencentCaptchaBean tencentCaptcha, String randStr, int captchaType) {
        // The request always carries the device id. Captcha fields are added only when captchaType
        // is above 0.
        HashMap<String, Object> visitorMap = new HashMap<String, Object>();
        String deviceId = SystemUtilBase.getDeviceId();
        visitorMap.put(NPStringFog.decode(""), deviceId);

        if (captchaType > 0) {
            visitorMap.put(NPStringFog.decode(""), captchaType);
            // For type 3 the ticket comes from the bean; for types 1 and 2 the value arrives in
            // randStr.
            String ticket = tencentCaptcha != null ? tencentCaptcha.getTicket() : randStr;
            visitorMap.put(NPStringFog.decode(""), ticket);
            // Only type 3 also sends the separate randstr field.
            if (tencentCaptcha != null) {
                visitorMap.put(NPStringFog.decode(""), tencentCaptcha.getRandstr());
            }
        }
        // Observed with this activity's lifecycle, so the result is dropped once the screen is
        // destroyed.
        memberUserViewModel.visitorLogin(visitorMap).observe(this, userLoginData -> {
            if (userLoginData == null) return;
            if (NPStringFog.decode("").equals(userLoginData.code)) {
                // Storing the type means later calls to showVerificationDialog reuse it instead of
                // rotating.
                AppConfig.VERIFICATION_TYPE = captchaType;
                String visitorFlag = NPStringFog.decode("");
                SPUtil.put(visitorFlag, visitorFlag);
                // A null balance falls back to a fixed string.
                showLoginSucessDialog(((UserLoginBaseBean) userLoginData.data).getBalance() != null
                        ? ((UserLoginBaseBean) userLoginData.data).getBalance() : NPStringFog.decode(""));
            } else {
                ToastUtils.showShort(userLoginData.getMsg());
            }
        });
    }

    /**
     * 显示弹框
     */
    public void showVerificationDialog() {
        BaseConfigBean baseConfigBean = AppBaseLiveData.baseConfigLiveData.getValue();
        // A missing base config counts as captcha on.
        boolean isDisplay = baseConfigBean == null || baseConfigBean.是否显示游客代理和注册验证码();

        if (isDisplay) {
            int verificationType = AppConfig.VERIFICATION_TYPE;
            // -1 means no type has been remembered yet, so one is chosen from OPEN_VERIFICATION.
            if (verificationType == -1) {
                //随机一个验证码
                //显示在后台开启的验证码
                if (indexVerification == -1) {
                    // The first call takes AppConfig.getVerificationType() and records where it
                    // sits in the list.
                    verificationType = AppConfig.getVerificationType();
                    indexVerification = AppConfig.OPEN_VERIFICATION.indexOf(verificationType);
                } else {
                    // Later calls step the index and wrap it with modulo. With OPEN_VERIFICATION
                    // [1, 3] and a first pick of 3 (index 1), the next call gives index 2, so 2 %
                    // 2 = 0 picks type 1. The call after that gives 3 % 2 = 1, which picks type 3.
                    indexVerification = ++indexVerification;
                    verificationType = AppConfig.OPEN_VERIFICATION.get(indexVerification % AppConfig.OPEN_VERIFICATION.size());
                }
            }

            //游客登录验证
            if (verificationType == 1) {
                // Type 1 loads the captcha images first; getCaptcha shows the dialog once they
                // arrive.
                getCaptcha(SystemUtilBase.getDeviceId(), mVerificationDialog1, true);
            } else if (verificationType == 2) {
                //腾讯验证
                if (mVerificationDialog2 != null) {
                    // 进行滑块验证码初始化
                    mVerificationDialog2.showVerification(mActivity, LanguageUtil.getCurrentLanguage());
                }
            } else if (verificationType == 3) {
                //极验验证
                if (mVerificationDialog3 != null && !mVerificationDialog3.isShowing()) {
                    // The isShowing check stops a second show while the dialog is already open.
                    mVerificationDialog3.show();
                }
            }
        } else {
            //不需要验证码登录
            visitorLogin(null, NPStringFog.decode(""), 0);
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha(String verifyKey, VerificationDialog1 dialog, boolean isShowLoading) {
        // Without a network it returns before any loading is shown or any state is changed.
        if (!NetUtils.INSTANCE.checkNetToast()) {
            return;
        }
        if (isShowLoading) {
            showLoading();
        }
        // isRequesting drops calls while a request is running. Both callbacks reset it, so a later
        // refresh can run again.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Map<String, Object> map = new HashMap<>();
        map.put(NPStringFog.decode(""), verifyKey);
        MemberDataRepository.getCaptcha(map).subscribe(new RdcObserverImpl<BaseJson<VerificationBean>>(null, null) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (isShowLoading) {
                    hideLoading();
                }
                isRequesting = false;
                //刷新状态失败
                if (dialog != null) {
                    dialog.setRefreshFail();
                }
            }

            @Override
            public void onNext(BaseJson<VerificationBean> verificationBean) {
                super.onNext(verificationBean);
                if (isShowLoading) {
                    hideLoading();
                }
                isRequesting = false;
                VerificationBean verificationBean1 = verificationBean.getData();
                // Missing data or no dialog counts as failure, and the server message is shown if
                // there is one.
                if (verificationBean1 == null || dialog == null) {
                    if (dialog != null) {
                        //刷新状态失败
                        dialog.setRefreshFail();
                    }
                    String message = verificationBean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                    return;
                }
                String big = verificationBean1.getBig();
                String small = verificationBean1.getSmall();

                // Both images are needed. When either one is missing, the dialog is marked failed
                // but is still shown below, so refresh stays reachable.
                if (big == null || small == null) {
                    //刷新状态失败
                    dialog.setRefreshFail();
                } else {
                    dialog.setData(big, small, verificationBean1.getHeight());
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

}
