/*
 * Callbacks a heart rate presenter uses to fill its screen: title and subtitle, record lists and
 * items, the max/min/average summary, a selected time and bpm pair, and an empty state.
 */
package unnamed;

import com.ixrinex.data.bean.HeartRate;

import java.util.ArrayList;
import java.util.List;

public interface HeartRateView extends BaseView2<HeartRatePresenter> {

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showHeartRates(List<HeartRate> records);

    void showItems(ArrayList<HeartRateItem> list);

    void showSummary(String max, String min, String avg);

    void showValuePair(String tvValueTime, String tvValueBpm);

    void showEmpty();
}
