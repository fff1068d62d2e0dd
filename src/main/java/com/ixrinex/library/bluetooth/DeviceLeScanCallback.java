/*
 * Handles scan results from the older BluetoothAdapter.LeScanCallback API. onLeScan passes each
 * result to filterBleDevice, which drops devices with no name and parses the raw advertisement
 * with parseFromAdvertisementData. Only when FILTER_UUID is advertised does it report a new
 * BluetoothLeDevice to each listener in arrList, flagged with whether HID_UUID was also
 * advertised. The listener list is held by reference, so changes its owner makes are seen on the
 * next result.
 */
package com.ixrinex.library.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.sdk.BTConnectListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Pre Android 5 lollipop devices callback
 *
 */
public class DeviceLeScanCallback implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = "[ScanCallback]";

    private ArrayList<BTConnectListener> arrList;

    DeviceLeScanCallback(ArrayList<BTConnectListener> arrList) {
       this.arrList = arrList;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        filterBleDevice(bluetoothDevice, rssi, scanRecord);
    }

    /**
     * 根据配置的UUID过滤扫描到的设备
     */
    private void filterBleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return;
        }

        // isContainHiDService is set by FILTER_UUID and isSupportHid by HID_UUID.
        boolean isContainHiDService = false;
        boolean isSupportHid = false;
        List<UUID> list = parseFromAdvertisementData(scanRecord);
        Iterator<UUID> iterator = list.iterator();
        while (iterator.hasNext()) {
            UUID str = iterator.next();
            if (str.equals(ConstantsUUID.FILTER_UUID)) {
                isContainHiDService = true;
            }
            if (str.equals(ConstantsUUID.HID_UUID)) {
                isSupportHid = true;
            }
        }

        //用来判断是是否有我们需要的服务
        if (isContainHiDService) {
            if (arrList != null && !arrList.isEmpty()) {
                int size = arrList.size();
                for (int i = 0; i < size; i++) {
                    // A separate BluetoothLeDevice is built for each listener, so one listener
                    // changing its copy does not affect the others.
                    BluetoothLeDevice leDevice = new BluetoothLeDevice(device, rssi);
                    leDevice.setSupportHID(isSupportHid);
                    arrList.get(i).onScanDevice(leDevice);
                }
            }
        }
    }

    // 解析广播数据中的服务UUID
    public static List<UUID> parseFromAdvertisementData(byte[] advertisedData) {
        List<UUID> uuIds = new ArrayList<>();
        if (advertisedData == null) {
            return uuIds;
        }

        // Advertisement data is a run of structures: a length byte, then a type byte and length
        // minus 1 data bytes. UUID values inside are little-endian, hence the byte order.
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.hasRemaining() ? (buffer.get() & 0xFF) : 0;
        // Parses while a nonzero length byte is followed by at least length bytes. A zero length,
        // as in trailing padding, ends the loop.
        while (buffer.remaining() >= length && length != 0) {
            byte type = buffer.get();
            int dataLength = length - 1;
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (dataLength >= 2) {
                        // For example, bytes 00 FD read as 0xFD00. %08x prints the short as
                        // unsigned 16 bits, giving 0000fd00-0000-1000-8000-00805f9b34fb, which
                        // equals FILTER_UUID.
                        String valueStr = String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort());
                        UUID uuid = UUID.fromString(valueStr);
                        uuIds.add(uuid);
                        dataLength -= 2;
                    }
                    // Skips a leftover odd byte when the list length is not a multiple of two, so
                    // the next length byte is read from the right place.
                    buffer.position(buffer.position() + dataLength);
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (dataLength >= 16) {
                        // A 128-bit UUID is stored least significant half first, so the first long
                        // read is lsb.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        UUID uuid = new UUID(msb, lsb);
                        uuIds.add(uuid);
                        dataLength -= 16;
                    }
                    buffer.position(buffer.position() + dataLength);
                    break;
                default:
                    // Other structure types are skipped whole.
                    buffer.position(buffer.position() + dataLength);
                    break;
            }
            // Reads the next length byte. A structure longer than the bytes left fails the loop
            // test and is ignored.
            length = buffer.hasRemaining() ? (buffer.get() & 0xFF) : 0;
        }

        return uuIds;
    }
}
