/*
 * Edits a user's name, gender, age, height and weight, moving values between SettingsStore and a
 * BodyMeasureView. start reads the stored profile and the unit flag, builds the picker lists and
 * pushes labels to the view. Each select method opens a picker at the index of the current value,
 * and each set method maps a chosen index back to a value and relabels it. saveUserInfo writes all
 * fields to settings and then calls saveBodyRecord, which sends them over Bluetooth only in
 * default unit mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixrinex.bmwear.R;
import com.tool.library.ImageCacheUtils;

/**
 * Values are held in metric (cm, kg); imperial exists only in labels. The lists come from
 * initValueLists, so start must run before any select or set call.
 */
public class BodyMeasurePresenter implements BodyMeasurePresenterBase {
  public static final String LOG_TAG = "or2";
  public BodyMeasureView view;
  public SettingsStore settings;
  public String userName;
  public int gender;
  public int age;
  public int height;
  /**
   * First entry of ageValues, so a picker index is age - minAge; heightBase and weightBase play
   * the same role, e.g. height 175 maps to index 75.
   */
  public final int minAge = 10;
  public int weight;
  /**
   * Set by initValueLists, giving ages 10 to 100, heights 100 to 220 cm and weights 30 to 200 kg.
   */
  public int ageCount;
  public int heightCount;
  public int weightCount;
  public String[] ageValues;
  public String[] heightValues;
  public String[] weightValues;
  public final int heightBase = 100;
  public final int weightBase = 30;
  /**
   * Overwritten by start from settings, so the default only holds before start runs.
   */
  public boolean metric = true;//默认为公制

  public BodyMeasurePresenter(BodyMeasureView view) {
    this.view = view;
    // Registers this presenter so the view can call back into it.
    this.view.setPresenter(this);
    settings = SettingsStore.getInstance();
  }

  @Override
  public void refresh() {
    loadAvatar();
  }


  public void saveUserInfo() {
    // The name is taken from the view at save time, while the other four values are the
    // presenter's current fields.
    userName = view.getName();
    settings.setUserName(userName);
    settings.setUserGender(gender);
    settings.setUserAge(age);
    settings.setUserHeight(height);
    settings.setUserWeight(weight);
    saveBodyRecord();
  }

  public final void saveBodyRecord() {
    BodyRecord bodyRecord = new BodyRecord();
    bodyRecord.setGender(gender);
    bodyRecord.setAge(age);
    int userSize = settings.getUserStepSize();
    bodyRecord.setStepSize(userSize);
    bodyRecord.setHeight(height);
    bodyRecord.setWeight(weight);
    // Settings are already saved above; the device receives the record only when default unit mode
    // is on, otherwise nothing is sent.
    boolean isDefault = WeatherUtils.isDefaultUnitMode();
    if (isDefault) {
      BluetoothCommandManager.getInstance().sendUserInfo(bodyRecord);
    }
  }


  @Override
  public void start() {
    Log.e(LOG_TAG, "onLoadData: 首次加载数据");
    // Read before showUserInfo and before any picker opens, because both build their labels from
    // this flag.
    this.metric = settings.isBleMetricSystem();
    initValueLists();
    showUserInfo();
  }

  @Override
  public void selectAge() {
    // A stored age outside 10 to 100, e.g. 5 giving -5, opens the picker at index 0, the entry for
    // 10.
    int preIndex = age - minAge;
    int ageIndex = 0;
    if (preIndex >= 0 && preIndex <= ageCount - 1) {
      ageIndex = preIndex;
    }
    view.showAgePicker(ageValues, ageIndex);
  }

  @Override
  public void setAge(int ageIndex) {
    // An out-of-range index falls back to 0, i.e. age 10, instead of throwing.
    if (ageIndex < 0 || ageIndex > ageCount - 1) {
      ageIndex = 0;
    }
    String ageValue = ageValues[ageIndex];
    // The lists hold decimal text, so the chosen entry is parsed back to an int.
    age = Integer.valueOf(ageValue);
    view.showAge(ageValue);
  }

  @Override
  public void selectHeight() {
    int preIndex = height - heightBase;
    int heightIndex = 0;
    if (preIndex >= 0 && preIndex <= heightCount - 1) {
      heightIndex = preIndex;
    }
    final String[] countArrays;
    // Imperial labels are rebuilt on each call from the cm list, one per entry, so the chosen
    // index still maps straight to heightValues.
    if (!metric) {
      countArrays = new String[heightValues.length];
      for (int i = 0; i < countArrays.length; i++) {
        int cmValue = Integer.valueOf(heightValues[i]);
        double inches = WeatherUtils.centimetersToInches(cmValue);
        // Feet come from divideFloor cast to int and the remainder from inches % 12, e.g. 66.93
        // inches gives 5 feet and 6.93 left, which roundTo then trims.
        int feetCount = (int) MathUtil.divideFloor(inches, 12d);
        double rest = inches % 12d;
        rest = MathUtil.roundTo(rest, 1);
        countArrays[i] = feetCount + "' " + rest + "\"";
      }
    } else {
      countArrays = heightValues;
    }

    view.showHeightPicker(countArrays, heightIndex, metric);
  }

