package unnamed;

/**
 * Calls from the profile screen to its presenter.
 */
public interface BodyMeasurePresenterBase {

    void start();

    void refresh();

    void setGender(int gender);

    void selectAge();

    void selectHeight();

    void selectWeight();

    void setAge(int index);

    void setHeight(int index);

    void setWeight(int index);
}
