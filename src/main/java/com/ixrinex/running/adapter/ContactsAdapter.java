/*
 * Shows a contacts list that mixes section title rows and selectable contact rows in one
 * RecyclerView. getDefItemViewType marks each entry as a title (1) or a contact (0),
 * onCreateDefViewHolder inflates the matching layout and holder, and convert fills the holder from
 * the bean. A checkbox change writes back to the bean's selected flag and is then reported to the
 * listener, so setListener has to be called before any box can be toggled.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.ContactsBean;

import java.util.List;

public class ContactsAdapter extends BaseTurboAdapter<ContactsBean, BaseViewHolder> {
    public ContactSelectListener listener;

    public ContactsAdapter(Context context, List<ContactsBean> list) {
        super(context, list);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Type 1 means a title bean and 0 a contact bean, and onCreateDefViewHolder reads the same
        // codes.
        return data.get(position).isTitle() ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleHolder(inflateItemView(R.layout.item_contacts_title, parent));
        }
        return new ItemHolder(inflateItemView(R.layout.item_contacts_item, parent));
    }

    @Override
    public void convert(final BaseViewHolder holder, final ContactsBean contactsBean) {
        // For contact rows the checkbox listener is detached before setChecked, so restoring a
        // recycled row's state does not fire the previous row's callback. The new listener is
        // attached only after the state is set.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(contactsBean.getTitle());
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).tvName.setText(contactsBean.getName());
            ((ItemHolder) holder).tvNumber.setText(contactsBean.getPhone());
            ((ItemHolder) holder).checkContacts.setOnCheckedChangeListener(null);
            ((ItemHolder) holder).checkContacts.setChecked(contactsBean.isSelected());
            ((ItemHolder) holder).checkContacts.setOnCheckedChangeListener((buttonView, isChecked)
                    -> onItemChecked(holder, buttonView, isChecked));
        }
    }

    private void onItemChecked(BaseViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        // getAdapterPosition is negative (NO_POSITION) when the holder is not currently tied to an
        // item, for example while it is being removed, and such callbacks are ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        // The bean is updated before the listener runs, so the listener already sees the new
        // selected state in data.
        data.get(adapterPosition).setSelected(isChecked);
        listener.onSelectChanged(adapterPosition, isChecked);
    }

    public void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    public class TitleHolder extends BaseViewHolder {
        @BindView(R.id.tv_contacts_title)
        public TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemHolder extends BaseViewHolder {
        @BindView(R.id.tv_contacts_name)
        public TextView tvName;
        @BindView(R.id.tv_contacts_number)
        public TextView tvNumber;
        @BindView(R.id.checkBox_contacts)
        public CheckBox checkContacts;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ContactSelectListener {
        void onSelectChanged(int position, boolean checked);
    }
}
