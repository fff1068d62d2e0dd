/*
 * Lists book files, one row per JLFileBean, showing the file name and, in edit mode, a selection
 * marker. convert reads the bean's edit and select flags, so the list changes selection display
 * only when rows are rebound.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.JLFileBean;

import java.util.List;

import unnamed.FileBrowseView;

public class BookAdapter extends BaseTurboAdapter<JLFileBean, BaseViewHolder> {
    public FileBrowseView listener;

    public BookAdapter(Context context, List<JLFileBean> dataSet, FileBrowseView listener) {
        super(context, dataSet);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(inflateItemView(R.layout.item_book, parent));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, JLFileBean jlFileBean) {
        if (baseHolder instanceof BookHolder) {
            BookHolder holder = (BookHolder) baseHolder;
            String name = jlFileBean.getFileName();
            holder.tvName.setText(name);
            boolean isFile = jlFileBean.getFileStruct().isFile();
            if (isFile) {
                holder.tvName.setText(name);
            }

            // Outside edit mode the marker is GONE, taking no space. In edit mode it shows the on
            // or off image according to isSelect().
            if (jlFileBean.isEdit()) {
                holder.imgSelect.setVisibility(View.VISIBLE);
                if (jlFileBean.isSelect()) {
                    holder.imgSelect.setImageResource(R.mipmap.book_item_slt_on);
                } else {
                    holder.imgSelect.setImageResource(R.mipmap.book_item_slt_not);
                }
            } else {
                holder.imgSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one view type, so onCreateDefViewHolder always inflates item_book.
        return 1;
    }

    /**
     * Static nested class with three ButterKnife-bound fields filled in the constructor.
     */
    public static class BookHolder extends BaseViewHolder {
        @BindView(R.id.tv_book_name)
        public TextView tvName;
        @BindView(R.id.img_book_item_select)
        public ImageView imgSelect;
        @BindView(R.id.img_book_item_icon)
        public ImageView imgIcon;

        public BookHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
