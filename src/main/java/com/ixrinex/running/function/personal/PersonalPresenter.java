/*
 * Loads the user's name, gender, age, height and weight from preferences, shows them in metric or
 * imperial labels, lets picker dialogs change them, and on save stores them and may send them to
 * the device. Height and weight are always kept in centimetres and kilograms; the imperial setting
 * only changes the displayed text. The picker arrays built in initData are used by both the dialog
 * setup methods and the update methods, where a picker position stands for position plus the
 * matching minimum. onLoadData must run first because it sets metric and builds those arrays.
 */
package com.ixrinex.running.function.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.Arith;
import com.tool.library.ImageCacheUtils;
import com.tool.library.UtilTools;

import unnamed.BluetoothCommandManager;
import unnamed.BodyRecord;
import unnamed.WeatherUtils;

public class PersonalPresenter implements PersonalContract.Presenter {

    private static final String TAG = "PersonalPresenter";
    /**
     * These are the picker minimums: index i stands for i + min, so age position 0 means 10.
     */
    private final int AGE_MIN = 10;
    private final int HEIGHT_MIN = 100;
    private final int WEIGHT_MIN = 30;


    private PersonalContract.View mView;
    private PreferencesHelper preferencesHelper;
    private String name;
    private int gender;
    private int age;
    private int height;
    private int weight;
    /**
     * Stays true until onLoadData reads the unit preference.
     */
    private boolean metric = true;
    /**
     * Sizes come from initData: ages 10 to 100, heights 100 to 220 cm, weights 30 to 200 kg.
     */
    private int ageLength;
    private int heightLength;
    private int weightLength;
    private String[] pickerAgeValue;
    private String[] pickerHeightValue;
    private String[] pickerWeightValue;


    PersonalPresenter(PersonalContract.View view) {
        mView = view;
        //会调用到当前对象的setPresenter()方法
        view.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
    }


    @Override
    public void onLoadData() {
        Log.e(TAG, "onLoadData: 首次加载数据");
        metric = preferencesHelper.isMetricSystem();
        initData();
        initView();
    }

    private void initData() {

        ageLength = 91;
        heightLength = 121;
        weightLength = 171;

        pickerAgeValue = new String[ageLength];
        pickerHeightValue = new String[heightLength];
        pickerWeightValue = new String[weightLength];

        // The loop runs to the longest array (171 weights) and fills the shorter age and height
        // arrays only while i is still inside them.
        for (int i = 0; i < pickerWeightValue.length; i++) {
            if (i < pickerAgeValue.length) {
                pickerAgeValue[i] = "" + (i + AGE_MIN);
            }
            if (i < pickerHeightValue.length) {
                pickerHeightValue[i] = "" + (i + HEIGHT_MIN);
            }
            pickerWeightValue[i] = "" + (i + 30);
        }

    }

    private void initView() {
        name = preferencesHelper.getUsrName();
        gender = preferencesHelper.getGender();
        age = preferencesHelper.getAge();
        height = preferencesHelper.getHeight();
        weight = preferencesHelper.getWeight();

        // Only the value shown is reset to 0 when out of range; the field keeps the stored value,
        // and save writes that field.
        int gender = this.gender;
        if (gender < 0 || gender > 1) {
            gender = 0;
        }


        String age = this.age + "";
        String height, weight;
        if (!metric) {//imperial 英制 ft/lb
            String unit_feet = UIUtils.getString(R.string.unit_ft);
            String unit_lb = UIUtils.getString(R.string.unit_lb);
            double heightIn = WeatherUtils.centimetersToInches(this.height);
            // Feet are the inches divided by 12 and truncated by the cast, and the remainder is
            // rounded to one decimal; for example, 66.93 inches shows as 5' 6.9".
            int ft = (int) Arith.div(heightIn, 12);
            double in = Arith.round(heightIn % 12, 1);//保留一位小数

            double kg2lb = WeatherUtils.kilogramsToPounds(this.weight);

            height = ft + "' " + in + "\"  " + unit_feet;
            weight = kg2lb + "  " + unit_lb;
        } else {
            String unit_cm = UIUtils.getString(R.string.unit_cm);
            String kg = UIUtils.getString(R.string.unit_kg);
            height = this.height + " " + unit_cm;
            weight = this.weight + " " + kg;
        }

        mView.showTvName(name);
        mView.showGender(gender);
        mView.showTvAge(age);
        mView.showTvHeight(height);
        mView.showTvWeight(weight);
    }

    @Override
    public void onVisibleChange() {
        // The portrait is reread on every visibility change rather than at load, so a newly chosen
        // picture appears when the screen returns.
        getPortraitInfo();
    }

    private void getPortraitInfo() {
        String path = preferencesHelper.getPortraitPath();
        // If there is no path or the file cannot be decoded, the view is not called and keeps
        // whatever portrait it already has.
        if (UtilTools.isNullOrEmpty(path)) {
            return;
        }

        Bitmap orginBit = BitmapFactory.decodeFile(path);

        if (UtilTools.isNullOrEmpty(orginBit)) {
            return;
        }

        Bitmap bitmap = ImageCacheUtils.toRoundBitmap(orginBit);

        mView.showPortrait(bitmap);

    }



