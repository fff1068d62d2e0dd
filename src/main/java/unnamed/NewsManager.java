/*
 * Fetches a hot-topic list from a web API and forwards the titles through
 * BluetoothCommandManager.sendNewsList. getInstance creates the shared manager on first use.
 * loadHotList chooses one of two endpoints by type, runs the request on an IO thread and handles
 * the reply on the Android main thread. A successful reply becomes a list of ListItems carrying
 * title and type; a failed one is only logged.
 */
package unnamed;

import com.ixrinex.running.bean.NewsHotListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsManager {

    public final String TAG = NewsManager.class.getSimpleName();

    public static NewsManager instance;
    public Disposable disposable;

    public static NewsManager getInstance() {
        if (instance == null) {
            instance = new NewsManager();
        }
        return instance;
    }

    public void loadHotList(final int type) {

        final String Host = "https://api.vvhan.com/";

        NewsApi api = RetrofitClient.getInstance().getRetrofit(Host).create(NewsApi.class);
        Observable<NewsHotListResponse> observable;
        // Type 1 selects the Zhihu list; any other value selects the Weibo list.
        if (type == 1) {
            observable = api.getZhihuHotList();
        } else {
            observable = api.getWeiboHotList();
        }
        // Keeps the latest subscription in disposable.
        disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotListResponse -> handleHotListResponse(type, hotListResponse), NewsManager::handleError);
    }

    private void handleHotListResponse(int type, NewsHotListResponse response) throws Exception {
        if (response.isSuccess()) {
            List<NewsHotListResponse.NewsHotListItem> data = response.getData();
            List<ListItem> items = new ArrayList<>();
            for (NewsHotListResponse.NewsHotListItem news : data) {
                ListItem item = new ListItem();
                // The item type is the request type minus one, so type 1 maps to 0 and type 2 maps
                // to 1.
                item.setType(type-1);
                item.setTitle(news.getTitle());
                items.add(item);
            }
            BluetoothCommandManager.getInstance().sendNewsList(items);
        } else {
            Logger.error(TAG, "获取微博热点失败！");
        }
    }

    public static void handleError(Throwable e) throws Exception {
    }
}
