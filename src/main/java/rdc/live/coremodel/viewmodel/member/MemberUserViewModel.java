package rdc.live.coremodel.viewmodel.member;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.CheckAccountBean;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseConstants;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.utils.UserManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import obfuse.NPStringFog;

import rdc.live.coremodel.common.entity.PhoneData;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData;
import rdc.live.coremodel.datamodel.http.entities.member.LoginLogData;
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType;
import rdc.live.coremodel.datamodel.http.entities.member.OnlinePayData;
import rdc.live.coremodel.datamodel.http.entities.member.PayWayData;
import rdc.live.coremodel.datamodel.http.entities.member.PopDownloadUrlData;
import rdc.live.coremodel.datamodel.http.entities.member.ReginData;
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData;
import rdc.live.coremodel.datamodel.http.factory.CommonHeader;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.observer.ApiException;
import rdc.live.coremodel.observer.RdcBalanceObserver;
import rdc.live.coremodel.observer.RdcListObserver;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.observer.RdcObserver;
import rdc.live.coremodel.util.MMKVUtil;
import rdc.live.coremodel.util.MMkvCoreUtils;
import rdc.live.coremodel.util.NetUtils;
import rdc.live.coremodel.viewmodel.BaseLoadingViewModel;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MemberUserViewModel extends BaseLoadingViewModel {

    private static final MutableLiveData ABSENT = new MutableLiveData();
    private static final Object sucObj = new Object();

    @SuppressWarnings("WeakerAccess")
    public final static String KEY_PHONE_REMEMBER = "";
    @SuppressWarnings("WeakerAccess")
    public final static String KEY_PHONE_PWD_REMEMBER = "";
    //是否是试玩
    public boolean isTest = true;

    private LiveData<BaseData<UserLoginBaseBean>> mLiveObservableData;
    public ObservableField<BaseData<UserLoginBaseBean>> uiObservableData;
    private PhoneData rememberedPhone;
    private PhoneData rememberedUserName;
    private ArrayMap<String, Long> codeSmsSendCache;

    private LiveData<BaseData<UserLoginBaseBean>> liveRegister;

    private LiveData<BaseListData<LoginLogData>> loginListLiveData;

    private LiveData<BaseListData<BankInfoData>> bankListLiveData;

    private LiveData<BaseData<CheckVersionData>> checkVersionLiveData;

    private LiveData<BaseListData<NumberMoneyType>> moneyTypeLiveData;

    private LiveData<BaseData<MemberInfoData>> memberInfoLiveData;

    private LiveData<CheckAccountBean> liveAccountEnable;

    private LiveData<BaseData<OnlinePayData>> onlinePayLiveData;

    private LiveData<BaseData> baseDataLiveData;

    private LiveData<LotteryHot> lotteryHotLiveData;

    private LiveData<BaseData<PopDownloadUrlData>> popDownloadUrlData;
    private LiveData<PayWayData> payWayLiveData;

    private LiveData<BaseListData<ReginData>> reginsListLiveData;
    private LiveData<BaseData<BaseConfigBean>> baseConfigData;

    private final CompositeDisposable mDisposable;

    /** Made directly by the screens (not through a ViewModelProvider): runs on the app's Application. */
    public MemberUserViewModel() {
        this(com.blankj.utilcode.util.Utils.getApp());
    }

    public MemberUserViewModel(@NonNull Application application) {
        super(application);
        ABSENT.setValue(null);
        uiObservableData = new ObservableField<>();
        mDisposable = new CompositeDisposable();
    }

    public void setUiObservableData(BaseData<UserLoginBaseBean> uiObservableData) {
        this.uiObservableData.set(uiObservableData);
    }

    /**
     * 初始化已存储区号和手机号
     */
    public void initRememberPhone(){
        rememberedPhone = MMKVUtil.commonMMKV().decodeParcelable(NPStringFog.decode("") , PhoneData.class);
        rememberedUserName = MMKVUtil.commonMMKV().decodeParcelable(NPStringFog.decode("") , PhoneData.class);

    }


    /**
     * 存储已经输入过的区号和手机号
     * @param regionCode 国家和区号
     * @param phoneNumer 手机号
     */
    public void rememberPhone(String regionCode , String phoneNumer){
        if(rememberedPhone == null) rememberedPhone = new PhoneData();
        rememberedPhone.setRegionCode(regionCode);
        rememberedPhone.setPhoneNumer(phoneNumer);
        MMKVUtil.commonMMKV().encode(NPStringFog.decode(""),rememberedPhone);
    }

    public void rememberUserName(String userName , String pwd){
        if(rememberedUserName == null) rememberedUserName = new PhoneData();
        rememberedUserName.setUserName(userName);
        rememberedUserName.setUserPwd(pwd);
        MMKVUtil.commonMMKV().encode(NPStringFog.decode(""),rememberedUserName);
    }

    /**
     * 删除账号密码
     */
    public void deleteRememberUserName() {
        if(rememberedUserName != null){
            String empty = NPStringFog.decode("");
            rememberedUserName.setUserName(empty);
            rememberedUserName.setUserPwd(empty);
            rememberedUserName = null;
            MMKVUtil.commonMMKV().remove(NPStringFog.decode(""));
        }
    }

    /**
     * 查询账号密码
     */
    public String getRememberUserNameEntry(int type){
        if(rememberedUserName == null) return null;
        return type == 0 ? rememberedUserName.getUserName() : rememberedUserName.getUserPwd();
    }

    /**
     * 删除已存储的区号和手机号
     */
    public void deleteRememberPhone(){
        if(rememberedPhone != null){
            String empty = NPStringFog.decode("");
            rememberedPhone.setRegionCode(empty);
            rememberedPhone.setPhoneNumer(empty);
            rememberedPhone = null;
            MMKVUtil.commonMMKV().remove(NPStringFog.decode(""));
        }
    }

    /**
     * 查询是否和已存储的区号和手机号一致
     * @param regionCode 国家和区号
     * @param phoneNumer 手机号
     */
    public boolean checkPhoneRemembered(String regionCode , String phoneNumer){
        if(rememberedPhone == null)return false;
        return TextUtils.equals(regionCode,rememberedPhone.getRegionCode()) && TextUtils.equals(phoneNumer,rememberedPhone.getPhoneNumer());
    }

    public String getRememberPhoneEntry(int type){
        if(rememberedPhone == null) return null;
        return type == 0 ? rememberedPhone.getRegionCode() : rememberedPhone.getPhoneNumer();
    }

    public LiveData<BaseData<UserLoginBaseBean>> login(Map<String, Object> body) {
        UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), null);
        CommonHeader.getInstance().setAuthToken(null);
        mLiveObservableData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData<UserLoginBaseBean>> applyData = new MutableLiveData<>();
            MemberDataRepository.login(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<UserLoginBaseBean>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseData<UserLoginBaseBean> data) {
                            super.onNext(data);
                            String sucCode = NPStringFog.decode("");
                            if (sucCode.equals(data.code)
                                    && !TextUtils.equals(NPStringFog.decode(""), data.data.isSecurityQuestion())) {
                                UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), data.data);
                                CommonHeader.getInstance().setAuthToken(data.data.getToken());
                                AppBaseConstants.INSTANCE.set登录拿到Token信息(NPStringFog.decode("")+System.currentTimeMillis()+NPStringFog.decode("")+ !TextUtils.isEmpty(data.data.getWebPublicKey()));
                                if (data.data != null){
                                    MMKVUtil.initMMkvId(data.data.getMemberId());
                                }
                                EventBus.getDefault().post(NPStringFog.decode(""));
                                LiveEventBus.get(NPStringFog.decode("")).post(Boolean.TRUE);
                                applyData.setValue(data);
                            } else if (NPStringFog.decode("").equals(data.code) ||
                                    NPStringFog.decode("").equals(data.code) ||
                                    sucCode.equals(data.code)
                            ) {
                                applyData.setValue(data);
                            }else {
                                applyData.setValue(null);
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
            return applyData;
        });
        return mLiveObservableData;
    }

    /**
     * 游客登录
     */
    public LiveData<BaseData<UserLoginBaseBean>> visitorLogin(Map<String, Object> body) {
        UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), null);
        CommonHeader.getInstance().setAuthToken(null);
        mLiveObservableData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData<UserLoginBaseBean>> applyData = new MutableLiveData<>();
            MemberDataRepository.visitorLogin(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<UserLoginBaseBean>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseData<UserLoginBaseBean> data) {
                            super.onNext(data);
                            if (NPStringFog.decode("").equals(data.code)) {
                                UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), data.data);
                                CommonHeader.getInstance().setAuthToken(data.data.getToken());
                                AppBaseConstants.INSTANCE.set登录拿到Token信息(NPStringFog.decode("")+System.currentTimeMillis()+NPStringFog.decode("")+ !TextUtils.isEmpty(data.data.getWebPublicKey()));
                                if (data.data != null){
                                    MMKVUtil.initMMkvId(String.valueOf(data.data.getMemberId()));
                                }
                                EventBus.getDefault().post(NPStringFog.decode(""));
                                LiveEventBus.get(NPStringFog.decode("")).post(Boolean.TRUE);
                                applyData.setValue(data);
                            } else {
                                applyData.setValue(null);
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
            return applyData;
        });
        return mLiveObservableData;
    }

    /**
     * 注册
     */
    public LiveData<BaseData<UserLoginBaseBean>> userRegister(HashMap<String, Object> body) {
        liveRegister = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), null);
            CommonHeader.getInstance().setAuthToken(null);
            MutableLiveData<BaseData<UserLoginBaseBean>> applyData = new MutableLiveData<>();
            MemberDataRepository.userRegister(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<UserLoginBaseBean>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.setValue(null);
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseData<UserLoginBaseBean> data) {
                            super.onNext(data);
                            if (NPStringFog.decode("").equals(data.code)) {
                                UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), data.data);
                                CommonHeader.getInstance().setAuthToken(data.data.getToken());
                                AppBaseConstants.INSTANCE.set登录拿到Token信息(NPStringFog.decode("")+System.currentTimeMillis()+NPStringFog.decode("")+ !TextUtils.isEmpty(data.data.getWebPublicKey()));
                                EventBus.getDefault().post(NPStringFog.decode(""));
                                LiveEventBus.get(NPStringFog.decode("")).post(Boolean.TRUE);
                                applyData.setValue(data);
                            } else {
                                applyData.setValue(null);
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
            return applyData;
        });
        return liveRegister;
    }


    /**
     * 手机区号列表 (失败时为 null)
     */
    public LiveData<BaseListData<ReginData>> getRegins() {
        MutableLiveData<BaseListData<ReginData>> applyData = new MutableLiveData<>();
        mDisposable.add(MemberDataRepository.getRegins()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyData::setValue, e -> applyData.setValue(null)));
        reginsListLiveData = applyData;
        return reginsListLiveData;
    }

    /**
     * 登录日志
     */
    public LiveData<BaseListData<LoginLogData>> pageLoginLog(HashMap<String, Object> body) {
        loginListLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseListData<LoginLogData>> applyData = new MutableLiveData<>();
            MemberDataRepository.pageLoginLog(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseListData<LoginLogData>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            AppConfig.logI(NPStringFog.decode(""), "");
                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseListData<LoginLogData> data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return loginListLiveData;
    }

    /**
     * 银行信息
     */
    public LiveData<BaseListData<BankInfoData>> selectBankCardList() {
        bankListLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseListData<BankInfoData>> applyData = new MutableLiveData<>();
            MemberDataRepository.selectBankCardList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseListData<BankInfoData>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            AppConfig.logI(NPStringFog.decode(""), "");
                            applyData.postValue(null);
                        }

                        @Override
                        public void onError(ApiException e) {
                            String showTxt = NPStringFog.decode("") + e.getDisplayMessage();
                            AppConfig.logI(NPStringFog.decode(""), showTxt);
                            applyData.postValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            AppConfig.logI(NPStringFog.decode(""), "");
                            applyData.postValue(null);
                        }

                        @Override
                        public void doLogout() {
                            super.doLogout();
                            applyData.postValue(null);
                        }

                        @Override
                        public void onNext(BaseListData<BankInfoData> data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return bankListLiveData;
    }



    /**
     * 检测app版本
     */
    public LiveData<BaseData<CheckVersionData>> getVersionStatus() {
        checkVersionLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData<CheckVersionData>> applyData = new MutableLiveData<>();
            MemberDataRepository.getVersionStatus()
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<CheckVersionData>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onNext(BaseData<CheckVersionData> data) {
                            super.onNext(data);
                            setmLoadingStateData(MemberUserViewModel.this.getLoadingStateData());
                            String apiName = NPStringFog.decode("");
                            setApiName(apiName);
                            MemberUserViewModel.this.getLoadingStateData().addLoading(apiName);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return checkVersionLiveData;
    }


    /**
     * 获取账户余额
     */
    public LiveData<BaseData> getAccountBalance() {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.getAccountBalance()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcBalanceObserver(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            if (data != null) {
                                if(data.data != null){
                                    try {
                                        AppBaseLiveData.balanceLiveData.postValue(Double.parseDouble(data.data.toString()));
                                        BalanceLiveData.getInstance().reset(data.data.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 获取会员信息
     */
    public LiveData<BaseData<MemberInfoData>> getAppMember() {
        return getAppMember(false);
    }

    /**
     * 获取会员信息
     */
    public LiveData<BaseData<MemberInfoData>> getAppMember(final boolean isSilence) {
        memberInfoLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData<MemberInfoData>> applyData = new MutableLiveData<>();
            MemberDataRepository.getAppMember()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<MemberInfoData>>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if(!isSilence) mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.postValue(null);
                        }

                        @Override
                        public void doLogout() {
                            super.doLogout();
                            applyData.postValue(null);
                        }

                        @Override
                        public void onNext(BaseData<MemberInfoData> data) {
                            super.onNext(data);
                            if (NPStringFog.decode("").equals(data.code)) {
                                if (data.data != null){
                                    MMKVUtil.initMMkvId(data.data.memberId);
                                }
                                MMkvCoreUtils.INSTANCE.setMyInfoData(data.data);
                                applyData.setValue(data);
                                EventBus.getDefault().post(NPStringFog.decode(""));
                            } else {
                                applyData.postValue(null);
                            }
                        }
                    });
            return applyData;
        });
        return memberInfoLiveData;
    }

    /**
     * 设置支付密码
     */
    public LiveData<BaseData> setPayPass(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.setPayPass(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }


    /**
     * 判断账号是否可用
     */
    public LiveData<CheckAccountBean> checkAccountEnable(final String account) {
        liveAccountEnable = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<CheckAccountBean> applyData = new MutableLiveData<>();
            MemberDataRepository.checkAccount(account)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<String>>(NPStringFog.decode(""),false) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData<String> data) {
                            super.onNext(data);
                            if (NPStringFog.decode("").equals(data.code) && data.data != null) {
                                CheckAccountBean checkAccountBean = new CheckAccountBean(data.data);
                                checkAccountBean.setAccount(account);
                                applyData.setValue(checkAccountBean);
                            }
                        }
                    });
            return applyData;
        });
        return liveAccountEnable;
    }


    /**
     * 在线充值
     */
    public LiveData<BaseData<OnlinePayData>> onlinePay(HashMap<String, Object> body) {
        onlinePayLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData<OnlinePayData>> applyData = new MutableLiveData<>();
            MemberDataRepository.onlinePay(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData<OnlinePayData>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData<OnlinePayData> data) {
                            super.onNext(data);
                            setmLoadingStateData(MemberUserViewModel.this.getLoadingStateData());
                            String apiName = NPStringFog.decode("");
                            setApiName(apiName);
                            MemberUserViewModel.this.getLoadingStateData().addLoading(apiName);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return onlinePayLiveData;
    }




    /**
     * 见证提现
     */
    public LiveData<BaseData> savePayWithdraw(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.savePayWithdraw(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            setmLoadingStateData(MemberUserViewModel.this.getLoadingStateData());
                            String apiName = NPStringFog.decode("");
                            setApiName(apiName);
                            MemberUserViewModel.this.getLoadingStateData().addLoading(apiName);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 保存用户银行卡
     */
    public LiveData<BaseData> saveBankCard(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.saveBankCard(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 充值提现记录接口
     * 申请充值点一笔钱
     */
    public LiveData<BaseData> savePayOrder(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.savePayOrder(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onPermissionError(ApiException e) {
                            applyData.setValue(null);
                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }


    /**
     * 验证支付密码
     */
    public LiveData<BaseData<Integer>> verifyPayPwd(HashMap<String, Object> map) {
        MutableLiveData<BaseData<Integer>> data = new  MutableLiveData<>();
        MemberDataRepository.verifyPayPwd(map).subscribe(new RdcObserverImpl(mDisposable, data));
        return data;
    }

    /**
     * 忘记密码充值密码
     */
    public LiveData<BaseData> resetLoginPwd(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.resetLoginPwd(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mDisposable.dispose();
    }

    /**
     * 更新登录密码
     */
    public LiveData<BaseData> updateLoginPwd(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.updateLoginPwd(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            setmLoadingStateData(MemberUserViewModel.this.getLoadingStateData());
                            String apiName = NPStringFog.decode("");
                            setApiName(apiName);
                            MemberUserViewModel.this.getLoadingStateData().addLoading(apiName);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 更新取现密码
     */
    public LiveData<BaseData> updatePayPwd(HashMap<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.updatePayPwd(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 保存存储成功的时间
     * @param phone 手机号
     */
    public void saveSmsSendCache(String phone){
        if(TextUtils.isEmpty(phone)) return;
        if(codeSmsSendCache == null) codeSmsSendCache = new ArrayMap<>();
        codeSmsSendCache.put(phone,SystemClock.elapsedRealtime());
    }

    /**
     * 获取上一次发送验证码的时间
     * @param phone 手机号
     */
    public long getPreSendSmsTime(String phone){
        if(codeSmsSendCache == null || TextUtils.isEmpty(phone)) return -1L;
        return codeSmsSendCache.getOrDefault(phone, -1L);
    }

    /**
     * 发送短信验证码
     */
    public LiveData<BaseData> sendSmsCode(Map<String, Object> body) {
        baseDataLiveData = Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected->{
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<BaseData> applyData = new MutableLiveData<>();
            MemberDataRepository.getSmsCaptcha(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObserver<BaseData>(getLoadingStateData(), NPStringFog.decode("")) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }

                        @Override
                        public void onResultError(ApiException e) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onPermissionError(ApiException e) {

                        }

                        @Override
                        public void onNext(BaseData data) {
                            super.onNext(data);
                            applyData.setValue(data);
                        }
                    });
            return applyData;
        });
        return baseDataLiveData;
    }

    /**
     * 游戏提出
     */
    public LiveData<Object> gameExt(final String slotGameId, final String apkName, final boolean isQueryAllGame) {

        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected -> {
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<Object> applyData = new MutableLiveData<>();
            MemberDataRepository.gameExit(slotGameId, apkName , isQueryAllGame)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObjObserver<Object>(getLoadingStateData(), NPStringFog.decode("")) {
                        @Override
                        public void onSucGetted(BaseData<Object> data) {
                            applyData.setValue(data.data == null ? sucObj : data.data);
                        }

                        @Override
                        public void onFailEnd() {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if(isAuthorError()) applyData.postValue(null);
                        }

                        @Override
                        public void onNext(BaseData<Object> data) {
                            super.onNext(data);
                            if(isAuthorError()) applyData.postValue(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }
                    });
            return applyData;
        });

    }


    /**
     * 查询第三方钱包余额
     */
    public LiveData<List<ThirdBalanceData>> thirdQeryInfo() {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected -> {
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<List<ThirdBalanceData>> applyData = new MutableLiveData<>();
            MemberDataRepository.thirdQeryInfo()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcListObserver<ThirdBalanceData>(getLoadingStateData(), NPStringFog.decode("")) {
                        @Override
                        public void onSucGetted(BaseListData<ThirdBalanceData> data) {
                            applyData.setValue(data.items == null ? new ArrayList<>() : data.items);
                        }

                        @Override
                        public void onFailEnd() {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }
                    });
            return applyData;
        });
    }

    /**
     * 第三方钱包额度转换
     */
    public LiveData<Object> thirdInitInfo(final String money, final String password, final String type, final boolean isTransferIn) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), isNetConnected -> {
            if (!isNetConnected) {
                return ABSENT;
            }
            MutableLiveData<Object> applyData = new MutableLiveData<>();
            MemberDataRepository.thirdInitInfo(money, password, type, isTransferIn)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RdcObjObserver<Object>(getLoadingStateData(), NPStringFog.decode("")) {
                        @Override
                        public void onSucGetted(BaseData<Object> data) {
                            applyData.setValue(data.data == null ? sucObj : data.data);
                        }

                        @Override
                        public void onFailEnd() {
                            applyData.postValue(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable.add(d);
                        }
                    });
            return applyData;
        });

    }
}
