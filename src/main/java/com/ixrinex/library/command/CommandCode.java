/*
 * Holds the one-byte command codes sent to and received from the device. It has only public static
 * final byte constants and no methods or state. Codes above 0x7F are cast to byte and so hold
 * negative values: (byte) 0xC0 is -64. A received byte must therefore be compared with these
 * constants, not with int literals such as 0xC0, which the byte is promoted past. Several names
 * share one value, so the code byte alone does not always tell which meaning applies.
 */
package com.ixrinex.library.command;

// 原始命令描述
public class CommandCode {
    /**
     * 0xff as a byte is -1.
     */
    public static final byte COMMAND_SEND_RESPONSE = (byte) 0xff;

    /**
     * Same value as COMMAND_SEND_RESPONSE, so a switch on the command byte cannot list both as
     * separate cases.
     */
    public static final byte COMMAND_OPEN_SENSOR = (byte) 0xff;

    /**
     * Setting codes start at 0x00 but are not contiguous: 0x06, 0x07 and 0x0D to 0x0F have no
     * constant in this class, and more setting codes such as 0x09 and 0x10 to 0x1E appear further
     * down.
     */
    public static final byte COMMAND_SET_USER = 0x00;               // 设置用户信息
    public static final byte COMMAND_SET_GOAL = 0x01;               // 设置计步目标
    public static final byte COMMAND_SET_TIME = 0x02;               // 设置时间
    public static final byte COMMAND_SET_ALARM_CLOCK = 0x03;        // 设置闹钟
    public static final byte COMMAND_SET_SEDENTARY = 0x04;          // 久坐设置
    public static final byte COMMAND_SET_DISTURB = 0x05;            // 勿扰模式
    public static final byte COMMAND_SET_RAISE_HAND = 0x08;         // 抬手亮屏
    public static final byte COMMAND_SET_HR_ALERT = 0x0A;           // 心率报警
    public static final byte COMMAND_SET_HR_DETECT = 0x0B;          // 心率监测
    public static final byte COMMAND_SET_DEVICE_FUNCTION = 0x0C;   // 设置设备所支持的功能
    public static final byte COMMAND_SET_METRIC = 0x13;             // 设置公英制
    public static final byte COMMAND_SET_LANGUAGE = 0x16;           // 设置系统语言

    public static final byte COMMAND_MARK = (byte) 0x9E;            //数据标记
    /**
     * 0xB1 is also the value of COMMAND_TEST_SET_SLEEP_STATE in the test-mode group.
     */
    public static final byte COMMAND_SYNCHRO_SENSOR_DATA = (byte) 0xB1;

    public static final byte COMMAND_REQ_SPORT_DATA = 0x2D;        // 请求运动数据

    /**
     * The request code 0x29 sits right after the RET_ codes 0x21 to 0x28, while the blood-sugar,
     * uric-acid and body-fat codes use the separate range 0x36 to 0x38.
     */
    public static final byte COMMAND_REQ_DATA = 0x29;              // 请求同步数据
    public static final byte COMMAND_RET_BATTERY_DATA = 0x27;      // 同步电池数据
    public static final byte COMMAND_RET_SYNCH_STATE = 0x21;       // 返回同步状态
    public static final byte COMMAND_RET_STEP_DATA = 0x22;         // 设备返回同步的计步数据
    public static final byte COMMAND_RET_SLEEP_DATA = 0x23;        // 同步睡眠数据
    public static final byte COMMAND_RET_HR_DATA = 0x24;           // 同步心率数据
    public static final byte COMMAND_RET_PRESSURE_DATA = 0x25;     // 同步压力数据
    public static final byte COMMAND_RET_OXYGEN_DATA = 0x26;       // 同步血氧数据
    public static final byte COMMAND_RET_FIRMWA_DATA = 0x28;       // 同步固件版本
    public static final byte COMMAND_RET_UA_DATA = 0x37;           // 同步血尿酸
    public static final byte COMMAND_RET_BS_DATA = 0x36;           // 同步血糖
    public static final byte COMMAND_RET_BF_DATA = 0x38;           // 同步体脂

    //设置通知消息

    public static final byte COMMAND_SET_NOTIFY = 0x40;      // 设置 手机提醒
    public static final byte COMMAND_SEND_NOTIFY = 0x41;     // 通知提醒标识

