package com.talvinor.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的 ViewHolder, 可带着列表项的数据绑定对象。
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    @Nullable
    private final ViewDataBinding binding;

    public BaseRecyclerViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.binding = null;
    }

    @Nullable
    public ViewDataBinding getBinding() {
        return binding;
    }
}
