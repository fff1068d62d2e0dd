/*
 * Retrofit endpoints for two hot-topic lists, resolved against the client's base URL. Each returns
 * one NewsHotListResponse as an RxJava Observable.
 */
package unnamed;

import com.ixrinex.running.bean.NewsHotListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface NewsApi {

    @GET("api/hotlist/zhihuHot")
    Observable<NewsHotListResponse> getZhihuHotList();

    @GET("api/hotlist/wbHot")
    Observable<NewsHotListResponse> getWeiboHotList();
}