    @Override
    public void setPickerAgeValue() {
        // A stored age outside the picker, such as 0 (index -10), falls back to index 0, which is
        // age 10.
        int index = age - AGE_MIN;
        if (index < 0 || index > ageLength - 1) {
            index = 0;
        }
        mView.showAgeDialog(pickerAgeValue, index);
    }

    @Override
    public void setPickerHeightValue() {
        int index = height - HEIGHT_MIN;
        if (index < 0 || index > heightLength - 1) {
            index = 0;
        }

        String[] values;

        // Imperial labels are built from the centimetre values at the same indexes, so the
        // position maps back to pickerHeightValue, which updateHeight reads in centimetres.
        if (!metric) {
            int len = pickerHeightValue.length;
            values = new String[len];
            for (int i = 0; i < len; i++) {
                Integer integer = Integer.valueOf(pickerHeightValue[i]);
                double in = WeatherUtils.centimetersToInches(integer);
                int ft = (int) Arith.div(in, 12);
                double inch = Arith.round(in % 12, 1);

                String s = ft + "' " + inch + "\"";
                values[i] = s;
            }
        } else {
            values = pickerHeightValue;
        }

        mView.showHeightDialog(values, index, metric);
    }

    @Override
    public void setPickerWeightValue() {
        int index = weight - WEIGHT_MIN;
        if (index < 0 || index > weightLength - 1) {
            index = 0;
        }

        String[] values;

        // Pound labels are the unrounded double from kilogramsToPounds, one per kilogram entry in
        // the same order.
        if (!metric) {
            int len = pickerWeightValue.length;
            values = new String[len];
            for (int i = 0; i < len; i++) {
                Integer integer = Integer.valueOf(pickerWeightValue[i]);
                double lb = WeatherUtils.kilogramsToPounds(integer);
                String s = "" + lb;
                values[i] = s;
            }
        } else {
            values = pickerWeightValue;
        }

        mView.showWeightDialog(values, index, metric);
    }

    @Override
    public void updateGender(int gender) {
        // Gender is not range-checked here, so save stores whatever value is passed in.
        this.gender = gender;
    }

    @Override
    public void updateAge(int position) {
        // Positions outside the picker fall back to the first entry, age 10.
        if (position < 0 || position > ageLength - 1) {
            position = 0;
        }
        String s = pickerAgeValue[position];
        age = Integer.valueOf(s);
        mView.showTvAge(s);
    }

    @Override
    public void updateHeight(int position) {
        if (position < 0 || position > heightLength - 1) {
            position = 0;
        }

        String s = pickerHeightValue[position];
        // The height field always holds centimetres; only the label below changes with the unit.
        height = Integer.valueOf(s);

        String temp;
        if (!metric) {//imperial 英制 ft/lb
            String unit_feet = UIUtils.getString(R.string.unit_ft);
            double heightIn = WeatherUtils.centimetersToInches(this.height);
            int ft = (int) Arith.div(heightIn, 12);
            double in = Arith.round(heightIn % 12, 1);

            temp = ft + "' " + in + "\"" + "  " + unit_feet;
        } else {
            String unit_cm = UIUtils.getString(R.string.unit_cm);
            temp = height + " " + unit_cm;
        }

        mView.showTvHeight(temp);
    }

    @Override
    public void updateWeight(int position) {
        if (position < 0 || position > weightLength - 1) {
            position = 0;
        }

        String s = pickerWeightValue[position];
        weight = Integer.valueOf(s);

        String temp;
        if (!metric) {
            String unit_lb = UIUtils.getString(R.string.unit_lb);
            double lb = WeatherUtils.kilogramsToPounds(weight);
            temp = lb + " " + unit_lb;
        } else {
            String unit_kg = UIUtils.getString(R.string.unit_kg);
            temp = weight + "  " + unit_kg;
        }

        mView.showTvWeight(temp);
    }

    @Override
    public void save() {
        // The name is taken from the view only at save time; it is not tracked while the user
        // types.
        name = mView.getName();

        // All five values are written on every save, whether or not they changed.
        preferencesHelper.setUsrName(name);
        preferencesHelper.setGender(gender);
        preferencesHelper.setAge(age);
        preferencesHelper.setHeight(height);
        preferencesHelper.setWeight(weight);

        sendCommand();
    }

    private void sendCommand() {
        BodyRecord bean = new BodyRecord();

        bean.setGender(gender);
        bean.setAge(age);
        // Step size comes from preferences and is not edited on this screen.
        int step = preferencesHelper.getStepSize();
        bean.setStepSize(step);
        bean.setHeight(height);
        bean.setWeight(weight);

        // The profile is sent only when isDefaultUnitMode returns true; otherwise the values are
        // just saved locally.
        if (WeatherUtils.isDefaultUnitMode()) {
            BluetoothCommandManager.getInstance().sendUserInfo(bean);
        }
    }


}
