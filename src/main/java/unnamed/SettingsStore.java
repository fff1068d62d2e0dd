/*
 * Keeps the app's persisted settings (device identity and version strings, switches, user profile
 * numbers, dial, notification, weather, payment and cycle values) behind one lazily built shared
 * instance backed by SpUtil. Most values are read from SpUtil once, by field initializers that run
 * when the singleton is constructed, and are then served from public fields. Each paired setter
 * updates the field and writes the same key back. Other properties have no field and read or write
 * SpUtil on every call. The cycle block is loaded into fields by initMens() from the constructor,
 * while its getters and setters go straight to storage.
 */
package unnamed;

import android.content.Context;

import com.ixrinex.running.main.App;

/**
 * Every value has a fixed string key and a default. A getter and its setter must use the same key,
 * and the field initializer and getter for one key must use the same default; otherwise a written
 * value is not found, or an empty store reports different defaults depending on which path is
 * used.
 */
public class SettingsStore {

    /**
     * Volatile so that the double-checked locking in getInstance() publishes a fully constructed
     * object; without it another thread could see a non-null reference before the field
     * initializers have finished. The field is public and writable, and if it is set back to null
     * the next getInstance() builds a fresh copy that rereads storage.
     */
    public static volatile SettingsStore instance;

    /**
     * Every field initializer and accessor goes through here, so App.getInstance() must already
     * return a context when the singleton is first built. The lookup is repeated on each call
     * rather than kept in a field.
     */
    private Context getContext() {
        return App.getInstance();
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock on the class object, stops two threads that both saw null from each constructing an
     * instance. The first call pays for every cached SpUtil read, because construction performs
     * them all.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Java runs all instance field initializers in declaration order before this body, including
     * those written below the constructor. By the time initMens() runs, every cached non-cycle
     * property already holds its stored or default value. The constructor is public, so an
     * instance made with new has its own cached copies, and its setters never update the fields of
     * the shared instance.
     */
    public SettingsStore() {
        initMens();
    }

    /**
     * 隐私政策
     */
    public boolean privacyPolicy = SpUtil.getBoolean(getContext(), "privacy_policy", false);

    public boolean isPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * Updates the cached field and then persists it under the same key, and every cached setter in
     * this class follows this pattern. Both steps must stay together: the getter never rereads
     * storage, and assigning the public field directly changes only the in-memory copy until the
     * store is next constructed.
     */
    public void setPrivacyPolicy(boolean privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        SpUtil.setBoolean(getContext(), "privacy_policy", privacyPolicy);
    }

    /**
     * app是否连接BT
     */
    public boolean connectCallBt = SpUtil.getBoolean(getContext(), "connect_call_bt", true);

    public boolean isConnectCallBt() {
        return connectCallBt;
    }

    public void setConnectCallBt(boolean connectCallBt) {
        this.connectCallBt = connectCallBt;
        SpUtil.setBoolean(getContext(), "connect_call_bt", connectCallBt);
    }

    /**
     * 是否生产版
     */
    public boolean prodMode = SpUtil.getBoolean(getContext(), "prod_mode", true);

    public boolean isProdMode() {
        return prodMode;
    }

    public void setProdMode(boolean prodMode) {
        this.prodMode = prodMode;
        SpUtil.setBoolean(getContext(), "prod_mode", prodMode);
    }

    /**
     * 设备是否已绑定
     */
    public boolean deviceBind = SpUtil.getBoolean(getContext(), "device_bind", false);

    public boolean isDeviceBind() {
        return deviceBind;
    }

    public void setDeviceBind(boolean deviceBind) {
        this.deviceBind = deviceBind;
        SpUtil.setBoolean(getContext(), "device_bind", deviceBind);
    }

    /**
     * 设备名称
     */
    public String deviceName = SpUtil.getString(getContext(), "device_name", "");

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        SpUtil.setString(getContext(), "device_name", deviceName);
    }

