/*
 * Keeps the raw BloodFat record and converts each value from hundredths on every read, so the
 * chart sees the record's current values.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFat;

/**
 * One half-hour slot of the blood-fat chart: slot index and the four values in mmol/L.
 */
public class BloodFatChartItem {
    public final int index;
    public final BloodFat bloodFat;

    public BloodFatChartItem(int index, BloodFat bloodFat) {
        this.index = index;
        this.bloodFat = bloodFat;
    }

    public int getIndex() {
        return index;
    }

    public double getCholesterol() {
        // Two decimals after dividing by 100: a stored 523 reads as 5.23.
        return MathUtil.divide(bloodFat.getCholesterol(), 100.0, 2);
    }

    public double getTriglyceride() {
        return MathUtil.divide(bloodFat.getTriglyceride(), 100.0, 2);
    }

    public double getHighCholesterol() {
        return MathUtil.divide(bloodFat.getHighCholesterol(), 100.0, 2);
    }

    public double getLowCholesterol() {
        return MathUtil.divide(bloodFat.getLowCholesterol(), 100.0, 2);
    }
}
