/*
 * Screen operations the profile presenter calls: showing the portrait, the name and each body
 * value as text, and opening the pickers for age, height and weight.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The profile screen as BodyMeasurePresenter drives it.
 */
public interface BodyMeasureView {

    void setPresenter(BodyMeasurePresenterBase presenter);

    String getName();

    void showPortrait(Bitmap bitmap);

    void showName(String name);

    void showGender(int gender);

    void showAge(String age);

    void showHeight(String height);

    void showWeight(String weight);

    void showAgePicker(String[] list, int position);

    void showHeightPicker(String[] list, int max, boolean isMetric);

    void showWeightPicker(String[] list, int max, boolean isMetric);
}
