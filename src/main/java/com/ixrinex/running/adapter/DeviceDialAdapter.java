/*
 * Lists dials as radio-button rows, each with an edit link shown only for editable dials. A chosen
 * dial is reported to the DialListPresenter, and editing opens DialEditActivity. convert is empty:
 * all drawing is in convertPayloads. That method rebuilds the whole row when the payload list is
 * empty, and otherwise only refreshes the checked state. A partial update with any payload
 * therefore changes the selection without touching the text, the listeners or the edit link.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.ItemDial;
import com.ixrinex.running.function.dial.DialEditActivity;

import java.util.List;

import unnamed.DialListPresenter;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class DeviceDialAdapter extends BaseTurboAdapter<ItemDial, BaseViewHolder> {

    /**
     * This is the presenter given to the constructor. It is told the adapter position of each row
     * that becomes checked.
     */
    public DialListPresenter listener;

    public DeviceDialAdapter(Context context, List<ItemDial> data, DialListPresenter presenter) {
        super(context, data);
        this.listener=presenter;

    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return new DialHolder(inflateItemView(R.layout.item_dial, parent));

    }

    /**
     * Left empty on purpose, because row content is written only in convertPayloads.
     */
    @Override
    public void convert(BaseViewHolder holder, ItemDial item) {

    }


    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public void convertPayloads(BaseViewHolder holder, ItemDial item, List<Object> payloads) {

        if (holder instanceof DialHolder){
            DialHolder realHolder = (DialHolder) holder;

            if (payloads.isEmpty()){
                //全部重绘
                String showName=item.getDialName();
                boolean isEdit = item.isSupportEdit();
                realHolder.rbIndex.setText(showName);
                // The listener is cleared before setChecked because setChecked runs the current
                // listener. On a recycled row, that listener belongs to the earlier item and would
                // call selectDial for the wrong position.
                realHolder.rbIndex.setOnCheckedChangeListener(null);
                realHolder.rbIndex.setChecked(item.getSelected());

               realHolder.rbIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                       // When isDefaultUnitMode returns false, a not-connected toast is shown, and
                       // the selection below still goes ahead.
                       if (!WeatherUtils.isDefaultUnitMode()){
                           ToastUtils2.showToast(ResourceUtils.getContext(),ResourceUtils.getString(R.string.device_not_connect));
                       }
                        if (isChecked){
                            // The position is read when the click happens, not when the row was
                            // bound, so it matches the row's current place. Only this item is
                            // marked selected; other items are not cleared here.
                            listener.selectDial(holder.getAdapterPosition());//点击选择表盘
                            data.get(holder.getAdapterPosition()).setSelected(true);
                        }
                    }
                });

                if (isEdit){
                    realHolder.tvEdit.setVisibility(View.VISIBLE);
                    realHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When isDefaultUnitMode is false, the click only shows the
                            // not-connected toast. Otherwise it starts DialEditActivity, passing
                            // the row's current position under "dialIndex".
                            if (!WeatherUtils.isDefaultUnitMode()){
                                ToastUtils2.showToast(ResourceUtils.getContext(),ResourceUtils.getString(R.string.device_not_connect));

                            }else {
                                Intent intent  = new Intent(context, DialEditActivity.class);
                                intent.putExtra("dialIndex",holder.getAdapterPosition());
                                context.startActivity(intent);
                            }

                        }
                    });
                }else {
                    // GONE hides the link and frees its space, so a recycled row from an editable
                    // dial does not keep the link visible.
                    realHolder.tvEdit.setVisibility(View.GONE);
                }

            }else {

                // The listener set during the last full bind stays attached, so a change of
                // checked state here also runs it.
                realHolder.rbIndex.setChecked(item.getSelected());

            }
        }

    }

    /**
     * 自定义视图绑定
     */
    public class DialHolder extends BaseViewHolder {

        @BindView(R.id.rb_dial_item_index)
        public RadioButton rbIndex;
        @BindView(R.id.tv_dial_item_edit)
        public TextView tvEdit;

        public DialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
