/*
 * Shows the main balance and a list of per-game balances, and moves a game's balance back out when
 * its row is tapped. onViewCreated creates the loading dialog and the adapter, observes the main
 * balance and calls getData. getData reloads the game list and then tells the host, if it
 * implements OnNetComplete, that loading has finished. isEye may be called before or after the
 * view exists: the flag is kept for the adapter's creation and pushed into an existing adapter. A
 * successful transfer reloads the list through getData.
 */
package com.alnonia.module_member.personal.page;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.alnonia.player.adapter.ChangeMoneyAdapter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import lib5.player.databinding.FragmentChangeMoneyBinding;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.base.BaseFragment;
import rdc.live.common.ui.CommonSpaceDecoration;
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.util.WeakObjUtil;
import rdc.live.lottery.utils.DialogUtils;

public class MyWalletGameBalanceFragment extends BaseFragment implements ChangeMoneyAdapter.OnItemClick {

    private ChangeMoneyAdapter moneyAdapter;
    private Dialog mLoadingDialog = null;
    private boolean isEye;

    /**
     * getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    private int getDimenSize(@DimenRes int idSize) {
        return getResources().getDimensionPixelOffset(idSize);
    }

    public static MyWalletGameBalanceFragment newInstance() {
        MyWalletGameBalanceFragment fragment = new MyWalletGameBalanceFragment();
        return fragment;
    }

    public interface OnNetComplete {
        void onNetComplete();
    }

    /**
     * Weak so that the fragment does not keep its host alive; it is set in onAttach only when the
     * host implements OnNetComplete, and cleared in onDetach.
     */
    private WeakReference<OnNetComplete> netWeak;

    /**
     * The observers are tied to the view lifecycle, so this must only be called while the
     * fragment's view exists; getViewLifecycleOwner throws otherwise.
     */
    public void getData() {
        memberUserViewModel.getAccountBalance().observe(this.getViewLifecycleOwner(),
                balanceData -> {

                });
        memberUserViewModel.thirdQeryInfo().observe(this.getViewLifecycleOwner(),
                list -> {
                    // A null list keeps the old rows but still notifies the host, so the host
                    // hears of completion on failure too.
                    if (list != null) {
                        moneyAdapter.clear();
                        moneyAdapter.addData(list);
                        moneyAdapter.notifyDataSetChanged();
                    }
                    OnNetComplete netComplete = WeakObjUtil.getWeakObj(netWeak);
                    if (netComplete != null) {
                        netComplete.onNetComplete();
                    }
                });
    }

    /**
     * Before onViewCreated the adapter is null, so only the field is set, and the adapter starts
     * with that value when it is created.
     */
    public void isEye(boolean isEye) {
        this.isEye = isEye;
        if (moneyAdapter != null) {
            moneyAdapter.isEye(isEye);
            moneyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNetComplete) {
            netWeak = new WeakReference<>((OnNetComplete) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        netWeak = null;
    }

    FragmentChangeMoneyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        useModelWithActivity = true;
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_money, container, false);
        View rootView = binding.getRoot();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingDialog = DialogUtils.createLoadDialog(getContext(), false);

        BalanceLiveData.getInstance().observe(this.getViewLifecycleOwner(), bal -> {
            // A null balance shows the decoded default; otherwise the double form is shown, so a
            // balance of 12.50 shows as 12.5.
            if (bal == null) {
                binding.setBalance(NPStringFog.decode(""));
            } else {
                binding.setBalance(String.valueOf(bal.doubleValue()));
            }
        });

        moneyAdapter = new ChangeMoneyAdapter(isEye, this);
        binding.setAdapter(moneyAdapter);
        CommonSpaceDecoration decoration = new CommonSpaceDecoration();
        decoration.setSpaceSize(0, getDimenSize(R.dimen.size_5_5dp), 0, 0);
        binding.recyclerView.addItemDecoration(decoration);

        getData();
    }

    @Override
    public void onItemClick(View itemView, ThirdBalanceData openData, int position) {
        if (openData == null) {
            return;
        }
        BigDecimal bal = openData.momey;
        // Only a positive amount is transferred; a null or zero balance shows the no-balance
        // message with the game name. The whole amount is sent in its string form, so 12.50 goes
        // as "12.50".
        if (bal != null && bal.compareTo(BigDecimal.ZERO) > 0) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            memberUserViewModel.gameExt(openData.seriesTag, openData.momey.toString(),false)
                    .observe(this, response -> {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // A null response counts as failure; otherwise the list is reloaded before
                        // the success message, so the row shows the new balance.
                        if (response == null) {
                            ToastUtils.showShort(R.string.tip_transfer_out_fail);
                        } else {
                            getData();
                            ToastUtils.showShort(R.string.tip_transfer_out_suc);
                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.no_balance_format, openData.gameName));
        }
    }
}
