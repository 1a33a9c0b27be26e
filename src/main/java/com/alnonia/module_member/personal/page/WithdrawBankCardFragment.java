/*
 * Withdrawal screen that lists the user's bank cards, shows the balance converted by the current
 * coin rate, and takes an amount to withdraw. onViewCreated loads the account and the card list,
 * and onResume reloads both on every later resume, for example after returning from adding a card.
 * Asynchronous callbacks fill the account and bankInfoData fields, and startPay reads them.
 * startPay checks the account, amount, balance, rolling requirement and selected card, then passes
 * the map built by addParams to WithdrawVerifyPayPwdFragment.
 */
package com.alnonia.module_member.personal.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.ext.StringExtKt;
import com.alnonia.module_member.comm.FragmentParentActivity;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.databinding.FragmentBankCardBinding;
import com.alnonia.module_member.personal.adapter.BackCardAdapter;
import com.alnonia.module_member.personal.dto.PaySerializableMap;
import com.alnonia.module_member.user.TransactionDetailsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import obfuse.NPStringFog;

import rdc.resource.R;
import rdc.live.common.base.BaseFragment;
import rdc.live.common.live.MyObserver;
import rdc.live.common.util.MMkvUtils;
import rdc.live.common.util.MoneyShowUtils2;
import rdc.live.common.util.MyString;
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.datamodel.http.entities.member.Account;
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.manager.CoinTypeManager;

public class WithdrawBankCardFragment extends BaseFragment implements BackCardAdapter.OnItemClickListener {

    private FragmentBankCardBinding binding;

    private BackCardAdapter backCardAdapter;

    private BankInfoData bankInfoData;

    /**
     * Null until getAccount answers. startPay rejects withdrawals while it is null.
     */
    private Account.Data account;

    /**
     * Expects bankInfoData to be non-null, which startPay checks before calling. The map holds a
     * fresh random UUID, the member name when cached member data exists, the amount, the card's
     * holder name, bank, number and id, an empty-string entry, and the stored coin type ID.
     */
    private PaySerializableMap addParams(String money) {
        PaySerializableMap paySerializableMap = new PaySerializableMap();

        HashMap<String, Object> map = new HashMap<>();
        map.put(NPStringFog.decode(""), UUID.randomUUID());

        MemberInfoData data = UserManagerApp.INSTANCE.getMyInfoData();
        if (data != null) {
            map.put(NPStringFog.decode(""), data.memberName);
        }
        map.put(NPStringFog.decode(""), money);
        //真实姓名
        String realName = bankInfoData.realName;
        map.put(NPStringFog.decode(""), realName);
        //所属银行
        String bank = bankInfoData.bank;
        map.put(NPStringFog.decode(""), bank);
        //银行卡
        String cardNumber = bankInfoData.cardNumber;
        map.put(NPStringFog.decode(""), cardNumber);
        //银行卡ID
        String id = bankInfoData.id;
        map.put(NPStringFog.decode(""), id);
        map.put(NPStringFog.decode(""), "");
        //币种ID
        String coinTypeID = MMkvUtils.INSTANCE.getCoinTypeID();
        map.put(NPStringFog.decode(""), coinTypeID);

        paySerializableMap.setMap(map);
        return paySerializableMap;
    }

    /**
     * Stops onResume from loading again right after onViewCreated has loaded. onViewCreated sets
     * it back to true when the view is rebuilt.
     */
    private boolean isFirstResume = true;

    /**
     * Set while a card-list request is in flight and cleared in its callback, so repeated calls
     * during that time only show a wait toast.
     */
    private boolean isRequest = false;

    /**
     * Only checks that the amount is non-empty. Whether it is numeric and positive is checked in
     * startPay.
     */
    private void checkSubmit() {
        if ((binding.editMoney.getText() != null)) {
            String money = binding.editMoney.getText().toString();
            binding.tvContinue.setEnabled(!TextUtils.isEmpty(money));
        }
    }

    @SuppressLint("CheckResult")
    private void getAccountBalance() {
        // The account is stored before the balance check, so an empty balance still sets account,
        // and startPay then rejects it on the balance null check or when parsing it.
        MemberDataRepository.getAccount().subscribe(first -> {
            if (first == null) {
                return;
            }
            account = first.getData();
            // 汇率
            double coinTypeRate= AppBaseLiveData.coinTypeLiveData.getValue()!=null?AppBaseLiveData.coinTypeLiveData.getValue().getTypeRate():1;
            String money = first.getData().getBalance();
            if (TextUtils.isEmpty(money)) {
                return;
            }
            String balance = MoneyShowUtils2.INSTANCE.getShowMoney3(Double.parseDouble(money)*coinTypeRate);
            binding.tvBalance.setText(balance);
        });
        //初始化
        String format = String.format(getResources().getString(R.string.可提现额度),CoinTypeManager.getDefaultCoinType().getName());
        binding.tvCoinName.setText(format);
        //当用户切换当前币种时, 通知该fragment切换币种
        AppBaseLiveData.coinTypeLiveData.observe(getViewLifecycleOwner(), new MyObserver<>(data->{
            return null;
        },data->{
            if(data!=null){
                String format2 = String.format(getResources().getString(R.string.可提现额度),data.getName());
                binding.tvCoinName.setText(format2);
            }
            return null;
        }));

    }

