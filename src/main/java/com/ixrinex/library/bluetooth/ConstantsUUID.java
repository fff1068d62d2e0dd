package com.ixrinex.library.bluetooth;

import java.util.UUID;

/**
 * 蓝牙的UUID，包含FD00以及中间各个内部UUID
 */
public final class ConstantsUUID {

    // HID服务
    public final static UUID HID_UUID = UUID.fromString("00001812-0000-1000-8000-00805f9b34fb");
 
    // 用于过滤扫描到的设备的服务UUID
    public final static UUID FILTER_UUID = UUID.fromString("0000FD00-0000-1000-8000-00805f9b34fb");

    /**
     * 数据收发服务
     */
    public final static UUID RX_SERVICE_UUID = UUID.fromString("C2E6FD00-E966-1000-8000-BEF9C223DF6A");
    /**
     * 通知的Characteristic，用于接收设备返回的数据
     */
    public final static UUID NOTIFY_CHAR_UUID = UUID.fromString("C2E6FD01-E966-1000-8000-BEF9C223DF6A");
    /**
     * 写命令的Characteristic，用于向设备发送数据
     */
    public final static UUID WRITE_CHAR_UUID = UUID.fromString("C2E6FD02-E966-1000-8000-BEF9C223DF6A");

    /**
     * 控制点的Characteristic
     */
    public final static UUID CONTROL_POINT_UUID = UUID.fromString("C2E6FD03-E966-1000-8000-BEF9C223DF6A");
}
