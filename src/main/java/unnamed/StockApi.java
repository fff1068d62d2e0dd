package unnamed;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StockApi {

    /** Quote lines for the comma-separated codes, e.g. list=sh600000,sz000001. */
    @GET("list={codes}")
    Observable<String> fetchQuotes(@Path(value = "codes", encoded = true) String codes);
}
