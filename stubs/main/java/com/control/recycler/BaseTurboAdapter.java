// Stand-in for the recycler helper library (com.control.recycler, not served): a list adapter with header/footer rows whose item rows report clicks.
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
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    protected final Context context;
    protected final Context mContext;
    protected List<T> data;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<OnItemClickListener> clickListeners = new ArrayList<>();

    public BaseTurboAdapter(Context context, List<T> data) {
        this.context = context;
        this.mContext = context;
        this.data = data;
    }

    /** Makes the holder of an item row of the given type (subclasses override this). */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    /** Shows an item in its row (subclasses override this). */
    protected void convert(VH holder, T item) {
    }

    /** Binds a row: no payloads for a full bind, else those of notifyItemChanged(position, payload). */
    protected void convertPayloads(VH holder, T item, List<Object> payloads) {
        convert(holder, item);
    }

    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /** The type of the item row at this adapter position (headers included). */
    public int getDefItemViewType(int position) {
        return 0;
    }

    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView(View footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + data.size() + index);
        }
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            View view = viewType > TYPE_FOOTER ? headers.get(TYPE_HEADER - viewType) : footers.get(TYPE_FOOTER - viewType);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return (VH) new BaseViewHolder(view);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (position < 0 || position >= data.size()) return;
            for (OnItemClickListener listener : clickListeners) {
                listener.onItemClick(holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        int index = position - headers.size();
        if (index < 0 || index >= data.size()) return;
        convertPayloads(holder, data.get(index), payloads);
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int footer = position - headers.size() - data.size();
        if (footer >= 0) {
            return TYPE_FOOTER - footer;
        }
        return getDefItemViewType(position);
    }
}
