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
    protected final Context i;
    protected final Context mContext;
    protected List<T> data;
    protected List<T> k;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<OnItemClickListener> clickListeners = new ArrayList<>();

    public BaseTurboAdapter(Context context, List<T> data) {
        this.context = context;
        this.i = context;
        this.mContext = context;
        this.data = data;
        this.k = data;
    }

    /** Makes the holder of an item row of the given type (subclasses override this or onCreateDefViewHolder). */
    protected VH o(ViewGroup parent, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return o(parent, viewType);
    }

    /** Shows an item in its row (subclasses override this or convert). */
    protected void d(VH holder, T item) {
    }

    protected void convert(VH holder, T item) {
        d(holder, item);
    }

    /** Binds a row: no payloads for a full bind, else those of notifyItemChanged(position, payload). */
    protected void e(VH holder, T item, List<Object> payloads) {
        convert(holder, item);
    }

    protected void convertPayloads(VH holder, T item, List<Object> payloads) {
        e(holder, item, payloads);
    }

    protected View k(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(i).inflate(layoutId, parent, false);
    }

    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return k(layoutId, parent);
    }

    /** The type of the item row at this adapter position (headers included). */
    public int getDefItemViewType(int position) {
        return 0;
    }

    public void setNewData(List<T> data) {
        this.data = data;
        this.k = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return k;
    }

    public T getItem(int position) {
        return k.get(position);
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
            notifyItemRemoved(headers.size() + k.size() + index);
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
            if (position < 0 || position >= k.size()) return;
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
        if (index < 0 || index >= k.size()) return;
        convertPayloads(holder, k.get(index), payloads);
    }

    @Override
    public int getItemCount() {
        return headers.size() + k.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int footer = position - headers.size() - k.size();
        if (footer >= 0) {
            return TYPE_FOOTER - footer;
        }
        return getDefItemViewType(position);
    }
}
