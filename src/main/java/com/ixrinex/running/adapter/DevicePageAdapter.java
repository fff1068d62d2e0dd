/*
 * Shows a list of DevicePageShow entries as rows, each with a name and an on/off toggle, and
 * reports toggle changes to an ItemClickListener. Every row uses one view type and the
 * DevicePageHolder layout. convert stores the row's layout position in the toggle's tag.
 * onCheckedChanged, which the adapter itself implements, reads that tag to tell the listener which
 * row changed. Changes are dropped while no listener is set.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.DevicePageShow;

import java.util.List;

/**
 * 设备页面显示设置
 */
public class DevicePageAdapter extends BaseTurboAdapter<DevicePageShow, BaseViewHolder>
        implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = DevicePageAdapter.class.getSimpleName();

    public ItemClickListener onItemClickListener;

    public DevicePageAdapter(Context context, List<DevicePageShow> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single fixed view type, so onCreateDefViewHolder always builds a DevicePageHolder
        // whatever viewType it receives.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DevicePageHolder(inflateItemView(R.layout.item_page_show, parent));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @Nullable DevicePageShow item) {
        if (holder instanceof DevicePageHolder) {
            String pageName = item.getPageName();
            int type = item.getType();

            DevicePageHolder pageHolder = (DevicePageHolder) holder;
            pageHolder.tvPageName.setText(pageName);
            // The position is taken at bind time and is what onCheckedChanged later reports to the
            // listener.
            pageHolder.tbPage.setTag(holder.getLayoutPosition());
            // 类型 10 和 13 不显示开关
            if (type != 10 && type != 13) {
                pageHolder.tbPage.setVisibility(View.VISIBLE);
                // The listener is removed before setChecked so that restoring a recycled row's
                // saved state does not call onCheckedChanged and report a change the user never
                // made. It is attached again right after.
                pageHolder.tbPage.setOnCheckedChangeListener(null);
                pageHolder.tbPage.setChecked(item.isEanble());
                pageHolder.tbPage.setOnCheckedChangeListener(this);
            } else {
                // INVISIBLE rather than GONE keeps the toggle's space in the row layout. The
                // hidden toggle keeps whatever listener an earlier bind gave it.
                pageHolder.tbPage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must have been set by convert, because it is unboxed straight to an int.
        int position = (int) buttonView.getTag();
        if (onItemClickListener != null) {
            // Only the toggle with this id is forwarded; convert registers this adapter on no
            // other view.
            switch (buttonView.getId()) {
                case R.id.tb_item_page_show:
                    onItemClickListener.onItemClick(buttonView, position, isChecked);
                    break;
                default:
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, boolean isChecked);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class DevicePageHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_page_show)
        public TextView tvPageName;
        @BindView(R.id.tb_item_page_show)
        public ToggleButton tbPage;

        public DevicePageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
