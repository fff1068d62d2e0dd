// Stand-in for the recycler helper library (com.control.recycler, not served): a list row's holder.
package com.control.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
