/*
 * Shows a list of SportToolbar items as rows, each displaying the item's sport name, using one
 * view type and the item_sport_toolbar layout. The row's TextView reaches convert through
 * SportToobarHolder, which binds it with ButterKnife when the holder is built.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.SportToolbar;

import java.util.List;

public class SportToolbarAdapter extends BaseTurboAdapter<SportToolbar, BaseViewHolder> {
    public SportToolbarAdapter(Context context, List<SportToolbar> list) {
        super(context, list);
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one layout, so the type is a constant.
        return 1;
    }


    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SportToobarHolder(inflateItemView(R.layout.item_sport_toolbar, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, SportToolbar data) {
        // Holders of any other class are left untouched.
        if (holder instanceof SportToobarHolder) {
            ((SportToobarHolder) holder).tvName.setText(data.getSportName());
        }
    }


    /**
     * Wraps one toolbar row; tvName is the only view it keeps.
     */
    public class SportToobarHolder extends BaseViewHolder {
        @BindView(R.id.tv_sport_toolbar_item_name)
        public TextView tvName;

        public SportToobarHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so tvName is set before convert reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
