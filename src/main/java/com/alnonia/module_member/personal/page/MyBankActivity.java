/*
 * Lists the user's bank cards, lets them add a card, and shows a card's full number after a
 * pay-password check. onCreate binds the layout, then init wires the title bar, the add-card
 * button, the adapter and a refresh event. Only then does getData fill the adapter, because its
 * observer writes into the adapter that init creates. Adding a card needs a real name and a phone
 * number on the cached user info; without them one of two notice dialogs opens instead. Showing a
 * number goes through verifyPwd, which asks for the password once per activity instance, and then
 * requestCardNumAll, which checks a process-wide cache before going to the network.
 */
package com.alnonia.module_member.personal.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.ext.StringExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alnonia.module_member.base.BaseMemberActivity;
import com.alnonia.module_member.databinding.ActivityMemberMybankBinding;
import com.alnonia.module_member.dialog.NoticeDialogKt;
import com.alnonia.module_member.dialog.VerifyPayPwdDialogKt;
import com.alnonia.module_member.listener.MemberClickEventHandlers;
import com.alnonia.module_member.personal.adapter.BankInfoAdapter;
import com.alnonia.module_member.rxhttp.repository.MainRepository;
import com.alnonia.module_member.user.UserBindPhoneFragment;
import com.alnonia.module_member.user.UserInfoEditFragment;
import com.talvinor.annotation.Inject;

import java.util.HashMap;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.ext.ViewExtKt;
import rdc.live.common.live.MyObserver;
import rdc.live.common.util.UIUtils;
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent;
import rdc.live.coremodel.livedata.AppLiveData;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import app.scheduler.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

@Route(path = "/member/aty/myBank")
public class MyBankActivity extends BaseMemberActivity implements MemberClickEventHandlers {

    /**
     * Created in init and used by getData and requestCardNumAll, which both write into it, so
     * neither may run before init.
     */
    private BankInfoAdapter bankInfoAdapter;
    /**
     * Shared by both notice dialogs so that only one of them is open at a time; it is set when one
     * opens and cleared only by that dialog's dismiss callback.
     */
    private boolean hasShowDialog = false;
    private ActivityMemberMybankBinding dataBinding;
    /**
     * Held per activity instance: after one successful password entry, later reveals on this
     * screen skip the dialog, while a new instance asks again.
     */
    private boolean hasVerifyPwdSuc = false;          // 是否已验证支付密码成功

    /**
     * init overwrites this with the intent extra, falling back to 0; when it is 0 the adapter gets
     * this activity as its click handler, and any other value gives it null.
     */
    @Inject("listType")
    public int listType = 0;


    @SuppressLint("NotifyDataSetChanged")
    private void getData() {
        // Each call observes the bank card list afresh. The adapter is filled only when the
        // response code equals the decoded constant; any other code shows the server message, and
        // a null response changes nothing.
        memberUserViewModel.selectBankCardList().observe(this, baseListData -> {
            if (baseListData != null) {
                if (TextUtils.equals(baseListData.code, NPStringFog.decode(""))) {
                    // Clearing before adding makes each response replace the list instead of
                    // appending to it, so a refresh does not duplicate cards.
                    bankInfoAdapter.clear();
                    bankInfoAdapter.addData(baseListData.items);
                    bankInfoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(baseListData.getMsg());
                }
            }
        });
    }


    private void init() {
        listType = getIntent().getIntExtra(NPStringFog.decode(""), 0);
        dataBinding.flTitle.titleName.setText(UIUtils.getString(R.string.卡片管理));
        ViewExtKt.pressEffectAlpha(dataBinding.flTitle.ivBack, 0.7f);
        ViewExtKt.pressEffectAlpha(dataBinding.tvAddBank, 0.7f);

        ViewExtKt.click(dataBinding.flTitle.ivBack, view -> {
            finish();
            return null;
        });
        // 绑定银行卡：需先完善真实姓名和手机号
        ViewExtKt.click(dataBinding.tvAddBank, view -> {
            // User info comes from the app-wide cached value, not a fresh request; if that value
            // or its user info is null, name and phone keep the decoded default assigned on the
            // next line.
            MyUserInfoParent value = AppLiveData.INSTANCE.getUserInfoLiveData().getValue();
            String realName = NPStringFog.decode(""), phone = realName;
            MemberInfoData userInfo;
            if (value != null && (userInfo = value.getUserInfo()) != null) {
                realName = userInfo.realName;
                phone = userInfo.phone;
            }
            // The name is checked before the phone, so a user missing both sees only the fill-info
            // dialog; the add-card route opens only when both are present.
            if (TextUtils.isEmpty(realName)) {                  // 未绑定真实姓名
                showFillInfoDialog();
            } else if (TextUtils.isEmpty(phone)) {               // 未绑定手机号
                showBindPhoneNumbDialog();
            } else {
                ARouter.getInstance().build(NPStringFog.decode("")).navigation();
            }
            return null;
        });

        // 初始化 Adapter
        bankInfoAdapter = new BankInfoAdapter(listType == 0 ? this : null);
        // Tapping to show a card's full number goes through the password check rather than
        // straight to the request.
        bankInfoAdapter.setClickShowAll(data -> {          // 查看卡号详情
            verifyPwd(data);
            return null;
        });
        dataBinding.setBankInfoAdapter(bankInfoAdapter);

        // 收到刷新通知时重新获取银行卡列表
        LiveEventBus.get(NPStringFog.decode(""), Boolean.class).observe(this, new MyObserver<>(null, obj -> {
            if (obj) {
                getData();
            }
            return null;
        }));
    }