    // 固件升级
    public static final byte COMMAND_REQ_UPDATE = (byte) 0xC0;      // 请求升级信息
    /**
     * Upgrade codes run from 0xC0 to 0xC5, with the control request 0xC4 listed apart below; 0xC2
     * is reused by COMMAND_TIME_SET at the end of the class.
     */
    public static final byte COMMAND_RET_UPDATE = (byte) 0xC1;      // 请求返回信息
    public static final byte COMMAND_SEND_UPDATE_DATA = (byte) 0xC2;  // 发送升级数据
    public static final byte COMMAND_RET_UPDATE_DATA = (byte) 0xC3;   // 返回发送数据的结果
    public static final byte COMMAND_RET_UPDATE_RESULT = (byte) 0xC5; // 返回升级结果

    public static final byte COMMAND_REQ_UPDATE_CON = (byte) 0xC4;   // 升级控制请求
    /**
     * Binding uses 0x60 to 0x62; the cast on 0x62 has no effect because the value already fits in
     * a byte.
     */
    public static final byte COMMAND_REQ_BIND = 0x60;                // 设备绑定请求
    public static final byte COMMAND_RET_BIND = 0x61;                //手表反馈请求绑定
    public static final byte COMMAND_REQ_UNBIND = (byte) 0x62;       // 解绑设备


    public static final byte COMMAND_SET_SPORT_SUPPORT_STEPS = 0x10; //设置设备运动模式支持的类型

    // 设置表盘
    public static final byte COMMAND_SET_CUSTOM_THEME = 0x1A;        //绘制自定义表盘

    public static final byte COMMAND_SET_HOURSYSTEM = 0x15;          // 设置小时制


    public static final byte COMMAND_SET_DRINK = 0x14;               // 喝水提醒


    //获取二维码
    public static final byte COMMAND_GET_QR_CODE = 0x11;             // 二维码

    // 血压校准
    public static final byte COMMAND_SET_BP_DETECT = 0x12;           // bp校准

    public static final byte COMMAND_SET_THEME = 0x19;               // 设置系统皮肤

    public static final byte COMMAND_SET_BRIGHT_SCREEN = 0x1B;       // 设置屏幕亮度

    public static final byte COMMAND_SET_TEMP_DETECT = 0x1D;         // 温度校准 开关

    public static final byte COMMAND_SET_SPORT_MODE = 0x1E;          // 使用该命令设置运动模式的功能

    public static final byte COMMAND_SET_PAYMENT_INFO = 0x35;        // 同步支付用户信息

    public static final byte COMMAND_SET_ALIPAY_INFO = 0x34;         // 同步支付宝信息

    public static final byte COMMAND_REQ_TEMP_TEST = 0x33;           // 请求温度校准

    public static final byte COMMAND_SET_SEND_FILE_TYPE = (byte) 0xDC;    // 发送文件类型选择

    public static final byte COMMAND_REQ_PICTURE_SIZE = (byte) 0xDA;      // 请求表盘尺寸

    public static final byte COMMAND_REQ_ALARM_RING = (byte) 0xD6;            // 请求闹钟个数与类别


    public static final byte COMMAND_SET_SYSTEM = 0x09;             // 设置 24小时 公制 英制等

    public static final byte COMMAND_SET_PUSH_DIAL = 0x1C;         // 设置 手机主动推送表盘

    public static final byte COMMAND_SET_REAL_SYNCH = 0x20;        // 设置 实时同步

    /**
     * Test-mode codes fill most of 0xA0 to 0xBA; lower-case and upper-case hex literals are mixed
     * but denote the same values.
     */
    public static final byte COMMAND_SET_TEST_MODE = (byte) 0xA0;         // 设置 进入测试模式
    public static final byte COMMAND_TEST_RESPONSE = (byte) 0xB9;         // 设置 进入测试模式回复
    public static final byte COMMAND_TEST_SET_ADDRESS = (byte) 0xB7;      // 设置 测试mac地址
    public static final byte COMMAND_TEST_SET_BROADCAST_DATA = (byte) 0xB6; //设置 发送广播数据
    public static final byte COMMAND_TEST_SET_MOTION_STATE = (byte) 0xb0; // 设置 运动/非运动状态
    /**
     * Equal to COMMAND_SYNCHRO_SENSOR_DATA, so a received 0xB1 matches both constants.
     */
    public static final byte COMMAND_TEST_SET_SLEEP_STATE = (byte) 0xb1;  // 设置 浅睡/深睡状态


