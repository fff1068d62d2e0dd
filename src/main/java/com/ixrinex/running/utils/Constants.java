/*
 * Shared string constants. The app's package name and its file provider authority are worked out
 * from the UIUtils context when the class is first loaded. The rest are preference keys for the
 * user profile, the bound device, device features, dials, weather and pairing data, followed by
 * the Android package names of social and messaging apps. Each key value must stay unchanged once
 * data has been stored under it, or the saved value can no longer be found.
 */
package com.ixrinex.running.utils;

public class Constants {
    /**
     * This runs in the static initializer, so UIUtils.getContext() must already return a context
     * the first time any member of Constants is touched, or class initialization fails. The field
     * is not final and can be reassigned later.
     */
    public static String PACKAGE_NAME = UIUtils.getContext().getPackageName();
    /**
     * The package name with .fileprovider appended, e.g. package a.b gives a.b.fileprovider. It is
     * computed once at load and does not follow later changes to PACKAGE_NAME.
     */
    public static String URI_FOR_FILE = PACKAGE_NAME + ".fileprovider";
    // SharedPreferences
    public static final String SHARED_USER_NAME = "user_name";
    public static final String SHARED_USER_AGE = "user_age";
    public static final String SHARED_USER_GENDER = "user_gender";
    public static final String SHARED_USER_HEIGHT = "user_height";
    public static final String SHARED_USER_WEIGHT = "user_weight";
    public static final String SHARED_USER_STEP_SIZE = "user_step_size";
    public static final String SHARED_USER_PORTRAIT_PATH = "user_portrait_path";
    /**
     * The stored key is ble_goal_step despite the USER in the constant's name, so code must use
     * this constant rather than a retyped string.
     */
    public static final String SHARED_USER_GOAL_STEP = "ble_goal_step";
    public static final String SHARED_DEVICE_BIND = "device_bind";
    public static final String SHARED_DEVICE_NAME = "device_name";
    public static final String SHARED_DEVICE_ADDRESS = "device_address";
    public static final String SHARED_FUNCTION = "device_function";
    public static final String SHARED_PRIVACY_POLICY = "privacy_policy";
    public static final String SHARED_NOTIFY_STATE = "notify_state";
    public static final String SHARED_NOTIFY_OTHER = "notify_other";
    public static final String SHARED_BLE_HOUR_SYSTEM = "ble_hour_system";
    public static final String SHARED_UPDATE_TIME = "update_time";
    public static final String SHARED_BLE_METRIC_SYSTEM = "ble_metric_system";
    public static final String SHARED_BLE_UI_VERSION = "ble_ui_version";
    public static final String SHARED_BLE_FIRMWA_VERSION = "ble_firmwa_version";
    public static final String SHARED_BLE_SERIAL_NUMBER = "ble_serial_number";
    public static final String SHARED_BLE_DEVICE_BATTERY = "ble_device_battery";//蓝牙设备电量
    public static final String SHARED_BLE_SPORT_MODE = "ble_sport_mode";
    public static final String SHARED_BLE_PACT_VERSION = "ble_pact_version";

    /**
     * This key differs from SHARED_BLE_SPORT_MODE only by the trailing s, and the two hold
     * separate entries.
     */
    public static final String SHARED_BLE_SPORT_MODES = "ble_sport_modes";
    public static final String SHARED_BLE_SPORT_SUPPORT_STEPS = "ble_sport_support_steps";//多运动是否支持
    public static final String SHARED_BLE_DORMANT = "ble_dormant";
    public static final String SHARED_BLE_DRINK = "ble_drink";
    public static final String SHARED_BLE_CONTACTS_TOTAL = "ble_contacts_total";
    public static final String SHARED_BLE_RAISE_HAND = "ble_raise_hand";

    /**
     * The config and config1 keys are stored side by side as two entries; the function serial keys
     * further down follow the same pattern.
     */
    public static final String SHARED_BLE_FUNCTION_CONFIG = "ble_function_config";//设备模块
    public static final String SHARED_BLE_FUNCTION_CONFIG1 = "ble_function_config1";//设备模块

    public static final String SHARED_LOCATION_CITY = "location_city";
    /**
     * Unlike its neighbours, this key value starts with shared_, and lookups must match it
     * exactly.
     */
    public static final String SHARED_LOCATION_CITY_ID = "shared_location_city_id";

    public static final String SHARED_HOME_MODULE = "home_module";
    public static final String SHARED_FIRST_SET_HOME_MODULE = "first_set_home_module";

    public static final String SHARED_DEVICE_SUPPORT_HID = "device_support_hid";
    public static final String SHARED_CONNECT_CALL_BT = "connect_call_bt";

    public static final String SHARED_QR_CODE_INFO = "qr_code_info";

    /**
     * Each dial key stores its own entry, so changing one value loses only that setting's saved
     * data.
     */
    public static final String SHARED_DIAL_COUNT = "dial_count";
    public static final String SHARED_DIAL_WIDTH = "dial_width";
    public static final String SHARED_DIAL_HEIGHT = "dial_height";
    public static final String SHARED_DIAL_INDEX = "dial_index";
    public static final String SHARED_DIAL_SUPPORT_EDIT = "dial_support_edit";
    public static final String SHARED_DIAL_EDIT_STATE = "dial_edit_state";
    public static final String SHARED_PAYMENT_INFO_TIME = "payment_info_time";

    public static final String SHARED_MORE_DIAL = "more_dial";
    public static final String SHARED_WEATHER_TIMESTAMP = "weather_timestamp";

    public static final String SHARED_WE_QRTICKET = "we_qrticket";//微信运动 qrticket
    public static final String SHARED_WE_DEVICE_ID = "we_device_id";
    public static final String SHARED_FUNCTION_SERIAL = "function_serial";
    public static final String SHARED_FUNCTION_SERIAL1 = "function_serial1";


    public static final String SHARED_PROD_MODE = "prod_mode";//生产测试
    public static final String SHARED_GOOGLEFIT_OPEN = "googlefit_open";

    public static final String SHARED_ALARM_RING_NUMBER = "alarm_ring_number";//闹钟开启个数

    // Package Name for Social APP.
    public static final String APP_PACKAGE_NAME_ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * Each value is an Android application id, so it can be compared directly with package names
     * reported by the platform.
     */
    public static final String APP_PACKAGE_NAME_GMAIL = "com.google.android.gm";
    public static final String APP_PACKAGE_NAME_SKYPE = "com.skype.raider";
    public static final String APP_PACKAGE_NAME_LINKEDIN = "com.linkedin.android";
    public static final String APP_PACKAGE_NAME_TAOBAO = "com.taobao.taobao";
    public static final String APP_PACKAGE_NAME_SNAPCHAT = "com.snapchat.android";
    public static final String APP_PACKAGE_NAME_QQ = "com.tencent.mobileqq";
    public static final String APP_PACKAGE_NAME_INSTAGRAM = "com.instagram.android";
    public static final String APP_PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    public static final String APP_PACKAGE_NAME_TWITTER = "com.twitter.android";
    public static final String APP_PACKAGE_NAME_WHATSAPP = "com.whatsapp";
    public static final String APP_PACKAGE_NAME_MESSENGER = "com.facebook.orca";
    public static final String APP_PACKAGE_NAME_WECHAT = "com.tencent.mm";
    public static final String APP_PACKAGE_NAME_LINE = "jp.naver.line.android";
    public static final String APP_PACKAGE_NAME_KAKAO = "com.kakao.talk";
}
