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
import com.ixrinex.running.bean.ScanLeDevice;

import java.util.List;

/***********************************************************
 * 发现设备列表适配器
 **********************************************************/
public class ConnectDeviceAdapter extends BaseTurboAdapter<ScanLeDevice, BaseViewHolder> {
    /**
     * Each ScanLeDevice in dataSet becomes one row; the list itself is handed to BaseTurboAdapter.
     */
    public ConnectDeviceAdapter(Context context, List<ScanLeDevice> dataSet) {
        super(context, dataSet);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DevicesHolder(inflateItemView(R.layout.item_connect_device, parent));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, ScanLeDevice scanLeDevice) {
        if (baseHolder instanceof DevicesHolder) {
            String device_name = scanLeDevice.getDeviceName();
            String device_address = scanLeDevice.getDeviceAddress();
            int rssi = scanLeDevice.getRssi();
            DevicesHolder holder = (DevicesHolder) baseHolder;
            holder.tvDeviceAddress.setText(device_address);
            holder.tvDeviceName.setText(device_name);
            int drawableId;
            // RSSI in dBm is mapped to five signal images using lower bounds -65, -80, -88 and
            // -95. For example, -70 fails the first test and passes >= -80, giving rssi4. -95
            // still gives rssi2, and -96 falls through to rssi1.
            if (rssi >= -65) {
                drawableId = R.mipmap.item_device_rssi5;
            } else if (rssi >= -80) {
                drawableId = R.mipmap.item_device_rssi4;
            } else if (rssi >= -88) {
                drawableId = R.mipmap.item_device_rssi3;
            } else if (rssi >= -95) {
                drawableId = R.mipmap.item_device_rssi2;
            } else {
                drawableId = R.mipmap.item_device_rssi1;
            }
            holder.imgDeviceRssi.setImageResource(drawableId);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type for every row lets onCreateDefViewHolder ignore viewType.
        return 1;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by ButterKnife.bind.
     */
    public class DevicesHolder extends BaseViewHolder {
        @BindView(R.id.tv_connect_item_address)
        public TextView tvDeviceAddress;
        @BindView(R.id.tv_connect_item_name)
        public TextView tvDeviceName;
        @BindView(R.id.img_connect_item_rssi)
        public ImageView imgDeviceRssi;

        public DevicesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
