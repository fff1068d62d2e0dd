// Stand-in for the recycler helper library (com.control.recycler, not served): a list adapter whose rows report clicks.
package com.control.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;

public abstract class BaseTurboAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected List<T> data;
    private final List<OnItemClickListener> clickListeners = new ArrayList<>();

    public BaseTurboAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /** Makes the holder of a row of the given type. */
    protected abstract VH o(ViewGroup parent, int viewType);

    /** Shows an item in its row. */
    protected abstract void d(VH holder, T item);

    protected View k(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public int getDefItemViewType(int position) {
        return 0;
    }

    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = o(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            for (OnItemClickListener listener : clickListeners) {
                listener.onItemClick(holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        d(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }
}
