package unnamed;

import com.ixrinex.running.bean.ItemMoreDial;

import java.util.ArrayList;

/**
 * The dial store screen: the dials on offer, and the progress of a push.
 */
public interface MoreDialViewContract extends BaseView2<MoreDialPresenterContract> {
    void showDials(ArrayList<ItemMoreDial> data);

    void showProgress(int value, String text);

    void dismissProgress();
}
