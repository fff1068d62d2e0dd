package unnamed;

import com.ixrinex.running.bean.FinSearchListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StockApi {

    /** Quote lines for the comma-separated codes, e.g. list=sh600000,sz000001. */
    @GET("list={codes}")
    Observable<String> fetchQuotes(@Path(value = "codes", encoded = true) String codes);

    /** Instruments whose name or ticker matches the keyword, on the exchange, of the type (e.g. STOCK). */
    @GET("api/fin/stock/search")
    Observable<FinSearchListResponse> searchStock(@Query("token") String apiKey, @Query("search") String keyword,
                                                  @Query("exchange_code") String exchangeCode, @Query("type") String type);
}
