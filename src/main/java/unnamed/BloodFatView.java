package unnamed;

import com.ixrinex.data.bean.BloodFat;

/**
 * Display contract for a blood-fat screen: callers hand it BloodFat data, switch a loading
 * indicator on and off, show an error and pass an integer status.
 */
public interface BloodFatView extends BaseView {

    /**
     * 展示血脂
     *
     * @param bloodFat
     */
    void showBloodFat(BloodFat bloodFat);

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 错误提示
     */
    void showError();

    void showStatus(int status);


}
