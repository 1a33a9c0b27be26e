/*
 * Shows a withdrawal screen for one payout type, lets the user pick a matching wallet and amount,
 * and hands the request on to payment-password verification. startFragment serialises the
 * NumberMoneyType to JSON in the arguments, and onViewCreated parses it back, shows a coin
 * exchange-rate line, wires the buttons and balance observer, builds the wallet popup and queries
 * the account. onResume reloads the wallet list, keeps only wallets whose bank matches the payout
 * type's name, and selects the first one. Later resumes also refresh the account. startPay checks
 * rolling, amount, coin type, balance and wallet address in that order before building the
 * parameter map.
 */
package com.alnonia.module_member.personal.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.bean.CoinTypeBean;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.R;
import com.alnonia.module_member.comm.FragmentParentActivity;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.databinding.FragmentDigitalCurrencyBinding;
import com.alnonia.module_member.dialog.WalletListPopup;
import com.alnonia.module_member.personal.dto.PaySerializableMap;
import com.alnonia.module_member.personal.model.MyWalletModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseFragment;
import rdc.live.common.ext.EditExtKt;
import rdc.live.common.ext.NumberExtKt;
import rdc.live.common.live.MyObserver;
import rdc.live.common.util.CoinUtils;
import rdc.live.common.util.GlideUtils;
import rdc.live.common.util.MMkvUtils;
import rdc.live.common.util.MyString;
import rdc.live.common.util.SpannUtils;
import rdc.live.coremodel.datamodel.http.entities.member.Account;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.manager.CoinTypeManager;

import com.lxj.xpopup.XPopup;

/**
 * @描述 提现界面
 */
