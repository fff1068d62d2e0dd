/*
 * Shows InstallItem entries with a single row type, each an icon and a value text. With no
 * payloads convertPayloads calls bindItem to set both. With payloads only the value text is
 * rewritten, and the icon stays as last bound.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.InstallItem;

import java.util.List;

import unnamed.SettingsStore;

public class InstallAdapter extends BaseTurboAdapter<InstallItem, BaseViewHolder>{

    public SettingsStore config = SettingsStore.getInstance();

    public InstallAdapter(Context context, List<InstallItem> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single fixed view type, so onCreateDefViewHolder always builds a SetHolder and ignores
        // viewType.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetHolder(inflateItemView(R.layout.item_install, parent));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @Nullable InstallItem item) {

    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder holder, @Nullable InstallItem item, @NonNull List<Object> payloads) {
        if (holder instanceof SetHolder) {
            if (payloads.isEmpty()) {
                bindItem(holder, item);
            } else {
                // The payload contents are not inspected; any non-empty list triggers just this
                // text update.
                String value = item.getValue();
                SetHolder healthHolder = (SetHolder) holder;
                healthHolder.tvValue.setText(value);
            }
        }
    }

    /**
     * Casts to SetHolder, and uses the item's image id directly as an image resource for the icon.
     */
    public final void bindItem(BaseViewHolder holder, InstallItem item) {
        String value = item.getValue();
        int imgResId = item.getImgResId();

        SetHolder healthHolder = (SetHolder) holder;
        healthHolder.imgIcon.setImageResource(imgResId);
        healthHolder.tvValue.setText(value);
    }

    public class SetHolder extends BaseViewHolder {
        @BindView(R.id.img_install_item)
        public ImageView imgIcon;
        @BindView(R.id.tv_install_item_value)
        public TextView tvValue;

        public SetHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
