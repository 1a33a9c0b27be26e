/*
 * Shows a list of third-party balance entries, each with a head image, a game name and an amount
 * that appears only while the eye flag is on. Rows are inflated with data binding in
 * onCreateViewHolder. Each row's click listener routes to whenItemClick, which forwards the click
 * to the caller's OnItemClick through a weak reference. Calling isEye changes how later binds
 * render the amount.
 */
package com.alnonia.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cv.impl.ext.ImageViewExtKt;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;

import java.lang.ref.WeakReference;

import lib5.player.R;
import lib5.player.databinding.ItemMemberChangeMoneyBinding;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData;
import rdc.live.coremodel.util.WeakObjUtil;

import org.jetbrains.annotations.NotNull;

public class ChangeMoneyAdapter extends BaseRecyclerAdapter<ThirdBalanceData> {
    private boolean isEye;
    /**
     * Held weakly so the adapter does not keep the listener reachable. It stays null when the
     * constructor receives null, and whenItemClick forwards only when WeakObjUtil.getWeakObj
     * yields a non-null listener.
     */
    private WeakReference<OnItemClick> itemClickWeak;

    public ChangeMoneyAdapter(boolean isEye, OnItemClick itemClickWeak) {
        this.isEye = isEye;
        if (itemClickWeak != null) {
            this.itemClickWeak = new WeakReference<>(itemClickWeak);
        }
    }

    /**
     * Only stores the flag and does not itself request a redraw, so rows already bound keep their
     * old text until they are bound again.
     */
    public void isEye(boolean f) {
        isEye = f;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<ThirdBalanceData> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the binding attached to the row view when it was inflated in onCreateViewHolder,
        // so its type must match that layout.
        ItemMemberChangeMoneyBinding binding = DataBindingUtil.getBinding(holder.itemView);
        ThirdBalanceData item = getItem(position);
        ImageViewExtKt.loadHead(binding.ivHead, item.icon, false);
        // While isEye is true the formatted amount from getShowMoney is shown; otherwise the text
        // from NPStringFog.decode replaces it.
        binding.tvMoney.setText(isEye ? item.getShowMoney() : NPStringFog.decode(""));
        binding.tvGameName.setText(item.gameName);

    }

    @NonNull
    @NotNull
    @Override
    public BaseRecyclerViewHolder<ThirdBalanceData> onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemMemberChangeMoneyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_change_money, parent, false);
        // Every inflated row gets the same method reference; the layout supplies the view, the
        // item and the position when a row is tapped.
        binding.setItemClickListener(this::whenItemClick);
        return new BaseRecyclerViewHolder<>(binding);
    }

    public void whenItemClick(View view, ThirdBalanceData data, int position) {
        OnItemClick weakObj = WeakObjUtil.getWeakObj(itemClickWeak);
        if (weakObj != null) {
            weakObj.onItemClick(view, data, position);
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, ThirdBalanceData data, int position);
    }

}