    public static final byte COMMAND_TEST_TEMP_CALIBRATE = (byte) 0xBA;   // 温度矫正回复
    public static final byte COMMAND_TEST_RESPONSE_GSENSOR = (byte) 0xB5; // 重力感应器回复
    public static final byte COMMAND_TEST_SYNCH_GSENSOR_STATE = (byte) 0xB4;// 同步重力感应器状态


    //芯片数据或者写入数据
    public static final byte COMMAND_TEST_GET_RAM = (byte) 0xAE;          // 获取 ram 中的数据回复
    public static final byte COMMAND_TEST_GET_USER_CONFIG = (byte) 0xAF;  // 获取 用户的配置信息回复
    public static final byte COMMAND_TEST_GET_FLASH_RECORD3 = (byte) 0xAD;// 获取蓝牙的配置信息回复
    public static final byte COMMAND_TEST_GET_FLASH_RECORD2 = (byte) 0xAC;// 获取硬件的字信息回复
    public static final byte COMMAND_TEST_GET_FLASH_RECORD1 = (byte) 0xAB;// 获取蓝牙名字回复
    public static final byte COMMAND_TEST_SYNCH_MOTION_DATA = (byte) 0xB2;// 同步运动数据
    public static final byte COMMAND_TEST_SYNCH_SLEEP_DATA = (byte) 0xB3; // 同步睡眠数据

    public static final byte COMMAND_TEST_GET_FLASH = (byte) 0xAA;        // 获取flash 数据回复
    public static final byte COMMAND_TEST_GET_MEMORY = (byte) 0xa9;       // 获取内存信息
    public static final byte COMMAND_TEST_RESTART = (byte) 0xa8;          // 重启蓝牙
    public static final byte COMMAND_TEST_UNTIED = (byte) 0xa7;           // 去除绑定关系
    public static final byte COMMAND_TEST_RESTORE = (byte) 0xa5;          // 恢复出厂设置
    public static final byte COMMAND_TEST_CLOSE = (byte) 0xa6;            // 退出测试模式
    /**
     * 0xa4 is also COMMAND_NOTIFICATION_SEND.
     */
    public static final byte COMMAND_TEST_HR = (byte) 0xa4;               // 测试心率
    public static final byte COMMAND_TEST_GSENSOR = (byte) 0xa3;          // 测试重力感应
    public static final byte COMMAND_TEST_LOED = (byte) 0xa2;             // 测试led灯
    public static final byte COMMAND_TEST_MOTOR = (byte) 0xa1;            // 测试motor


    public static final byte COMMAND_TEST_REQUEST = (byte) 0xB8;          // 设置 进入测试模式请求
    /**
     * Same value as COMMAND_TEST_HR, so the two cannot be told apart by the code byte alone.
     */
    public static final byte COMMAND_NOTIFICATION_SEND = (byte) 0xA4;


    /**
     * 0x50 sends and 0x52 fetches; 0x51 has no constant here.
     */
    public static final byte COMMAND_SEND_CONTACTS = 0x50;         // 电话本等的发送
    public static final byte COMMAND_GET_CONTACTS = 0x52;          // 电话本等的获取

    public static final byte COMMAND_SEND_WEATHER = 0x2B;          // 发送天气信息
    public static final byte COMMAND_SEND_HEALTH_DETECT = 0x2A;    // 发送健康监测设置

    /**
     * The device-control codes 0x80 to 0x84 need the byte cast and hold -128 to -124.
     */
    public static final byte COMMAND_CON_FIND = (byte) 0x80;          // 控制找手机
    public static final byte COMMAND_CON_CAMERA = (byte) 0x81;        // 控制拍照
    public static final byte COMMAND_CON_MUSIC = (byte) 0x82;         // 控制音乐播放
    public static final byte COMMAND_CON_CALL = (byte) 0x83;          // 控制接听电话
    public static final byte COMMAND_CON_UPGRADE = (byte) 0x84;      // 控制升级指令

    /**
     * Repeats the value of COMMAND_SEND_UPDATE_DATA, so a handler must rely on context, not the
     * byte alone, to choose between time setting and upgrade data.
     */
    public static final byte COMMAND_TIME_SET = (byte) 0xc2; // 时间设置

}
