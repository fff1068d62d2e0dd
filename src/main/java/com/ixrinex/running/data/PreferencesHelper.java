/*
 * Keeps one process-wide, in-memory copy of app settings, user profile values and paired-device
 * state, backed by key-value preferences accessed through PreferencesUtils. The private
 * constructor reads every stored key once, falling back to a default when a key is missing, and
 * copies the results into fields. Each setter updates its field and then writes the same value
 * under the same key, and each getter returns the field without touching storage. After
 * construction, reads come from memory, so a key written through PreferencesUtils directly is not
 * seen here until a new instance loads it. The dormant-time pair at the end is the exception: it
 * has no field and goes to storage on every call.
 */
package com.ixrinex.running.data;

import android.content.Context;

import com.ixrinex.running.main.App;
import com.tool.library.PreferencesUtils;

public class PreferencesHelper {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * helper, and another thread never sees a reference whose fields are still being loaded.
     */
    private static volatile PreferencesHelper instance;
    /**
     * The first check avoids locking once the helper exists. The second check, inside the class
     * lock, stops two threads that both saw null from each building an instance, which would run
     * the preference loads twice and leave two caches. The first call does all the storage reads
     * in the constructor, so it needs App.getInstance() to supply a context by then.
     */
    public static PreferencesHelper getInstance() {
        if (instance == null) {
            synchronized (PreferencesHelper.class) {
                if (instance == null) {
                    instance = new PreferencesHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each field from here on mirrors one preference key. The constructor fills it, only its
     * setter changes it, and its getter returns it, so the field and the stored value stay equal
     * only while every write goes through this class.
     */
    private boolean privacyPolicy;
    private boolean isConnectCallBT;
    private boolean prodMode;
    private boolean deviceBind;
    private String deviceName;
    private String deviceAddress;
    private boolean supportHID;
    private String pactVersion;
    private String firmwaVersion;
    private String uiVersion;
    private int serialNumber;
    private int functionConfig;
    private int functionConfig1;
    private int deviceFunction;
    /**
     * Holds the value stored under "function_serial".
     */
    private String functionSerial;
    /**
     * Stored under "function_serial1" and exposed as setFunctionSerial1 and getFunctionSerial1, so
     * the field name does not match its key or its accessors.
     */
    private String functionSerialOrder;
    private String portraitPath;
    private String usrName;
    private int gender;
    private int age;
    private int stepSize;
    private int height;
    private int weight;
    private int goalSteps;
    private int homeModule;
    private boolean firstHomeModule;
    private boolean hourSystem;
    private boolean metricSystem;
    private boolean raiseHand;
    private boolean drinkEnable;
    private int deviceBattery;
    private int contactsTotal;
    private int supportSportModes;
    private String sportModes;
    private String sportSupportSteps;
    private int dialCount;
    private int dialIndex;
    private int dialSupportEdit;
    private int dialEditState;
    private int dialWidth;
    private int dialHeight;
    private int moreDial;
    private boolean googleFitOpen;
    private int notifyState;
    private long weatherTimestamp;
    private String cityId;
    private String locationCity;
    private String weDeviceId;
    private String weQrticket;
    private String qrCodeInfo;
    private long updateTimestamp;
    private long paymentTimestamp;
    private int alarmRingNumber;

    /**
     * Fetches the application-level context on every call instead of holding one in a field, so
     * the helper keeps no reference to any shorter-lived context.
     */
    private Context getContext() {
        return App.getInstance();
    }

    /**
     * Private, so getInstance is the only way in, and the loads below run once per instance. Every
     * key read here must be spelled exactly as in the matching setter, or a saved value would be
     * lost on the next load.
     */
    private PreferencesHelper() {
        privacyPolicy = PreferencesUtils.getBoolean(getContext(), "privacy_policy", false);
        // Unlike most flags here, this one and prod_mode default to true, so a fresh install
        // starts with both switched on.
        isConnectCallBT = PreferencesUtils.getBoolean(getContext(), "connect_call_bt", true);
        prodMode = PreferencesUtils.getBoolean(getContext(), "prod_mode", true);
        deviceBind = PreferencesUtils.getBoolean(getContext(), "device_bind", false);
        deviceName = PreferencesUtils.getString(getContext(), "device_name", "");
        deviceAddress = PreferencesUtils.getString(getContext(), "device_address", "");
        // Device identity and HID support default to empty or false until setDeviceName,
        // setDeviceAddress and setSupportHID store real values.
        supportHID = PreferencesUtils.getBoolean(getContext(), "device_support_hid", false);

        pactVersion = PreferencesUtils.getString(getContext(), "ble_pact_version", "");
        firmwaVersion = PreferencesUtils.getString(getContext(), "ble_firmwa_version", "");
        uiVersion = PreferencesUtils.getString(getContext(), "ble_ui_version", "");
        // Uses the overload without a default argument, so a missing key yields whatever
        // PreferencesUtils returns in that case, not a value chosen here. The same applies to
        // device_function, user_portrait_path, user_name, ble_hour_system and ble_raise_hand
        // below.
        serialNumber = PreferencesUtils.getInt(getContext(), "ble_serial_number");
        // When nothing is stored yet, getFunctionConfig returns the nonzero mask 0x7FFD8 rather
        // than 0. The companion value under "ble_function_config1" starts at 0.
        functionConfig = PreferencesUtils.getInt(getContext(), "ble_function_config", 0x7FFD8);
        functionConfig1 = PreferencesUtils.getInt(getContext(), "ble_function_config1", 0x0);
        deviceFunction = PreferencesUtils.getInt(getContext(), "device_function");
        functionSerial = PreferencesUtils.getString(getContext(), "function_serial", "");
        functionSerialOrder = PreferencesUtils.getString(getContext(), "function_serial1", "");
        // Portrait path and user name are read without a fallback string, so unlike the other
        // string fields they are not guaranteed to start as the empty string.
        portraitPath = PreferencesUtils.getString(getContext(), "user_portrait_path");
        usrName = PreferencesUtils.getString(getContext(), "user_name");
        gender = PreferencesUtils.getInt(getContext(), "user_gender", 0);
        // Profile defaults of age 20, step size 69, height 170 and weight 60 are returned by the
        // getters until the user saves values. No range is enforced here or in the setters.
        age = PreferencesUtils.getInt(getContext(), "user_age", 20);
        stepSize = PreferencesUtils.getInt(getContext(), "user_step_size", 69);
        height = PreferencesUtils.getInt(getContext(), "user_height", 170);
        weight = PreferencesUtils.getInt(getContext(), "user_weight", 60);
        goalSteps = PreferencesUtils.getInt(getContext(), "ble_goal_step", 8000);
        // The home module value defaults to 24, and the companion flag first_set_home_module
        // defaults to true until setFirstHomeModule stores otherwise.
        homeModule = PreferencesUtils.getInt(getContext(), "home_module", 24);
        firstHomeModule = PreferencesUtils.getBoolean(getContext(), "first_set_home_module", true);
        hourSystem = PreferencesUtils.getBoolean(getContext(), "ble_hour_system");
        metricSystem = PreferencesUtils.getBoolean(getContext(), "ble_metric_system", true);
        raiseHand = PreferencesUtils.getBoolean(getContext(), "ble_raise_hand");
        drinkEnable = PreferencesUtils.getBoolean(getContext(), "ble_drink", false);
        deviceBattery = PreferencesUtils.getInt(getContext(), "ble_device_battery", 0);
        contactsTotal = PreferencesUtils.getInt(getContext(), "ble_contacts_total", 50);
        // If the key is absent, getSupportSportModes returns 0xF, while the string fields about
        // sport modes start empty.
        supportSportModes = PreferencesUtils.getInt(getContext(), "ble_sport_mode", 0xF);
        sportModes = PreferencesUtils.getString(getContext(), "ble_sport_modes", "");
        sportSupportSteps = PreferencesUtils.getString(getContext(), "ble_sport_support_steps", "");
        dialCount = PreferencesUtils.getInt(getContext(), "dial_count", 0);
        dialIndex = PreferencesUtils.getInt(getContext(), "dial_index", 0);
        dialSupportEdit = PreferencesUtils.getInt(getContext(), "dial_support_edit", 0);
        dialEditState = PreferencesUtils.getInt(getContext(), "dial_edit_state", 0);
        // Width and height each default to 240 until setDialWidth or setDialHeight stores another
        // value. The other dial counters start at 0.
        dialWidth = PreferencesUtils.getInt(getContext(), "dial_width", 240);
        dialHeight = PreferencesUtils.getInt(getContext(), "dial_height", 240);
        moreDial = PreferencesUtils.getInt(getContext(), "more_dial", 0);
        googleFitOpen = PreferencesUtils.getBoolean(getContext(), "googlefit_open", false);
        notifyState = PreferencesUtils.getInt(getContext(), "notify_state", 0);
        // The three timestamp fields read as 0 until a value is stored, so callers can treat 0 as
        // never recorded.
        weatherTimestamp = PreferencesUtils.getLong(getContext(), "weather_timestamp", 0);
        // Read from "shared_location_city_id", not "city_id". setCityId writes the same key.
        cityId = PreferencesUtils.getString(getContext(), "shared_location_city_id", "");
        locationCity = PreferencesUtils.getString(getContext(), "location_city", "");
        weDeviceId = PreferencesUtils.getString(getContext(), "we_device_id", "");
        weQrticket = PreferencesUtils.getString(getContext(), "we_qrticket", "");
        qrCodeInfo = PreferencesUtils.getString(getContext(), "qr_code_info", "");
        updateTimestamp = PreferencesUtils.getLong(getContext(), "update_time", 0);
        paymentTimestamp = PreferencesUtils.getLong(getContext(), "payment_info_time", 0);
        // Alarm ring number defaults to 8 when nothing is stored.
        alarmRingNumber = PreferencesUtils.getInt(getContext(), "alarm_ring_number", 8);
    }

    /**
     * Every setter follows this order: update the cached field first, then persist it under the
     * key the constructor reads. Getters see the new value at once, and the stored copy lets a
     * later instance load it. No setter validates or clamps its argument.
     */
    public void setPrivacyPolicy(boolean privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        PreferencesUtils.putBoolean(getContext(), "privacy_policy", privacyPolicy);
    }

    public void setConnectCallBT(boolean connectCallBT) {
        isConnectCallBT = connectCallBT;
        PreferencesUtils.putBoolean(getContext(), "connect_call_bt", connectCallBT);
    }

    public void setProdMode(boolean prodMode) {
        this.prodMode = prodMode;
        PreferencesUtils.putBoolean(getContext(), "prod_mode", prodMode);
    }

    /**
     * Only the flag changes here. Name and address are cleared or replaced only through their own
     * setters.
     */
    public void setDeviceBind(boolean deviceBind) {
        this.deviceBind = deviceBind;
        PreferencesUtils.putBoolean(getContext(), "device_bind", deviceBind);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        PreferencesUtils.putString(getContext(), "device_name", deviceName);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        PreferencesUtils.putString(getContext(), "device_address", deviceAddress);
    }

    public void setSupportHID(boolean supportHID) {
        this.supportHID = supportHID;
        PreferencesUtils.putBoolean(getContext(), "device_support_hid", supportHID);
    }

    /**
     * Version strings are kept exactly as given. The helper does not parse or compare them.
     */
    public void setPactVersion(String pactVersion) {
        this.pactVersion = pactVersion;
        PreferencesUtils.putString(getContext(), "ble_pact_version", pactVersion);
    }

    public void setFirmwaVersion(String firmwaVersion) {
        this.firmwaVersion = firmwaVersion;
        PreferencesUtils.putString(getContext(), "ble_firmwa_version", firmwaVersion);
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
        PreferencesUtils.putString(getContext(), "ble_ui_version", uiVersion);
    }

    /**
     * Persisted under the same key that the constructor reads with the no-default overload.
     */
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
        PreferencesUtils.putInt(getContext(), "ble_serial_number", serialNumber);
    }

    public void setFunctionConfig(int functionConfig) {
        this.functionConfig = functionConfig;
        PreferencesUtils.putInt(getContext(), "ble_function_config", functionConfig);
    }

    public void setFunctionConfig1(int functionConfig1) {
        this.functionConfig1 = functionConfig1;
        PreferencesUtils.putInt(getContext(), "ble_function_config1", functionConfig1);
    }

    public void setDeviceFunction(int deviceFunction) {
        this.deviceFunction = deviceFunction;
        PreferencesUtils.putInt(getContext(), "device_function", deviceFunction);
    }

    /**
     * Stores its argument under "function_serial". The ordering variant below uses a different
     * key.
     */
    public void setFunctionSerial(String serial) {
        this.functionSerial = serial;
        PreferencesUtils.putString(getContext(), "function_serial", serial);
    }

    /**
     * Despite the method name, this sets the functionSerialOrder field and persists it under
     * "function_serial1".
     */
    public void setFunctionSerial1(String functionSerialOrder) {
        this.functionSerialOrder = functionSerialOrder;
        PreferencesUtils.putString(getContext(), "function_serial1", functionSerialOrder);
    }


    public void setUsrName(String usrName) {
        this.usrName = usrName;
        PreferencesUtils.putString(getContext(), "user_name", usrName);
    }

    public void setPortraitPath(String path) {
        this.portraitPath = path;
        PreferencesUtils.putString(getContext(), "user_portrait_path", path);
    }

    public void setGender(int gender) {
        this.gender = gender;
        PreferencesUtils.putInt(getContext(), "user_gender", gender);
    }

    public void setAge(int age) {
        this.age = age;
        PreferencesUtils.putInt(getContext(), "user_age", age);
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
        PreferencesUtils.putInt(getContext(), "user_step_size", stepSize);
    }

    public void setHeight(int height) {
        this.height = height;
        PreferencesUtils.putInt(getContext(), "user_height", height);
    }

    public void setWeight(int weight) {
        this.weight = weight;
        PreferencesUtils.putInt(getContext(), "user_weight", weight);
    }

    public void setGoalSteps(int goalSteps) {
        this.goalSteps = goalSteps;
        PreferencesUtils.putInt(getContext(), "ble_goal_step", goalSteps);
    }

    public void setHomeModule(int homeModule) {
        this.homeModule = homeModule;
        PreferencesUtils.putInt(getContext(), "home_module", homeModule);
    }

    /**
     * Pairs with setHomeModule. The flag's stored default is true, so it reads true until this is
     * called with false.
     */
    public void setFirstHomeModule(boolean firstHomeModule) {
        this.firstHomeModule = firstHomeModule;
        PreferencesUtils.putBoolean(getContext(), "first_set_home_module", firstHomeModule);
    }

    public void setHourSystem(boolean hourSystem) {
        this.hourSystem = hourSystem;
        PreferencesUtils.putBoolean(getContext(), "ble_hour_system", hourSystem);
    }

    public void setMetricSystem(boolean metricSystem) {
        this.metricSystem = metricSystem;
        PreferencesUtils.putBoolean(getContext(), "ble_metric_system", metricSystem);
    }

    public void setRaiseHand(boolean raiseHand) {
        this.raiseHand = raiseHand;
        PreferencesUtils.putBoolean(getContext(), "ble_raise_hand", raiseHand);
    }

    public void setDrinkEnable(boolean drinkEnable) {
        this.drinkEnable = drinkEnable;
        PreferencesUtils.putBoolean(getContext(), "ble_drink", drinkEnable);
    }

    /**
     * Battery is cached like every other value, so getDeviceBattery returns the last level stored,
     * not a live reading.
     */
    public void setDeviceBattery(int deviceBattery) {
        this.deviceBattery = deviceBattery;
        PreferencesUtils.putInt(getContext(), "ble_device_battery", deviceBattery);
    }

    public void setContactsTotal(int contactsTotal) {
        this.contactsTotal = contactsTotal;
        PreferencesUtils.putInt(getContext(), "ble_contacts_total", contactsTotal);
    }

    /**
     * The int mask goes under "ble_sport_mode". The string list in setSportModes uses the separate
     * key "ble_sport_modes", which differs by one letter.
     */
    public void setSupportSportModes(int modes) {
        this.supportSportModes = modes;
        PreferencesUtils.putInt(getContext(), "ble_sport_mode", modes);
    }

    public void setSportModes(String modes) {
        this.sportModes = modes;
        PreferencesUtils.putString(getContext(), "ble_sport_modes", modes);
    }

    public void setSportSupportSteps(String sportSupportSteps) {
        this.sportSupportSteps = sportSupportSteps;
        PreferencesUtils.putString(getContext(), "ble_sport_support_steps", sportSupportSteps);
    }

    public void setDialCount(int count) {
        this.dialCount = count;
        PreferencesUtils.putInt(getContext(), "dial_count", count);
    }

    public void setDialIndex(int dialIndex) {
        this.dialIndex = dialIndex;
        PreferencesUtils.putInt(getContext(), "dial_index", dialIndex);
    }

    /**
     * Writes the field after assigning it, which stores the same value as the parameter.
     * setDialEditState does the same.
     */
    public void setDialSupportEdit(int state) {
        this.dialSupportEdit = state;
        PreferencesUtils.putInt(getContext(), "dial_support_edit", dialSupportEdit);
    }

    public void setDialEditState(int state) {
        this.dialEditState = state;
        PreferencesUtils.putInt(getContext(), "dial_edit_state", dialEditState);
    }

    public void setDialWidth(int dialWidth) {
        this.dialWidth = dialWidth;
        PreferencesUtils.putInt(getContext(), "dial_width", dialWidth);
    }

    public void setDialHeight(int dialHeight) {
        this.dialHeight = dialHeight;
        PreferencesUtils.putInt(getContext(), "dial_height", dialHeight);
    }

    public void setMoreDial(int moreDial) {
        this.moreDial = moreDial;
        PreferencesUtils.putInt(getContext(), "more_dial", moreDial);
    }

    public void setGoogleFitOpen(boolean open) {
        googleFitOpen = open;
        PreferencesUtils.putBoolean(getContext(), "googlefit_open", open);
    }

    /**
     * The parameter is named callState, but the value is stored in notifyState under
     * "notify_state".
     */
    public void setNotifyState(int callState) {
        notifyState = callState;
        PreferencesUtils.putInt(getContext(), "notify_state", callState);
    }

    /**
     * Timestamps are stored as long values, so no precision is lost when they are reloaded.
     */
    public void setWeatherTimestamp(long timestamp) {
        this.weatherTimestamp = timestamp;
        PreferencesUtils.putLong(getContext(), "weather_timestamp", timestamp);
    }

    /**
     * Paired with setLocationCity. The two values are stored independently and nothing here keeps
     * them consistent with each other.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
        PreferencesUtils.putString(getContext(), "shared_location_city_id", cityId);
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
        PreferencesUtils.putString(getContext(), "location_city", locationCity);
    }

    public void setWeDeviceId(String weDeviceId) {
        this.weDeviceId = weDeviceId;
        PreferencesUtils.putString(getContext(), "we_device_id", weDeviceId);
    }

    public void setWeQrticket(String weQrticket) {
        this.weQrticket = weQrticket;
        PreferencesUtils.putString(getContext(), "we_qrticket", weQrticket);
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
        PreferencesUtils.putString(getContext(), "qr_code_info", qrCodeInfo);
    }

    /**
     * Stored under "update_time". The field and accessor names differ from the key.
     */
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
        PreferencesUtils.putLong(getContext(), "update_time", updateTimestamp);
    }

    /**
     * Stored under "payment_info_time". The getter returns the cached copy.
     */
    public void setPaymentTimestamp(long paymentTimestamp) {
        this.paymentTimestamp = paymentTimestamp;
        PreferencesUtils.putLong(getContext(), "payment_info_time", paymentTimestamp);
    }

    /**
     * Last of the field-backed setters. New settings that need a cache need a field, a load in the
     * constructor, a setter and a getter, all using one key.
     */
    public void setAlarmRingNumber(int alarmRingNumber) {
        this.alarmRingNumber = alarmRingNumber;
        PreferencesUtils.putInt(getContext(), "alarm_ring_number", alarmRingNumber);
    }


    /**
     * Every getter from here on returns the cached field only and never rereads storage, so it
     * reflects the value loaded at construction or the latest setter call on this instance.
     */
    public boolean isPrivacyPolicy() {
        return privacyPolicy;
    }

    public boolean isConnectCallBT() {
        return isConnectCallBT;
    }

    public boolean isProdMode() {
        return prodMode;
    }

    /**
     * Reflects only what setDeviceBind stored. It does not check a live connection.
     */
    public boolean isDeviceBind() {
        return deviceBind;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public boolean isSupportHID() {
        return supportHID;
    }

    public String getPactVersion() {
        return pactVersion;
    }

    public String getFirmwaVersion() {
        return firmwaVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getFunctionConfig() {
        return functionConfig;
    }

    public int getFunctionConfig1() {
        return functionConfig1;
    }

    public int getDeviceFunction() {
        return deviceFunction;
    }

    public String getFunctionSerial() {
        return functionSerial;
    }

    /**
     * Returns functionSerialOrder, the value stored under "function_serial1".
     */
    public String getFunctionSerial1() {
        return functionSerialOrder;
    }

    public String getUsrName() {
        return usrName;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getStepSize() {
        return stepSize;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getGoalSteps() {
        return goalSteps;
    }

    public int getHomeModule() {
        return homeModule;
    }

    public boolean isFirstHomeModule() {
        return firstHomeModule;
    }

    public boolean isHourSystem() {
        return hourSystem;
    }

    public boolean isMetricSystem() {
        return metricSystem;
    }

    public boolean isRaiseHand() {
        return raiseHand;
    }

    public boolean isDrinkEnable() {
        return drinkEnable;
    }

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public int getContactsTotal() {
        return contactsTotal;
    }

    public int getSupportSportModes() {
        return supportSportModes;
    }

    public String getSportModes() {
        return sportModes;
    }

    public String getSportSupportSteps() {
        return sportSupportSteps;
    }

    public int getDialCount() {
        return dialCount;
    }

    public int getDialIndex() {
        return dialIndex;
    }

    public int getDialSupportEdit() {
        return dialSupportEdit;
    }

    public int getDialEditState() {
        return dialEditState;
    }

    public int getDialWidth() {
        return dialWidth;
    }

    public int getDialHeight() {
        return dialHeight;
    }

    public int getMoreDial() {
        return moreDial;
    }

    /**
     * Returns false until setGoogleFitOpen(true) is called, because the stored default is false.
     */
    public boolean isGoogleFitOpen() {
        return googleFitOpen;
    }

    public int getNotifyState() {
        return notifyState;
    }

    public long getWeatherTimestamp() {
        return weatherTimestamp;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getWeDeviceId() {
        return weDeviceId;
    }

    public String getWeQrticket() {
        return weQrticket;
    }

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public long getPaymentTimestamp() {
        return paymentTimestamp;
    }

    public int getAlarmRingNumber() {
        return alarmRingNumber;
    }

    /**
     * Unlike the other getters, this reads storage on every call and has no backing field, so a
     * write made through PreferencesUtils elsewhere shows up at once. It returns 2 when the key is
     * absent.
     */
    public int getDormantTime() {
        return PreferencesUtils.getInt(getContext(), "ble_dormant", 2);
    }

    /**
     * Writes straight to storage with no cached copy to update, so the next getDormantTime call
     * returns this value.
     */
    public void setDormantTime(int time) {
        PreferencesUtils.putInt(getContext(), "ble_dormant", time);
    }
}
