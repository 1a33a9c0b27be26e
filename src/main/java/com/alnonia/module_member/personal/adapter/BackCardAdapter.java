package com.alnonia.module_member.personal.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData;

/**
 * The member's bank cards to withdraw to (bank and card number; the chosen one selected), then a row to add a card.
 */
public class BackCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A card picked, or the add-card row tapped. */
    public interface OnItemClickListener {
        void onItemClick(BankInfoData bankInfoData, int position);

        void onAddBankCard();
    }

    private final Context context;
    private final ArrayList<BankInfoData> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BackCardAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<BankInfoData> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public ArrayList<BankInfoData> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(SizeUtils.dp2px(48f));
        row.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position == data.size()) {
            row.setText("+");
            row.setSelected(false);
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onAddBankCard();
            });
            return;
        }
        BankInfoData card = data.get(position);
        row.setText((card.bank == null ? "" : card.bank) + " " + (card.cardNumber == null ? "" : card.cardNumber));
        row.setSelected(card.isSel);
        row.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && index >= 0 && index < data.size()) {
                onItemClickListener.onItemClick(data.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }
}
