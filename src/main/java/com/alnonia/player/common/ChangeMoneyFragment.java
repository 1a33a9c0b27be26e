/*
 * Shows the user's main balance and a list of third-party game balances, and lets the user move a
 * game balance back out with one tap. Results from the shared view model fill the adapter. When
 * the hosting activity implements OnNetComplete, it is told each time a third-party query reports
 * back. A tap calls gameExt for that entry and, on success, runs getData again so the list shows
 * the new amounts. The adapter is created only in onViewCreated, so getData is meant to be called
 * once the view exists.
 */
package com.alnonia.player.common;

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
import com.cv.impl.R;
import com.cv.impl.config.AppConfig;
import com.alnonia.player.adapter.ChangeMoneyAdapter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import lib5.player.databinding.FragmentChangeMoneyBinding;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseFragment;
import rdc.live.common.ui.CommonSpaceDecoration;
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.util.WeakObjUtil;

public class ChangeMoneyFragment extends BaseFragment implements ChangeMoneyAdapter.OnItemClick {

	FragmentChangeMoneyBinding binding;
	private ChangeMoneyAdapter moneyAdapter;
	/**
	 * Held weakly so the fragment does not keep the activity alive; it is set in onAttach and
	 * cleared in onDetach.
	 */
	private WeakReference<OnNetComplete> netWeak;

	/**
	 * getDimensionPixelOffset truncates the dimension to whole pixels.
	 */
	private int getDimenSize(@DimenRes int dId) {
		return getResources().getDimensionPixelOffset(dId);
	}

	public interface OnNetComplete {
		void onNetComplete();
	}

	public static ChangeMoneyFragment newInstance() {
		return new ChangeMoneyFragment();
	}

	public void getData() {
		memberUserViewModel.getAccountBalance().observe(this, balanceData -> {

		});
		memberUserViewModel.thirdQeryInfo().observe(this, thirdBalanceData -> {
			// A null result leaves the current list as it is, but the host is still notified
			// below, so it learns that the request has ended either way.
			if (thirdBalanceData != null) {
				moneyAdapter.clear();
				moneyAdapter.addData(thirdBalanceData);
				moneyAdapter.notifyDataSetChanged();
			}
			OnNetComplete n = WeakObjUtil.getWeakObj(netWeak);
			if (n != null) {
				n.onNetComplete();
			}
		});

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnNetComplete) {
			this.netWeak = new WeakReference<>(((OnNetComplete) context));
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		this.useModelWithActivity = true;
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, lib5.player.R.layout.fragment_change_money, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		netWeak = null;
	}

	@Override
	public void onItemClick(View view, ThirdBalanceData data, int position) {
		AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + position + NPStringFog.decode("") + data);
		if (data == null) {
			return;
		}
		// Zero or negative amounts count as empty. For 0.00, compareTo returns 0, so the toast
		// naming the game is shown and no transfer is requested.
		if (data.momey == null || data.momey.compareTo(BigDecimal.ZERO) <= 0) {
			ToastUtils.showShort(getString(R.string.no_balance_format, data.gameName));
			return;
		}

		// The entry's whole amount is transferred, passed as the text of its BigDecimal.
		memberUserViewModel.gameExt(data.seriesTag, data.momey.toString(),
				false).observe(this, o -> {
			if (o == null) {
				ToastUtils.showShort(R.string.tip_transfer_out_fail);
				return;
			}

			// Reloads the balances after a successful transfer so the moved amount leaves the
			// list.
			getData();
			ToastUtils.showShort(R.string.tip_transfer_out_suc);
		});

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BalanceLiveData.getInstance().observe(getViewLifecycleOwner(), t -> {
			if (t == null) {
				binding.setBalance(NPStringFog.decode(""));
				return;
			}
			// The amount goes through doubleValue, so 12.50 is shown as "12.5".
			binding.setBalance(String.valueOf(t.doubleValue()));
		});
		moneyAdapter = new ChangeMoneyAdapter(false, this);
		binding.setAdapter(moneyAdapter);

		CommonSpaceDecoration itemDecor = new CommonSpaceDecoration();
		itemDecor.setSpaceSize(0, getDimenSize(lib3.common.R.dimen.size_5_5dp),
				getDimenSize(lib3.common.R.dimen.size_13dp), getDimenSize(lib3.common.R.dimen.size_12dp));
		binding.recyclerView.addItemDecoration(itemDecor);
	}
}
