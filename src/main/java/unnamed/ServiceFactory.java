/*
 * Creates the share and WeChat API proxies. Each comes from a fresh Retrofit built on the shared
 * client, so callers should keep a returned proxy instead of asking again.
 */
package unnamed;

public class ServiceFactory {

    public static ServiceFactory instance;

    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    public ShareApi getShareApi() {
        return RetrofitClient.getInstance().getRetrofit("https://share.example/").create(ShareApi.class);
    }

    public WeChatApi getWeChatApi() {
        return RetrofitClient.getInstance().getRetrofit(ApiConfig.BASE_URL).create(WeChatApi.class);
    }
}