    // 查询卡号 -- 明文卡号
    private static HashMap<String, String> sMapIdNum = new HashMap<>();          // 已查询过的银行卡号，不用再从网络获取
    @SuppressLint("NotifyDataSetChanged")
    private void requestCardNumAll(BankInfoData data) {
        // A card without an id can't be looked up or cached, so nothing happens and no loading
        // indicator is shown.
        if (data == null || data.id == null) {
            return;
        }
        // A cache hit skips the request; hideLoading is called here as on the network path, and
        // writing into the card object before notifying redraws the row with the full number.
        if (sMapIdNum.containsKey(data.id)) {
            hideLoading();
            data.cardNumberAll = sMapIdNum.get(data.id);
            bankInfoAdapter.notifyDataSetChanged();
            return;
        }

        showLoading();
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the adapter may be touched.
        MainRepository.INSTANCE.showCardAllNum(data.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the error message is shown and loading ends; nothing is
                        // cached, so the next tap requests again.
                        ToastUtils.showShort(throwable.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object obj) {
                        hideLoading();
                        // Loading is hidden before the null check, so a null reply just ends
                        // loading, with the number still hidden and not cached.
                        if (obj != null) {
                            sMapIdNum.put(data.id, obj.toString());
                            data.cardNumberAll = obj.toString();
                            bankInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    // 显示绑定手机号对话框
    private void showBindPhoneNumbDialog() {
        // Returning early while a dialog is open stops repeated taps from stacking dialogs.
        if (hasShowDialog) {
            return;
        }
        hasShowDialog = true;
        NoticeDialogKt.noticeDialog(getSupportFragmentManager(), true, true, dialog -> {
            dialog.setTitle(StringExtKt.xmlToString(R.string.您需要完善账户信息));
            dialog.setContent(StringExtKt.xmlToString(R.string.bind_phone_numb_waring));
            dialog.setJsonName1(NPStringFog.decode(""));
            dialog.setJsonName2(NPStringFog.decode(""));
            dialog.setShowCancel(true);
            dialog.setDismissCallback(() -> {
                hasShowDialog = false;
                return null;
            });
            dialog.setConfirmCallback(() -> {
                // Confirming opens the phone-binding screen; the flag resets only once the dialog
                // is dismissed.
                UserBindPhoneFragment.Companion.startFragment(this, 0);
                return null;
            });
            return null;
        });
    }


    // 真实姓名未完善 --> 完善信息
    private void showFillInfoDialog() {
        if (hasShowDialog) {
            return;
        }
        hasShowDialog = true;
        NoticeDialogKt.noticeDialog(getSupportFragmentManager(), true, true, dialog -> {
            dialog.setTitle(StringExtKt.xmlToString(R.string.您需要完善账户信息));
            dialog.setContent(StringExtKt.xmlToString(R.string.为了您的账户和资金安全请完善账户数据));
            dialog.setJsonName1(NPStringFog.decode(""));
            dialog.setJsonName2(NPStringFog.decode(""));
            dialog.setShowCancel(true);
            dialog.setDismissCallback(() -> {
                hasShowDialog = false;
                return null;
            });
            dialog.setConfirmCallback(() -> {
                UserInfoEditFragment.Companion.startFragment(this);
                return null;
            });
            return null;
        });
    }


    // 输入支付密码
    private void verifyPwd(BankInfoData data) {
        // Once verified, the password dialog is skipped and the number is requested directly.
        if(hasVerifyPwdSuc) {                 // 已验证
            requestCardNumAll(data);
            return;
        }

        VerifyPayPwdDialogKt.verifyPayPwdDialog(getSupportFragmentManager(), false, false, dialog -> {
            // The dialog drives this activity's loading indicator while it checks the password:
            // true shows it and false hides it.
            dialog.setLoadingCallback(showPrgress -> {
                if(showPrgress) showLoading();
                else hideLoading();
                return null;
            });
            dialog.setSucCallback(pwd -> {
                // The flag is set before the request, so any later reveal, even of another card,
                // skips the dialog.
                hasVerifyPwdSuc = true;
                requestCardNumAll(data);
                return null;
            });
            return null;
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The binding must exist before init, which reaches into its views, and init must run
        // before getData, whose observer writes into the adapter that init creates.
        dataBinding = DataBindingUtil.setContentView(this, com.alnonia.module_member.R.layout.activity_member_mybank);
        dataBinding.setMyBankActivity(this);
        init();

        // 获取银行卡信息
        getData();
    }

}