public class WithdrawWalletFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; every other method reaches views through it, so none of them may
     * run before the view exists.
     */
    private FragmentDigitalCurrencyBinding binding;
    /**
     * Suppresses the account refresh on the first onResume, because onViewCreated already queries
     * the account; onViewCreated sets it back to true for each new view.
     */
    private boolean isFirstResume = true;

    /**
     * Static, so the throttle is shared by all instances: startFragment ignores calls within 2000
     * ms of the last accepted one.
     */
    public static long mLastOpenTime;//最后打开时间 防点击溢出

    private MyWalletModel viewModel;
    private WalletListPopup walletPopup;
    /**
     * Latest account data from getAccountBalance; it stays null until the first response arrives,
     * and startPay refuses to continue while it is null.
     */
    private Account.Data account;
    /**
     * First set to the selected wallet's card number, then overwritten whenever the view model's
     * wallet address info emits.
     */
    private String walletAddress;
    /**
     * Parsed from the arguments; setWalletInfo writes the selected wallet's id into it, so
     * addParams sends that id rather than the one originally passed in.
     */
    private NumberMoneyType mNumberMoneyType;

    /**
     * Returns early if the top activity already hosts this fragment, or if less than 2000 ms have
     * passed since the last open. For example, calls at 0 ms and 1500 ms open the screen only
     * once; a third call at 2100 ms opens it again.
     */
    public static void startFragment(Context context, NumberMoneyType numberMoneyType) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof FragmentParentActivity && ((FragmentParentActivity) activity).getMFragmentName().equals(WithdrawWalletFragment.class.getCanonicalName())) {
            return;
        }
        if (System.currentTimeMillis() - mLastOpenTime < 2000) return;
        mLastOpenTime = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        // This key must match the one onViewCreated looks up, or the payout type is lost and the
        // screen falls back to the generic title.
        bundle.putString(NPStringFog.decode(""), GsonUtils.toJson(numberMoneyType));
        FragmentParentActivity.Companion.startFragment(context, WithdrawWalletFragment.class, bundle);
    }

    private static final String INTENT_WITHDRAW_TYPE = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_currency, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the wallet list and the selected wallet are refreshed after
        // returning from the add-wallet screen.
        getWalletList();
        if (!isFirstResume) {//不是第一次界面显示时 刷新一次
            getAccountBalance();
        }
        isFirstResume = false;
    }

    @SuppressLint("")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.walletLayout.getRoot().setVisibility(View.VISIBLE);
        viewModel = new ViewModelProvider(this).get(MyWalletModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key = NPStringFog.decode("");
            if (bundle.containsKey(key)) {
                String strWithdraw = bundle.getString(key);
                if (!TextUtils.isEmpty(strWithdraw)) {
                    mNumberMoneyType = GsonUtils.fromJson(strWithdraw, NumberMoneyType.class);
                }
            }
        }
        String emptyRate = NPStringFog.decode("");
        if (mNumberMoneyType != null) {
            // Uses the coin currently in live data, and falls back to the default coin type when
            // none has been set.
            CoinTypeBean currentCoinType = AppBaseLiveData.coinTypeLiveData.getValue();
            if (currentCoinType == null) {
                currentCoinType = CoinTypeManager.getDefaultCoinType();
            }
            final CoinTypeBean coinByRateType = getCoinById(mNumberMoneyType.getRateType());
            final String divRate;
            if (currentCoinType != null && coinByRateType != null) {
                // This is the ratio of the current coin's rate to the payout coin's rate, and the
                // steps below reduce it for display.
                double rate = currentCoinType.getTypeRate() / coinByRateType.getTypeRate();
                // Values of 1 or more, and values of 0 or less, are cut to two decimals by
                // to2pointDown, then parsed back to a double.
                if (rate >= 1 || rate <= 0) {
                    String rate2po = StringExtKt.to2pointDown(rate);
                    rate = Double.parseDouble(rate2po);
                } else {
                    // 放大到超过1000后截断，保留有效位数
                    double SX = 1000;
                    // For 0 < rate < 1, the rate is scaled by 1000, 10000, … until the product
                    // passes 1000, then truncated. For 0.0123456: ×1000 gives 12.3, ×10000 gives
                    // 123.4, ×100000 gives 1234.56, which truncates to 0.01234. This keeps four
                    // significant digits, and the loop ends because rate is positive here.
                    while (true) {
                        double F = rate * SX;
                        if (F > 1000) {
                            rate = ((double) (long) F) / SX;
                            break;
                        }
                        SX *= 10;
                    }
                }
                // Rates above 0.001 go through to3pointDown; smaller ones are printed in full with
                // trailing zeros removed, so their significant digits are not cut away by a
                // three-decimal format.
                if (rate > 0.001) {
                    divRate = NumberExtKt.to3pointDown(rate);
                } else {
                    divRate = NumberExtKt.delEnd0(MyString.valueOf(rate));
                }
                binding.tvCoinNameRate.setText(NPStringFog.decode("") + coinByRateType.getName()
                        + NPStringFog.decode("") + divRate + currentCoinType.getName() + NPStringFog.decode(""));
            } else {
                binding.tvCoinNameRate.setText(emptyRate);
            }
            binding.flTitle.titleName.setText(mNumberMoneyType.getName());
        } else {
            binding.tvCoinNameRate.setText(emptyRate);
            binding.flTitle.titleName.setText(rdc.l161.R.string.withdraw);
        }
        // Reset here so that the onResume after each view creation skips the duplicate account
        // query.
        isFirstResume = true;
        binding.flTitle.toolbarRight.setText(getString(rdc.l161.R.string.添加));
        binding.flTitle.toolbarRight.setOnClickListener(v -> AddDigitalWalletFragment.Companion.startFragment(getContext(), null));
        binding.flTitle.ivBack.setOnClickListener(v -> mActivity.finish());
        // Fills the amount with the balance converted by the payout coin's rate, with one
        // substring removed from the text. When no payout type exists, a fixed text is used
        // instead. The cursor is moved to the end in both cases.
        binding.tvMaxValue.setOnClickListener(v -> {//取最大值
            if (mNumberMoneyType == null) {
                binding.editValue.setText(NPStringFog.decode(""));
                EditExtKt.selectionEnd(binding.editValue);
                return;
            }
            CoinTypeBean coinTypeBean = getCoinById(mNumberMoneyType.getRateType());
            if (coinTypeBean != null) {
                binding.editValue.setText(CoinUtils.INSTANCE.getTransBalanceStrByRate(coinTypeBean.getTypeRate()).replace(NPStringFog.decode(""), ""));
                EditExtKt.selectionEnd(binding.editValue);
            }
        });
        binding.tvContinue.setOnClickListener(v -> startPay());
        // Each edit recomputes whether Continue is enabled.
        TextViewKt.doAfterTextChanged(binding.editValue, editable -> {
            checkSubmit();
            return null;
        });
        // Whenever the shared balance changes, tvValue is redrawn converted by the payout coin's
        // rate. The text is left unchanged if that coin is not in the coin list.
        AppBaseLiveData.balanceLiveData.observe(getViewLifecycleOwner(), new MyObserver<>(doubleValue -> null, o -> {
            CoinTypeBean coinTypeBean = null;
            if (mNumberMoneyType != null) {
                coinTypeBean = getCoinById(mNumberMoneyType.getRateType());
            }
            if (coinTypeBean != null) {
                binding.tvValue.setText(CoinUtils.INSTANCE.getTransBalanceStrByRate(coinTypeBean.getTypeRate()));
            }
            return null;
        }));
        MMkvUtils.INSTANCE.getCoinTypeList();
        // walletPopup is built by initWalletPopup below, which runs before the view can receive a
        // click.
        binding.walletLayout.getRoot().setOnClickListener(v -> walletPopup.show());
        // Address info requested in setWalletInfo arrives here and replaces walletAddress.
        viewModel.getWalletAddressInfo().observe(getViewLifecycleOwner(), s -> walletAddress = s);
        initWalletPopup();
        getAccountBalance();
    }

    /**
     * This only tests for non-empty text; value and balance checks happen in startPay.
     */
    private void checkSubmit() {
        String amount = binding.editValue.getText().toString();
        binding.tvContinue.setEnabled(!TextUtils.isEmpty(amount));
    }

    @Nullable
    private CoinTypeBean getCoinById(String id) {
        List<CoinTypeBean> coinTypeBeans = CoinTypeManager.INSTANCE.getMCoinTypeList();
        CoinTypeBean cCoin = null;
        for (CoinTypeBean coinTypeBean : coinTypeBeans) {
            if (TextUtils.equals(coinTypeBean.getId(), id)) {
                cCoin = coinTypeBean;
                break;
            }
        }
        return cCoin;
    }

    /**
     * 提现
     */
    public void startPay() {
        // Missing account data, or a missing rolling or balance field, is reported with the same
        // rolling hint as outstanding rolling.
        if (account == null || account.getWithdrawRolling() == null || account.getBalance() == null) {
            ToastUtils.showShort(rdc.l161.R.string.hint_Rolling);
            return;
        }
        // A positive outstanding rolling amount blocks any withdrawal.
        if (Double.parseDouble(account.getWithdrawRolling()) > 0) {//流水不足
            ToastUtils.showShort(rdc.l161.R.string.hint_Rolling);
            return;
        }
        String amount = binding.editValue.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || StringExtKt.toDoubleMy(amount) <= 0) {
            StringExtKt.xmlToast(rdc.l161.R.string.please_input_money_withdraw);
            return;
        }

        if (mNumberMoneyType == null || TextUtils.isEmpty(mNumberMoneyType.getRateType())) {
            ToastUtils.showShort(rdc.l161.R.string.暂无可提现方式);
            return;
        }

        final CoinTypeBean cCoinName = getCoinById(mNumberMoneyType.getRateType());

        if (cCoinName == null) {
            ToastUtils.showShort(rdc.l161.R.string.暂无可提现方式);
            return;
        }

        // The available amount is the balance times the coin rate, taking the rate as 1 and the
        // balance as 0 when missing. For example, rate 7 and balance 10 allow up to 70, so an
        // amount of 80 is rejected.
        Double typeRate = cCoinName.getTypeRate();
        Double balance = AppBaseLiveData.balanceLiveData.getValue();
        double rate = (typeRate == null ? 1.0d : typeRate) * (balance == null ? 0 : balance);
        if (rate < Double.parseDouble(amount)) {
            StringExtKt.xmlToast(rdc.l161.R.string.hint_bigger_amount);
            return;
        }
        // The wallet address is set either by selecting a wallet or by the address-info observer;
        // without it the request cannot name a destination.
        if (TextUtils.isEmpty(walletAddress)) {
            StringExtKt.xmlToast(rdc.l161.R.string.请选择提现钱包);
            return;
        }
        PaySerializableMap reason = addParams(amount, walletAddress, mNumberMoneyType);
        WithdrawVerifyPayPwdFragment.startFragment(mActivity, reason);
    }

    /**
     * Packs the request into a map with a fresh random UUID for each call, the member name (only
     * when user info exists), the amount, the payout name, the wallet address, the selected wallet
     * id and the rate type.
     */
    private PaySerializableMap addParams(String amount, String bankCardNumber, NumberMoneyType item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(NPStringFog.decode(""), UUID.randomUUID());
        MemberInfoData memberInfoData = UserManagerApp.INSTANCE.getMyInfoData();
        if (memberInfoData != null)
            map.put(NPStringFog.decode(""), memberInfoData.memberName);
        map.put(NPStringFog.decode(""), amount);
        map.put(NPStringFog.decode(""), "");
        map.put(NPStringFog.decode(""), item.getName());
        map.put(NPStringFog.decode(""), bankCardNumber);
        map.put(NPStringFog.decode(""), item.getId());
        map.put(NPStringFog.decode(""), "");
        map.put(NPStringFog.decode(""), item.getRateType());
        PaySerializableMap encryptedMap = new PaySerializableMap();
        encryptedMap.setMap(map);
        return encryptedMap;
    }

    @SuppressLint("CheckResult")
    private void getAccountBalance() {
        // The subscription is not kept. Each response replaces the account and pushes the parsed
        // balance into the shared live data, which redraws tvValue.
        MemberDataRepository.getAccount().subscribe(dataModel -> {//查询账户 流水加余额
            if (dataModel != null && dataModel.getData() != null) {
                this.account = dataModel.getData();
                AppBaseLiveData.balanceLiveData.setValue(StringExtKt.toDoubleMy(account.getBalance()));
            }
        });
    }

    private void initWalletPopup() {
        // Built only once per fragment instance; selecting an item in the popup goes through
        // setWalletInfo.
        if (walletPopup == null) {
            walletPopup = (WalletListPopup) new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(true)
                    .asCustom(new WalletListPopup(requireContext()));
            walletPopup.setItemClickCallback(item -> {
                setWalletInfo(item);
                return null;
            });
        }
    }

    /**
     * Shows the wallet's icon, bank name and card number, and appends the remark when one exists.
     * It then asks the view model for this wallet's address, which arrives through the observer
     * set up in onViewCreated.
     */
    private void setWalletInfo(NumberMoneyType item) {
        walletAddress = item.getCardNumber();
        mNumberMoneyType.setId(item.getId());
        GlideUtils.showImage(binding.walletLayout.iconView, item.getIcon(), 0);
        binding.walletLayout.nameView.setText(item.getBank());
        binding.walletLayout.addressView.setText(item.getCardNumber());
        if (!TextUtils.isEmpty(item.getRemark())) {
            SpannUtils.getBuilder(binding.walletLayout.addressView).append(String.format(NPStringFog.decode(""), item.getRemark())).build();
        }
        viewModel.getWalletAddress(item.getId());
    }

    //获取钱包列表
    private void getWalletList() {
        // Each resume adds another observer on the list returned by the view model.
        viewModel.getMyWalletList().observe(getViewLifecycleOwner(), list -> {
            List<NumberMoneyType> walletList = new ArrayList<>();
            // Only wallets whose bank equals the payout type's name are kept. The first one is
            // selected automatically, and an empty result leaves the previous selection unchanged.
            for (NumberMoneyType type : list) {//筛选与当前提现方式同名的钱包
                if (mNumberMoneyType != null && type.getBank().equals(mNumberMoneyType.getName())) {
                    walletList.add(type);
                }
            }
            walletPopup.setDataList(walletList);
            if (!walletList.isEmpty()) {
                setWalletInfo(walletList.get(0));
            }
        });
    }
}