  @Override
  public void setHeight(int index) {
    if (index < 0 || index > heightCount - 1) {
      index = 0;
    }
    String heightValue = heightValues[index];
    // The stored height is always the cm value from heightValues; only the label is converted.
    height = Integer.valueOf(heightValue);
    String heightUnit;
    String heightLabel;
    if (!metric) {
      heightUnit = ResourceUtils.getString(R.string.unit_ft);
      double inches = WeatherUtils.centimetersToInches(height);
      double feet = MathUtil.divideFloor(inches, 12);
      double foot = inches % 12;
      foot = MathUtil.roundTo(foot, 1);
      heightLabel = (int) feet + "' " + foot + "\"" + "  " + heightUnit;
    } else {
      heightUnit = ResourceUtils.getString(R.string.unit_cm);
      heightLabel = height + " " + heightUnit;
    }
    view.showHeight(heightLabel);
  }

  @Override
  public void setGender(int gender) {
    this.gender = gender;
  }

  @Override
  public void selectWeight() {
    int preIndex = weight - weightBase;
    int weightIndex = 0;
    if (preIndex >= 0 && preIndex <= weightCount - 1) {
      weightIndex = preIndex;
    }
    final String[] countArrays;
    if (!metric) {
      // Pound labels are raw double text, one per kg entry, so the index still selects from
      // weightValues.
      countArrays = new String[weightValues.length];
      for (int i = 0; i < countArrays.length; i++) {
        int kgValue = Integer.valueOf(weightValues[i]);
        double pounds = WeatherUtils.kilogramsToPounds(kgValue);
        countArrays[i] = pounds + "";
      }
    } else {
      countArrays = weightValues;
    }
    view.showWeightPicker(countArrays, weightIndex, metric);
  }

  @Override
  public void setWeight(int index) {
    if (index < 0 || index > weightCount - 1) {
      index = 0;
    }
    String weightValue = weightValues[index];
    // weight stays in kg whatever the unit flag; only the label below uses pounds.
    weight = Integer.valueOf(weightValue);
    String weightUnit;
    String weightLabel;
    if (!metric) {
      weightUnit = ResourceUtils.getString(R.string.unit_lb);
      weightLabel = WeatherUtils.kilogramsToPounds(weight) + " " + weightUnit;
    } else {
      weightUnit = ResourceUtils.getString(R.string.unit_kg);
      weightLabel = weight + "" + "  " + weightUnit;
    }
    view.showWeight(weightLabel);
  }


  public final void showUserInfo() {
    userName = settings.getUserName();
    gender = settings.getUserGender();
    age = settings.getUserAge();
    height = settings.getUserHeight();
    weight = settings.getUserWeight();
    //单位切换显示，本地数据为公制单位

    String heightText;
    String weightText;
    // Gender outside 0 to 1 is shown as 0, but the field keeps its raw value, so saveUserInfo
    // writes it back unchanged.
    int shownGender = gender;
    if (shownGender < 0 || shownGender > 1) {
      shownGender = 0;
    }
    String ageText = "" + age;
    if (!metric) {
      String unit1 = ResourceUtils.getString(R.string.unit_ft);
      String unit2 = ResourceUtils.getString(R.string.unit_lb);
      double inches = WeatherUtils.centimetersToInches(height);
      double feet = MathUtil.divideFloor(inches, 12);
      // inches is reused: after feet are taken it holds only the remainder below 12.
      inches %= 12;
      inches = MathUtil.roundTo(inches, 1);
      double pounds = WeatherUtils.kilogramsToPounds(weight);
      heightText = ((int) feet) + "' " + inches + "\"" + "  " + unit1;
      weightText = pounds + "" + "  " + unit2;
    } else {
      String unit1 = ResourceUtils.getString(R.string.unit_cm);
      String unit2 = ResourceUtils.getString(R.string.unit_kg);
      heightText = height + " " + unit1;
      weightText = weight + " " + unit2;
    }
    view.showName(userName);
    view.showGender(shownGender);
    view.showAge(ageText);
    view.showHeight(heightText);
    view.showWeight(weightText);
  }


  public final void initValueLists() {
    // Weight is the longest list, so one loop over it fills all three, with length guards for the
    // shorter age and height lists.
    ageCount = 91;
    heightCount = 121;
    weightCount = 171;
    ageValues = new String[ageCount];
    heightValues = new String[heightCount];
    weightValues = new String[weightCount];
    for (int i = 0; i < weightValues.length; i++) {
      if (i < ageValues.length) {
        ageValues[i] = "" + (i + minAge);
      }
      if (i < heightValues.length) {
        heightValues[i] = "" + (i + heightBase);
      }
      weightValues[i] = "" + (i + weightBase);
    }
  }



  public final void loadAvatar() {
    String imgPath = settings.getUserPortraitPath();
    // On an empty path or a failed decode the method returns without calling the view, leaving
    // whatever portrait it already shows.
    if (ObjectUtils.isEmpty(imgPath)) {
      return;
    }
    Bitmap portrait = BitmapFactory.decodeFile(imgPath);
    if (ObjectUtils.isEmpty(portrait)) {
      return;
    }
    Bitmap roundImg = ImageCacheUtils.toRoundBitmap(portrait);
    view.showPortrait(roundImg);
  }
}
