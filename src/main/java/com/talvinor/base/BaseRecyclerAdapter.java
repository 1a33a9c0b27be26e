package com.talvinor.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的 Adapter: 持有数据, 子类创建 ViewHolder 并填充各项。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {

    private final List<T> dataList = new ArrayList<>();

    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void clear() {
        dataList.clear();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
