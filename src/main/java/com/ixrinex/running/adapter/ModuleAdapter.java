/*
 * Shows a list of ItemModule entries, each as a row with an icon, a name and an add or delete
 * button, all chosen by the entry's type and added flag. Rows are created as ModuleHolder in
 * onCreateDefViewHolder and filled in convert. Tapping the button sends the type and the flipped
 * added state to the ModuleListener given to the constructor. The adapter never changes its own
 * list, so a row only changes after the caller updates the data and the list is redrawn. The
 * shared SettingsStore instance is read only to pick the temperature label.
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
import com.ixrinex.running.bean.ItemModule;

import java.util.List;

import unnamed.ModuleListener;
import unnamed.TemperatureUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;

public class ModuleAdapter extends BaseTurboAdapter<ItemModule, BaseViewHolder> {

    /**
     * Receives add and remove requests. It must be non-null before any button is tapped, because
     * toggleModule calls it directly.
     */
    public ModuleListener listener;
    public SettingsStore config;

    public ModuleAdapter(Context context, List<ItemModule> datas, ModuleListener listener) {
        super(context, datas);
        this.listener = listener;
        config = SettingsStore.getInstance();
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row uses the same view type, so onCreateDefViewHolder can ignore viewType.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ModuleHolder(inflateItemView(R.layout.item_module, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, ItemModule data) {
        // Only ModuleHolder rows are filled; any other holder is left as it is.
        if (holder instanceof ModuleHolder) {
            // These are final because the click lambda below captures them, so a tap uses the
            // values from bind time, not the item's state at tap time.
            final int type = data.getType();
            final boolean isAdd = data.isAdded();
            // Each type value from 0 through 9 maps to one icon and one name resource. Any other
            // value leaves the holder's icon and name untouched.
            if (type == 4) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_sport);
                ((ModuleHolder) holder).tvName.setText(R.string.module_sport);
            } else if (type == 3) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_sleep);
                ((ModuleHolder) holder).tvName.setText(R.string.module_sleep);
            } else if (type == 0) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_hr);
                ((ModuleHolder) holder).tvName.setText(R.string.module_hr);
            } else if (type == 1) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_bp);
                ((ModuleHolder) holder).tvName.setText(R.string.module_bp);
            } else if (type == 2) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_bo);
                ((ModuleHolder) holder).tvName.setText(R.string.module_bo);
            }else if (type == 5) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_temp);
                // For type 5 the label follows the temperature unit taken from the settings value:
                // module_temp when TemperatureUtils reports Fahrenheit, otherwise module_temp1.
                boolean isFah = TemperatureUtils.isFahrenheit(config.getBleFunctionConfig1());
                String nameTemp = ResourceUtils.getString(R.string.module_temp);
                if (!isFah) {
                    nameTemp = ResourceUtils.getString(R.string.module_temp1);
                }
                ((ModuleHolder) holder).tvName.setText(nameTemp);
            } else if (type == 6) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_bs);
                ((ModuleHolder) holder).tvName.setText(R.string.module_bs);
            } else if (type == 7) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_ua);
                ((ModuleHolder) holder).tvName.setText(R.string.module_ua);
            } else if (type == 8) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_bf);
                ((ModuleHolder) holder).tvName.setText(R.string.module_bf);
            } else if (type == 9) {
                ((ModuleHolder) holder).imgIcon.setImageResource(R.mipmap.module_mens);
                ((ModuleHolder) holder).tvName.setText(R.string.module_mens);
            }

            // An added module shows the delete image, and a module that is not added shows the add
            // image.
            if (isAdd) {
                ((ModuleHolder) holder).imgAdd.setImageResource(R.mipmap.module_delete);
            } else {
                ((ModuleHolder) holder).imgAdd.setImageResource(R.mipmap.module_add);
            }
            ((ModuleHolder) holder).imgAdd.setOnClickListener(view -> toggleModule(type, isAdd, view));
        }
    }

    /**
     * Requests the opposite of the bound state. For example, a row bound with isAdded true sends
     * setModuleState(type, false).
     */
    private void toggleModule(int moduleType, boolean isAdded, View view) {
        listener.setModuleState(moduleType, !isAdded);
    }

    public class ModuleHolder extends BaseViewHolder {
        @BindView(R.id.img_module_item_icon)
        public ImageView imgIcon;
        @BindView(R.id.tv_module_item_name)
        public TextView tvName;
        @BindView(R.id.img_module_item_add)
        public ImageView imgAdd;

        public ModuleHolder(View itemView) {
            super(itemView);
            // Fills imgIcon, tvName and imgAdd through ModuleAdapter$ModuleHolder_ViewBinding. If
            // item_module lacks one of the three ids, this call throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
