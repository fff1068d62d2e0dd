/*
 * Handles scan results from the ScanCallback API. Each result's device, RSSI and raw advertisement
 * bytes go to filterBleDevice. That method drops unnamed devices and reports a new
 * BluetoothLeDevice to every listener only when FILTER_UUID is found, flagging HID support when
 * HID_UUID is also present. Its parser reads the same 16-bit and 128-bit service lists as
 * DeviceLeScanCallback. It also reads a 16-bit UUID from manufacturer-specific data exactly 9
 * bytes long, so a device advertising the filter UUID only there still passes.
 */
package com.ixrinex.library.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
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
 * Android 5 lollipop devices and above scan callback
 *
 */
public class DeviceLeScanCallback21 extends ScanCallback {

    private static final String TAG = "[ScanCallback]";

    private ArrayList<BTConnectListener> arrList;

    public DeviceLeScanCallback21(ArrayList<BTConnectListener> arrList) {
        this.arrList = arrList;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Passes the raw bytes of the scan record into the same filter the older callback uses.
        filterBleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
    }

    @Override
    public void onScanFailed(int errorCode) {

    }

    /**
     * 根据配置的UUID过滤扫描到的设备
     */
    private void filterBleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Devices without a name are dropped before any parsing.
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return;
        }

        boolean isSupportHid = false;
        boolean isContainHiDService = false;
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

        // Listeners hear only about devices advertising FILTER_UUID; HID support alone is not
        // enough.
        if (isContainHiDService) {
            if (arrList != null && !arrList.isEmpty()) {
                int size = arrList.size();
                for (int i = 0; i < size; i++) {
                    // Each listener gets its own BluetoothLeDevice instance.
                    BluetoothLeDevice leDevice = new BluetoothLeDevice(device, rssi);
                    leDevice.setSupportHID(isSupportHid);

                    // 执行回调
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

        // Same structure layout as the older parser: a length byte, then a type byte and length
        // minus 1 data bytes, little-endian.
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.hasRemaining() ? (buffer.get() & 0xFF) : 0;
        // Parses while a nonzero length byte is followed by at least length bytes. A zero length,
        // as in trailing padding, ends the loop.
        while (buffer.remaining() >= length && length != 0) {
            byte type = buffer.get();
            int dataLength = length - 1;
            switch (type) {
                case (byte) 0xFF:       // 厂商自定义数据
                    // A length of 9 means a type byte plus 8 data bytes. For example, FF 00 FD
                    // followed by six bytes yields 0xFD00, that is FILTER_UUID. Any other length
                    // is skipped whole.
                    if (length == 9){
                        // 前两个字节作为16位UUID，跳过其余6个字节
                        String valueStr = String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort());
                        UUID uuid = UUID.fromString(valueStr);
                        uuIds.add(uuid);
                        // Moves past the remaining 6 of the 8 data bytes so the next length byte
                        // lines up.
                        buffer.position(buffer.position() + 6);
                    }else{
                        buffer.position(buffer.position() + dataLength);
                    }
                    break;
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (dataLength >= 2) {
                        // The two bytes are read little-endian and printed as unsigned 16 bits
                        // into the Bluetooth base UUID.
                        String valueStr = String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort());
                        UUID uuid = UUID.fromString(valueStr);
                        uuIds.add(uuid);
                        dataLength -= 2;
                    }
                    // Skips an odd leftover byte.
                    buffer.position(buffer.position() + dataLength);
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (dataLength >= 16) {
                        // The least significant half comes first in the advertisement.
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
            // A truncated last structure fails the loop test and is ignored.
            length = buffer.hasRemaining() ? (buffer.get() & 0xFF) : 0;
        }

        return uuIds;
    }
}