    /**
     * 设备蓝牙地址
     */
    public String deviceAddress = SpUtil.getString(getContext(), "device_address", "");

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        SpUtil.setString(getContext(), "device_address", deviceAddress);
    }

    /**
     * 设备ID
     */
    public String getDeviceId() {
        // Device id has no cached field. Each call reads storage, so a value written by
        // setDeviceId() or by any other code using the same key is seen at once; the result is
        // empty when nothing was stored.
        return SpUtil.getString(getContext(), "device_id", "");
    }

    public void setDeviceId(String deviceId) {
        SpUtil.setString(getContext(), "device_id", deviceId);
    }

    /**
     * 设备mac地址
     */
    public String getDeviceMac() {
        // Read-through like the device id: the mac string lives only in storage and is looked up
        // on each call, empty by default.
        return SpUtil.getString(getContext(), "device_mac", "");
    }

    public void setDeviceMac(String mac) {
        SpUtil.setString(getContext(), "device_mac", mac);
    }

    /**
     * 设备是否支持蓝牙hid（键盘协议）
     */
    public boolean deviceSupportHid = SpUtil.getBoolean(getContext(), "device_support_hid", false);

    public boolean isDeviceSupportHid() {
        return deviceSupportHid;
    }

    public void setDeviceSupportHid(boolean deviceSupportHid) {
        this.deviceSupportHid = deviceSupportHid;
        SpUtil.setBoolean(getContext(), "device_support_hid", deviceSupportHid);
    }

    /**
     * Cached like the other strings, with an empty default. The version and serial strings that
     * follow use the same read-once, write-both pattern.
     */
    public String blePactVersion = SpUtil.getString(getContext(), "ble_pact_version", "");

    public String getBlePactVersion() {
        return blePactVersion;
    }

    public void setBlePactVersion(String blePactVersion) {
        this.blePactVersion = blePactVersion;
        SpUtil.setString(getContext(), "ble_pact_version", blePactVersion);
    }

    public String bleFirmwaVersion = SpUtil.getString(getContext(), "ble_firmwa_version", "");

    public String getBleFirmwaVersion() {
        return bleFirmwaVersion;
    }

    public void setBleFirmwaVersion(String bleFirmwaVersion) {
        this.bleFirmwaVersion = bleFirmwaVersion;
        SpUtil.setString(getContext(), "ble_firmwa_version", bleFirmwaVersion);
    }

    public String bleUiVersion = SpUtil.getString(getContext(), "ble_ui_version", "");

    public String getBleUiVersion() {
        return bleUiVersion;
    }

    public void setBleUiVersion(String bleUiVersion) {
        this.bleUiVersion = bleUiVersion;
        SpUtil.setString(getContext(), "ble_ui_version", bleUiVersion);
    }

    /**
     * Uses the two-argument SpUtil.getInt, so the value for an absent key is whatever that
     * overload returns rather than a default chosen here; device_function below is loaded the same
     * way.
     */
    public int bleSerialNumber = SpUtil.getInt(getContext(), "ble_serial_number");

    public int getBleSerialNumber() {
        return bleSerialNumber;
    }

    public void setBleSerialNumber(int bleSerialNumber) {
        this.bleSerialNumber = bleSerialNumber;
        SpUtil.setInt(getContext(), "ble_serial_number", bleSerialNumber);
    }

    /**
     * The fallback 524248 applies only while the key is absent. Once any value is stored,
     * including 0, the stored value is what the field gets on the next construction. The setter
     * replaces the whole int.
     */
    public int bleFunctionConfig = SpUtil.getInt(getContext(), "ble_function_config", 524248);

    public int getBleFunctionConfig() {
        return bleFunctionConfig;
    }

    public void setBleFunctionConfig(int bleFunctionConfig) {
        this.bleFunctionConfig = bleFunctionConfig;
        SpUtil.setInt(getContext(), "ble_function_config", bleFunctionConfig);
    }

    /**
     * Separate key from ble_function_config, with default 0, so the two values are stored and
     * defaulted independently.
     */
    public int bleFunctionConfig1 = SpUtil.getInt(getContext(), "ble_function_config1", 0);

    public int getBleFunctionConfig1() {
        return bleFunctionConfig1;
    }

    public void setBleFunctionConfig1(int bleFunctionConfig1) {
        this.bleFunctionConfig1 = bleFunctionConfig1;
        SpUtil.setInt(getContext(), "ble_function_config1", bleFunctionConfig1);
    }

    public int deviceFunction = SpUtil.getInt(getContext(), "device_function");

    public int getDeviceFunction() {
        return deviceFunction;
    }

    public void setDeviceFunction(int deviceFunction) {
        this.deviceFunction = deviceFunction;
        SpUtil.setInt(getContext(), "device_function", deviceFunction);
    }

    /**
     * Stored as plain text with an empty default; no parsing or validation happens in this class.
     */
    public String functionSerial = SpUtil.getString(getContext(), "function_serial", "");

    public String getFunctionSerial() {
        return functionSerial;
    }

    public void setFunctionSerial(String functionSerial) {
        this.functionSerial = functionSerial;
        SpUtil.setString(getContext(), "function_serial", functionSerial);
    }

    public String functionSerial1 = SpUtil.getString(getContext(), "function_serial1", "");

    public String getFunctionSerial1() {
        return functionSerial1;
    }

    public void setFunctionSerial1(String functionSerial1) {
        this.functionSerial1 = functionSerial1;
        SpUtil.setString(getContext(), "function_serial1", functionSerial1);
    }

    /**
     * 用户头像路径
     */
    public String userPortraitPath = SpUtil.getString(getContext(), "user_portrait_path");

    /**
     * The portrait path and user name are loaded through the two-argument getString, so an absent
     * key yields that overload's own fallback, which need not match the empty strings used by the
     * other string properties.
     */
    public String getUserPortraitPath() {
        return userPortraitPath;
    }

    public void setUserPortraitPath(String userPortraitPath) {
        this.userPortraitPath = userPortraitPath;
        SpUtil.setString(getContext(), "user_portrait_path", userPortraitPath);
    }

    public String userName = SpUtil.getString(getContext(), "user_name");

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        SpUtil.setString(getContext(), "user_name", userName);
    }

    /**
     * 用户性别
     */
    public int userGender = SpUtil.getInt(getContext(), "user_gender", 0);

    /**
     * Gender is an int code with default 0; the setter stores any int unchanged.
     */
    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
        SpUtil.setInt(getContext(), "user_gender", userGender);
    }

    /**
     * 用户年纪
     */
    public int userAge = SpUtil.getInt(getContext(), "user_age", 20);

    public int getUserAge() {
        return userAge;
    }

    /**
     * For example, on a fresh install getUserAge() returns 20. After setUserAge(25), the field and
     * the user_age key both hold 25, and the next construction of the store reads 25 instead of
     * the default.
     */
    public void setUserAge(int userAge) {
        this.userAge = userAge;
        SpUtil.setInt(getContext(), "user_age", userAge);
    }

    /**
     * 用户跨距
     */
    public int userStepSize = SpUtil.getInt(getContext(), "user_step_size", 69);

    /**
     * The defaults 69, 170 and 60 for step size, height and weight apply per key, so a store
     * holding only some of these keys mixes stored values with defaults.
     */
    public int getUserStepSize() {
        return userStepSize;
    }

    public void setUserStepSize(int userStepSize) {
        this.userStepSize = userStepSize;
        SpUtil.setInt(getContext(), "user_step_size", userStepSize);
    }

    /**
     * 用户身高
     */
    public int userHeight = SpUtil.getInt(getContext(), "user_height", 170);

    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
        SpUtil.setInt(getContext(), "user_height", userHeight);
    }

    /**
     * 用户体重
     */
    public int userWeight = SpUtil.getInt(getContext(), "user_weight", 60);

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
        SpUtil.setInt(getContext(), "user_weight", userWeight);
    }

    /**
     * 目标步数
     */
    public int bleGoalStep = SpUtil.getInt(getContext(), "ble_goal_step", 8000);

    /**
     * Goal defaults to 8000 until a value is stored; no range check is made on the setter.
     */
    public int getBleGoalStep() {
        return bleGoalStep;
    }

    public void setBleGoalStep(int bleGoalStep) {
        this.bleGoalStep = bleGoalStep;
        SpUtil.setInt(getContext(), "ble_goal_step", bleGoalStep);
    }

    /**
     * 主页显示的模块
     */
    public int homeModule = SpUtil.getInt(getContext(), "home_module", 511);

    /**
     * The fallback 511 is used only while home_module is absent; any stored value replaces it
     * wholesale.
     */
    public int getHomeModule() {
        return homeModule;
    }

    public void setHomeModule(int homeModule) {
        this.homeModule = homeModule;
        SpUtil.setInt(getContext(), "home_module", homeModule);
    }

    public boolean firstSetHomeModule = SpUtil.getBoolean(getContext(), "first_set_home_module", true);

    /**
     * Defaults to true, so it reads true on an empty store until the setter writes false.
     */
    public boolean isFirstSetHomeModule() {
        return firstSetHomeModule;
    }

    public void setFirstSetHomeModule(boolean firstSetHomeModule) {
        this.firstSetHomeModule = firstSetHomeModule;
        SpUtil.setBoolean(getContext(), "first_set_home_module", firstSetHomeModule);
    }

    /**
     * 24小时制
     */
    public boolean bleHourSystem = SpUtil.getBoolean(getContext(), "ble_hour_system");

    /**
     * Read with the two-argument getBoolean, so the absent-key result comes from that overload,
     * unlike the metric flag below, which gives true explicitly.
     */
    public boolean isBleHourSystem() {
        return bleHourSystem;
    }

    public void setBleHourSystem(boolean bleHourSystem) {
        this.bleHourSystem = bleHourSystem;
        SpUtil.setBoolean(getContext(), "ble_hour_system", bleHourSystem);
    }

    /**
     * 是否是公制
     */
    public boolean bleMetricSystem = SpUtil.getBoolean(getContext(), "ble_metric_system", true);

    public boolean isBleMetricSystem() {
        return bleMetricSystem;
    }

    public void setBleMetricSystem(boolean bleMetricSystem) {
        this.bleMetricSystem = bleMetricSystem;
        SpUtil.setBoolean(getContext(), "ble_metric_system", bleMetricSystem);
    }

    /**
     * 抬手亮屏
     */
    public boolean bleRaiseHand = SpUtil.getBoolean(getContext(), "ble_raise_hand");

    /**
     * Also loaded with the two-argument getBoolean; compare the drink flag below, which passes
     * false explicitly.
     */
    public boolean isBleRaiseHand() {
        return bleRaiseHand;
    }

    public void setBleRaiseHand(boolean bleRaiseHand) {
        this.bleRaiseHand = bleRaiseHand;
        SpUtil.setBoolean(getContext(), "ble_raise_hand", bleRaiseHand);
    }

    /**
     * 喝水提醒
     */
    public boolean bleDrink = SpUtil.getBoolean(getContext(), "ble_drink", false);

    public boolean isBleDrink() {
        return bleDrink;
    }

    public void setBleDrink(boolean bleDrink) {
        this.bleDrink = bleDrink;
        SpUtil.setBoolean(getContext(), "ble_drink", bleDrink);
    }

    /**
     * 设备电量
     */
    public int bleDeviceBattery = SpUtil.getInt(getContext(), "ble_device_battery", 0);

    /**
     * Cached, so this returns the last value stored by setBleDeviceBattery(), or 0, until the
     * setter is called again; it does not query the device.
     */
    public int getBleDeviceBattery() {
        return bleDeviceBattery;
    }

    public void setBleDeviceBattery(int bleDeviceBattery) {
        this.bleDeviceBattery = bleDeviceBattery;
        SpUtil.setInt(getContext(), "ble_device_battery", bleDeviceBattery);
    }

    /**
     * 设备休眠时间
     */
    public int getBleDormant() {
        // Read-through with default 2; no field keeps a copy, so every call costs a storage read.
        return SpUtil.getInt(getContext(), "ble_dormant", 2);
    }

    public void setBleDormant(int bleDormant) {
        SpUtil.setInt(getContext(), "ble_dormant", bleDormant);
    }

    /**
     * 设备联系人数量
     */
    public int bleContactsTotal = SpUtil.getInt(getContext(), "ble_contacts_total", 50);

    /**
     * Default 50 while the key is absent. This count and the boolean below are stored under
     * separate keys, and neither setter changes the other.
     */
    public int getBleContactsTotal() {
        return bleContactsTotal;
    }

    public void setBleContactsTotal(int bleContactsTotal) {
        this.bleContactsTotal = bleContactsTotal;
        SpUtil.setInt(getContext(), "ble_contacts_total", bleContactsTotal);
    }

    /**
     * 联系人数量是否过大
     */
    public boolean bleContactsLarge = SpUtil.getBoolean(getContext(), "ble_contacts_large", false);

    public boolean isBleContactsLarge() {
        return bleContactsLarge;
    }

    public void setBleContactsLarge(boolean bleContactsLarge) {
        this.bleContactsLarge = bleContactsLarge;
        SpUtil.setBoolean(getContext(), "ble_contacts_large", bleContactsLarge);
    }

    /**
     * 运动模式总数
     */
    public int bleSportMode = SpUtil.getInt(getContext(), "ble_sport_mode", 15);

    /**
     * 运动模式集合
     */
    public String bleSportModes = SpUtil.getString(getContext(), "ble_sport_modes", "");

    /**
     * The sport-mode and step-requirement strings are stored as opaque text, empty by default, and
     * this class does no parsing, so their format is fixed by whoever calls the setters.
     * bleSportMode above is loaded once at construction with default 15 and is reached only
     * through its public field.
     */
    public String getBleSportModes() {
        return bleSportModes;
    }

    public void setBleSportModes(String bleSportModes) {
        this.bleSportModes = bleSportModes;
        SpUtil.setString(getContext(), "ble_sport_modes", bleSportModes);
    }

    /**
     * 运动模式对应需要的步数集合
     */
    public String bleSportSupportSteps = SpUtil.getString(getContext(), "ble_sport_support_steps", "");

    public String getBleSportSupportSteps() {
        return bleSportSupportSteps;
    }

    public void setBleSportSupportSteps(String bleSportSupportSteps) {
        this.bleSportSupportSteps = bleSportSupportSteps;
        SpUtil.setString(getContext(), "ble_sport_support_steps", bleSportSupportSteps);
    }

    /**
     * 表盘保存数量
     */
    public int dialCount = SpUtil.getInt(getContext(), "dial_count", 0);

    /**
     * Count and index below are independent keys with default 0; nothing here keeps the index
     * below the count.
     */
    public int getDialCount() {
        return dialCount;
    }

    public void setDialCount(int dialCount) {
        this.dialCount = dialCount;
        SpUtil.setInt(getContext(), "dial_count", dialCount);
    }

    /**
     * 当前使用的表盘index
     */
    public int dialIndex = SpUtil.getInt(getContext(), "dial_index", 0);

    public int getDialIndex() {
        return dialIndex;
    }

    public void setDialIndex(int dialIndex) {
        this.dialIndex = dialIndex;
        SpUtil.setInt(getContext(), "dial_index", dialIndex);
    }

    /**
     * 表盘是否支持编辑
     */
    public int dialSupportEdit = SpUtil.getInt(getContext(), "dial_support_edit", 0);

    public int getDialSupportEdit() {
        return dialSupportEdit;
    }

    public void setDialSupportEdit(int dialSupportEdit) {
        this.dialSupportEdit = dialSupportEdit;
        SpUtil.setInt(getContext(), "dial_support_edit", dialSupportEdit);
    }

    /**
     * 表盘编辑下发状态
     */
    public int dialEditState = SpUtil.getInt(getContext(), "dial_edit_state", 0);

    public int getDialEditState() {
        return dialEditState;
    }

    public void setDialEditState(int dialEditState) {
        this.dialEditState = dialEditState;
        SpUtil.setInt(getContext(), "dial_edit_state", dialEditState);
    }

    /**
     * 表盘横向像素点
     */
    public int dialWidth = SpUtil.getInt(getContext(), "dial_width", 240);

    /**
     * Width and height both default to 240 and are stored separately, so setting one leaves the
     * other at its stored or default value.
     */
    public int getDialWidth() {
        return dialWidth;
    }

    public void setDialWidth(int dialWidth) {
        this.dialWidth = dialWidth;
        SpUtil.setInt(getContext(), "dial_width", dialWidth);
    }

    /**
     * 表盘竖向像素点
     */
    public int dialHeight = SpUtil.getInt(getContext(), "dial_height", 240);

    public int getDialHeight() {
        return dialHeight;
    }

    public void setDialHeight(int dialHeight) {
        this.dialHeight = dialHeight;
        SpUtil.setInt(getContext(), "dial_height", dialHeight);
    }

    /**
     * 更多表盘
     */
    public int moreDial = SpUtil.getInt(getContext(), "more_dial", 0);

    /**
     * Int with default 0, cached like the other dial values.
     */
    public int getMoreDial() {
        return moreDial;
    }

    public void setMoreDial(int moreDial) {
        this.moreDial = moreDial;
        SpUtil.setInt(getContext(), "more_dial", moreDial);
    }

    /**
     * 谷歌健身是否开启
     */
    public boolean googlefitOpen = SpUtil.getBoolean(getContext(), "googlefit_open", false);

    public boolean isGooglefitOpen() {
        return googlefitOpen;
    }

    public void setGooglefitOpen(boolean googlefitOpen) {
        this.googlefitOpen = googlefitOpen;
        SpUtil.setBoolean(getContext(), "googlefit_open", googlefitOpen);
    }

    /**
     * 消息提示状态
     */
    public int notifyState = SpUtil.getInt(getContext(), "notify_state", 0);

    /**
     * notify_state is cached in a field, while notify_state_1 below is read from storage on each
     * call; the two keys are unrelated as far as this class is concerned.
     */
    public int getNotifyState() {
        return notifyState;
    }

    public void setNotifyState(int notifyState) {
        this.notifyState = notifyState;
        SpUtil.setInt(getContext(), "notify_state", notifyState);
    }

    public int getNotifyState1() {
        return SpUtil.getInt(getContext(), "notify_state_1", 0);
    }

    public void setNotifyState1(int notifyState) {
        SpUtil.setInt(getContext(), "notify_state_1", notifyState);
    }

    /**
     * 天气更新时间戳
     */
    public long weatherTimestamp = SpUtil.getLong(getContext(), "weather_timestamp", 0L);

    /**
     * Long value, 0 until a timestamp is stored; the setter writes whatever is passed, without
     * comparing it to the previous value.
     */
    public long getWeatherTimestamp() {
        return weatherTimestamp;
    }

    public void setWeatherTimestamp(long weatherTimestamp) {
        this.weatherTimestamp = weatherTimestamp;
        SpUtil.setLong(getContext(), "weather_timestamp", weatherTimestamp);
    }

    public String sharedLocationCityId = SpUtil.getString(getContext(), "shared_location_city_id", "");

    /**
     * City id and city name are separate keys. Setting one leaves the other unchanged, so callers
     * that change location must write both.
     */
    public String getSharedLocationCityId() {
        return sharedLocationCityId;
    }

    public void setSharedLocationCityId(String sharedLocationCityId) {
        this.sharedLocationCityId = sharedLocationCityId;
        SpUtil.setString(getContext(), "shared_location_city_id", sharedLocationCityId);
    }

    /**
     * 定位城市名称
     */
    public String locationCity = SpUtil.getString(getContext(), "location_city", "");

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
        SpUtil.setString(getContext(), "location_city", locationCity);
    }

    public String weDeviceId = SpUtil.getString(getContext(), "we_device_id", "");

    /**
     * These three strings are cached with empty defaults and follow the same write-both pattern as
     * the rest.
     */
    public String getWeDeviceId() {
        return weDeviceId;
    }

    public void setWeDeviceId(String weDeviceId) {
        this.weDeviceId = weDeviceId;
        SpUtil.setString(getContext(), "we_device_id", weDeviceId);
    }

    public String weQrticket = SpUtil.getString(getContext(), "we_qrticket", "");

    public String getWeQrticket() {
        return weQrticket;
    }

    public void setWeQrticket(String weQrticket) {
        this.weQrticket = weQrticket;
        SpUtil.setString(getContext(), "we_qrticket", weQrticket);
    }

    public String qrCodeInfo = SpUtil.getString(getContext(), "qr_code_info", "");

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
        SpUtil.setString(getContext(), "qr_code_info", qrCodeInfo);
    }

    /**
     * 是否支持钱包
     */
    public boolean isSupportWallet() {
        // Read-through with default false; nothing is cached, so changes through
        // setSupportWallet() are visible immediately.
        return SpUtil.getBoolean(getContext(), "support_wallet", false);
    }

    public void setSupportWallet(boolean supportWallet) {
        SpUtil.setBoolean(getContext(), "support_wallet", supportWallet);
    }

    /**
     * Read-through int with default 0, stored independently of the support flag above.
     */
    public int getWalletQrCodeTypeConfig() {
        return SpUtil.getInt(getContext(), "wallet_qr_code_type_config", 0);
    }

    public void setWalletQrCodeTypeConfig(int walletQrCodeTypeConfig) {
        SpUtil.setInt(getContext(), "wallet_qr_code_type_config", walletQrCodeTypeConfig);
    }

    /**
     * 是否支持BC
     */
    public boolean isSupportBc() {
        // Same read-through pattern as the wallet flag, with default false.
        return SpUtil.getBoolean(getContext(), "support_bc", false);
    }

    public void setSupportBc(boolean supportBc) {
        SpUtil.setBoolean(getContext(), "support_bc", supportBc);
    }

    /**
     * Read-through int with default 0 under its own key.
     */
    public int getBgQrCodeTypeConfig() {
        return SpUtil.getInt(getContext(), "bg_qr_code_type_config", 0);
    }

    public void setBgQrCodeTypeConfig(int bgQrCodeTypeConfig) {
        SpUtil.setInt(getContext(), "bg_qr_code_type_config", bgQrCodeTypeConfig);
    }

    /**
     * 更新时间
     */
    public long updateTime = SpUtil.getLong(getContext(), "update_time", 0L);

    /**
     * Cached long with default 0, written with setLong so the full 64-bit value is kept.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        SpUtil.setLong(getContext(), "update_time", updateTime);
    }

    /**
     * Read-through with default 0; unlike notify_state, there is no cached field to fall out of
     * step.
     */
    public int getNotifyTypeConfig() {
        return SpUtil.getInt(getContext(), "notify_type_config", 0);
    }

    public void setNotifyTypeConfig(int notifyTypeConfig) {
        SpUtil.setInt(getContext(), "notify_type_config", notifyTypeConfig);
    }

    public long paymentInfoTime = SpUtil.getLong(getContext(), "payment_info_time", 0L);

    /**
     * Cached long, 0 until stored, handled exactly like updateTime.
     */
    public long getPaymentInfoTime() {
        return paymentInfoTime;
    }

    public void setPaymentInfoTime(long paymentInfoTime) {
        this.paymentInfoTime = paymentInfoTime;
        SpUtil.setLong(getContext(), "payment_info_time", paymentInfoTime);
    }

    /**
     * Width and height read-through with default 0 each; 0 is returned for both until the setters
     * are called.
     */
    public int getBootAniWidth() {
        return SpUtil.getInt(getContext(), "boot_ani_width", 0);
    }

    public void setBootAniWidth(int bootAniWidth) {
        SpUtil.setInt(getContext(), "boot_ani_width", bootAniWidth);
    }

    public int getBootAniHeight() {
        return SpUtil.getInt(getContext(), "boot_ani_height", 0);
    }

    public void setBootAniHeight(int bootAniHeight) {
        SpUtil.setInt(getContext(), "boot_ani_height", bootAniHeight);
    }

    public int alarmRingNumber = SpUtil.getInt(getContext(), "alarm_ring_number", 8);

    /**
     * Default 8 while alarm_ring_number is absent; the setter stores any int.
     */
    public int getAlarmRingNumber() {
        return alarmRingNumber;
    }

    public void setAlarmRingNumber(int alarmRingNumber) {
        this.alarmRingNumber = alarmRingNumber;
        SpUtil.setInt(getContext(), "alarm_ring_number", alarmRingNumber);
    }

    /**
     * 强制升级标志
     */
    public boolean isForcedUpgradeFlag() {
        // Read-through, so a flag set by one part of the app is seen by the next call anywhere
        // else; false by default.
        return SpUtil.getBoolean(getContext(), "forced_upgrade_flag", false);
    }

    public void setForcedUpgradeFlag(boolean forcedUpgradeFlag) {
        SpUtil.setBoolean(getContext(), "forced_upgrade_flag", forcedUpgradeFlag);
    }

    /**
     * AI表盘样式
     */
    public int getAiDialStyle() {
        // These two keys are upper case, unlike the rest; keys are used exactly as written, so the
        // getter and setter must keep the same spelling.
        return SpUtil.getInt(getContext(), "AI_DIAL_STYLE", 0);
    }

    public void setAiDialStyle(int aiDialStyle) {
        SpUtil.setInt(getContext(), "AI_DIAL_STYLE", aiDialStyle);
    }

    public String getAiDialImagePaths() {
        return SpUtil.getString(getContext(), "AI_DIAL_IMAGE_PATHS", "");
    }

    public void setAiDialImagePaths(String aiDialImagePaths) {
        SpUtil.setString(getContext(), "AI_DIAL_IMAGE_PATHS", aiDialImagePaths);
    }

    //////////////////////////////////////////////////////////////////////
    ////////////////////////////  生理周期 (Mens)  ////////////////////////////
    //////////////////////////////////////////////////////////////////////

    // 生理周期设置，构造时读取
    public int mensDevDispSwitch;
    public int mensRemindSwitch;
    public int mensLength;
    public int mensCycle;
    public int mensLastEndDateY;
    public int mensLastEndDateM;
    public int mensLastEndDateD;
    public int mensRemindDay;
    public int ovulationRemindDay;
    public int remindTimeH;
    public int remindTimeM;

    /**
     * Fills the public cycle fields from storage, using the same keys and defaults as the getters
     * below. The getters and setters below never touch these fields. After setMensCycle(30),
     * getMensCycle() returns 30, while mensCycle still holds the value loaded here (28 on a store
     * with no entry). Calling initMens() again reloads all eleven fields from storage.
     */
    public final void initMens() {
        mensDevDispSwitch = SpUtil.getInt(getContext(),"mens_dev_disp_switch",0);
        mensRemindSwitch = SpUtil.getInt(getContext(),"mens_remind_switch",0);
        mensLength = SpUtil.getInt(getContext(),"mens_length",5);
        mensCycle = SpUtil.getInt(getContext(),"mens_cycle",28);
        // The year, month and day parts default independently, so a store holding only some of
        // them combines stored and default parts. Nothing here checks that the combination is a
        // valid calendar date.
        mensLastEndDateY = SpUtil.getInt(getContext(),"mens_last_end_date_y",2022);
        mensLastEndDateM = SpUtil.getInt(getContext(),"mens_last_end_date_m",6);
        mensLastEndDateD = SpUtil.getInt(getContext(),"mens_last_end_date_d",8);
        mensRemindDay = SpUtil.getInt(getContext(),"mens_remind_day",0);
        ovulationRemindDay = SpUtil.getInt(getContext(),"ovulation_remind_day",0);
        // The hour and minute default to 18 and 20 when their keys are absent, matching the
        // getters below.
        remindTimeH = SpUtil.getInt(getContext(),"remind_time_h",18);
        remindTimeM = SpUtil.getInt(getContext(),"remind_time_m",20);
    }

    public int getMensDevDispSwitch() {
        return SpUtil.getInt(getContext(), "mens_dev_disp_switch", 0);
    }

    public void setMensDevDispSwitch(int mensDevDispSwitch) {
        SpUtil.setInt(getContext(), "mens_dev_disp_switch", mensDevDispSwitch);
    }

    public int getMensRemindSwitch() {
        return SpUtil.getInt(getContext(), "mens_remind_switch", 0);
    }

    public void setMensRemindSwitch(int mensRemindSwitch) {
        SpUtil.setInt(getContext(), "mens_remind_switch", mensRemindSwitch);
    }

    /**
     * Default 5 matches the one in initMens(); changing a default in one place but not the other
     * makes the field and the getter disagree on an empty store.
     */
    public int getMensLength() {
        return SpUtil.getInt(getContext(), "mens_length", 5);
    }

    public void setMensLength(int mensLength) {
        SpUtil.setInt(getContext(), "mens_length", mensLength);
    }

    public int getMensCycle() {
        return SpUtil.getInt(getContext(), "mens_cycle", 28);
    }

    public void setMensCycle(int mensCycle) {
        SpUtil.setInt(getContext(), "mens_cycle", mensCycle);
    }

    /**
     * The three date getters repeat the defaults from initMens() and must be changed together with
     * them.
     */
    public int getMensLastEndDateY() {
        return SpUtil.getInt(getContext(), "mens_last_end_date_y", 2022);
    }

    public void setMensLastEndDateY(int mensLastEndDateY) {
        SpUtil.setInt(getContext(), "mens_last_end_date_y", mensLastEndDateY);
    }

    public int getMensLastEndDateM() {
        return SpUtil.getInt(getContext(), "mens_last_end_date_m", 6);
    }

    public void setMensLastEndDateM(int mensLastEndDateM) {
        SpUtil.setInt(getContext(), "mens_last_end_date_m", mensLastEndDateM);
    }

    public int getMensLastEndDateD() {
        return SpUtil.getInt(getContext(), "mens_last_end_date_d", 8);
    }

    public void setMensLastEndDateD(int mensLastEndDateD) {
        SpUtil.setInt(getContext(), "mens_last_end_date_d", mensLastEndDateD);
    }

    public int getMensRemindDay() {
        return SpUtil.getInt(getContext(), "mens_remind_day", 0);
    }

    public void setMensRemindDay(int mensRemindDay) {
        SpUtil.setInt(getContext(), "mens_remind_day", mensRemindDay);
    }

    /**
     * Default 0, as for the cycle remind day above; both are read from storage on each call.
     */
    public int getOvulationRemindDay() {
        return SpUtil.getInt(getContext(), "ovulation_remind_day", 0);
    }

    public void setOvulationRemindDay(int ovulationRemindDay) {
        SpUtil.setInt(getContext(), "ovulation_remind_day", ovulationRemindDay);
    }
    /**
     * Returns 18 while the key is absent. The setter stores the int unchanged, so
     * setRemindTimeH(25) is written as 25 with no range check.
     */
    public int getRemindTimeH() {
        return SpUtil.getInt(getContext(), "remind_time_h", 18);
    }
    public void setRemindTimeH(int remindTimeH) {
        SpUtil.setInt(getContext(), "remind_time_h", remindTimeH);
    }
    public int getRemindTimeM() {
        return SpUtil.getInt(getContext(), "remind_time_m", 20);
    }
    /**
     * Writes the minute as given, with no range check, and does not refresh the remindTimeM field
     * loaded by initMens().
     */
    public void setRemindTimeM(int remindTimeM) {
        SpUtil.setInt(getContext(), "remind_time_m", remindTimeM);
    }

}
