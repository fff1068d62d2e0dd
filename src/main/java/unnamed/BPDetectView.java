package unnamed;

/**
 * The blood-pressure detect screen as BPDetectPresenter drives it.
 */
public interface BPDetectView {

    void setPresenter(BPDetectFragmentPresenter presenter);

    void setSwitchChecked(boolean isChecked);

    void setIntervalText(String interval);

    void showIntervalPicker(String[] intervals, int initValue);
}