    private void getBackCardList() {
        if (isRequest) {
            StringExtKt.xmlToast(R.string.正在请求请稍等);
            return;
        }
        isRequest = true;
        // Observed with the host activity as the lifecycle owner, not the fragment's view.
        memberUserViewModel.selectBankCardList().observe(mActivity, new androidx.lifecycle.Observer<BaseListData<BankInfoData>>() {
            @Override
            public void onChanged(BaseListData<BankInfoData> data) {
                isRequest = false;
                if (data != null && TextUtils.equals(data.code, NPStringFog.decode(""))) {
                    List<BankInfoData> items = data.items;
                    // An empty list returns early, leaving the adapter contents and bankInfoData
                    // as they were.
                    if (items.isEmpty()) {
                        return;
                    }
                    // Each successful load selects the first card again, so a selection made
                    // before a reload is replaced by card 0.
                    bankInfoData = items.get(0);
                    bankInfoData.isSel = true;
                    items.set(0, bankInfoData);
                    backCardAdapter.setData(items);
                }
            }
        });
    }
    /**
     * Static, so the two-second throttle applies across all instances of this fragment.
     */
    public static long mLastOpenTime = 0;

    public static void startFragment(Context context) {
        Activity activity = ActivityUtils.getTopActivity();
        // Does nothing if the top activity is already showing this fragment.
        if (activity instanceof FragmentParentActivity) {
            FragmentParentActivity parentActivity = (FragmentParentActivity)activity;
            if (parentActivity.getMFragmentName().equals(WithdrawBankCardFragment.class.getCanonicalName())) {
                return;
            }
        }

        // The window is measured from the last open. For example, after an open at 10000 ms, a
        // call at 11500 ms is ignored and a call at 12000 ms opens the page, since 2000 is not
        // below 2000.
        if (System.currentTimeMillis() - mLastOpenTime < 2000) {
            return;
        }

        // 防止在两秒内重复打开页面
        mLastOpenTime = System.currentTimeMillis();

        Bundle bundle = new Bundle();
        FragmentParentActivity.Companion.startFragment(context, WithdrawBankCardFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, com.alnonia.module_member.R.layout.fragment_bank_card, container, false);
        binding = (FragmentBankCardBinding) dataBinding;
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirstResume = true;
        binding.titleName.setText(R.string.提现);

        binding.ivBack.setOnClickListener(v -> {
            mActivity.finish();
        });

        // Continue only starts validation. The button's enabled state comes from checkSubmit.
        binding.tvContinue.setOnClickListener(v -> {
            startPay();
        });
        binding.tvDetails.setOnClickListener(v->{
            TransactionDetailsFragment.Companion.startFragment(mActivity,2);
        });

        TextViewKt.doAfterTextChanged(binding.editMoney, new Function1<Editable, Unit>() {
            @Override
            public Unit invoke(Editable editable) {
                checkSubmit();
                return null;
            }
        });

        backCardAdapter = new BackCardAdapter(mActivity);
        backCardAdapter.setOnItemClickListener(this);

        binding.rv.setAdapter(backCardAdapter);
        // Cards scroll horizontally in a single row.
        binding.rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        getAccountBalance();
        getBackCardList();
    }

    public void startPay() {

        if (account == null) {
            ToastUtils.showShort(R.string.hint_Rolling);
            return;
        }
        // Both values are parsed below, so a missing value stops here with the same rolling hint.
        if(account.getWithdrawRolling() == null || account.getBalance() == null) {
            ToastUtils.showShort(R.string.hint_Rolling);
            return;
        }
        String fallback = NPStringFog.decode("");
        // A null Editable is treated as the fallback string before the empty and non-positive
        // checks run.
        String money = binding.editMoney.getText() != null ? binding.editMoney.getText().toString() : fallback;
        // Zero and negative amounts are rejected along with empty input.
        if (TextUtils.isEmpty(money) || StringExtKt.toDoubleMy(money) <= 0) {
            StringExtKt.xmlToast(R.string.please_input_money_withdraw);
            return;
        }

        String moneyStr = MyString.valueOf(Double.parseDouble(money)*1);

        // 汇率
        double coinTypeRate= AppBaseLiveData.coinTypeLiveData.getValue()!=null?AppBaseLiveData.coinTypeLiveData.getValue().getTypeRate():1;
        //用户显示余额
        String balance = MoneyShowUtils2.INSTANCE.getShowMoney3(Double.parseDouble(account.getBalance())*coinTypeRate);

        // 解析前从显示余额中去掉的部分
        String removedPart = NPStringFog.decode("");
        String plainBalance = balance.contains(removedPart) ? balance.replaceAll(removedPart, fallback) : balance;

        // 用户余额小于当前提现金额
        if (Double.parseDouble(plainBalance)< Double.parseDouble(moneyStr)) {
            StringExtKt.xmlToast(R.string.当前输入金额超过账户余额);
            return;
        }
        // Any positive outstanding rolling amount blocks the withdrawal, even when the balance is
        // enough.
        if (Double.parseDouble(account.getWithdrawRolling()) > 0) {
            ToastUtils.showShort(R.string.hint_Rolling);
            return;
        }

        if (bankInfoData == null) {
            ToastUtils.showShort(R.string.please_select_bank);
            return;
        }

        // The amount is passed as normalized by MyString.valueOf, with the rate conversion applied
        // only to the balance.
        WithdrawVerifyPayPwdFragment.startFragment(mActivity, addParams(moneyStr));
    }

    /**
     * Reads the card from the adapter at position rather than the parameter, marks only that index
     * as selected, and clears the flag on all others before redrawing the list.
     */
    @Override
    public void onItemClick(BankInfoData bankInfoData, int position) {
        ArrayList<BankInfoData> data = backCardAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).isSel = true;
                this.bankInfoData = data.get(i);
            } else {
                data.get(i).isSel = false;
            }
        }
        backCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddBankCard() {
        // Opens the add-card route. Coming back triggers onResume, which reloads the card list.
        ARouter.getInstance().build(NPStringFog.decode("")).navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume because onViewCreated has just loaded the same data.
        if (!isFirstResume) {
            getAccountBalance();
            getBackCardList();
        }
        isFirstResume = false;
    }
}
