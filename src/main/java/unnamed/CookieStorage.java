package unnamed;

import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Cookie 操作
 */
public interface CookieStorage {

    /**
     * 保存cookie
     *
     * @param uri     URI信息
     * @param cookie  HTTP Cookie信息类
     */
    void saveCookie(URI uri, HttpCookie cookie);

    /**
     * 拿到cookie
     *
     * @return cookie列表
     */
    List<HttpCookie> loadCookies(URI uri);

    /**
     * 空实现
     */
    CookieStorage EMPTY = new CookieStorage() {
        @Override
        public List<HttpCookie> loadCookies(URI uri) {
            return Collections.emptyList();
        }

        @Override
        public void saveCookie(URI uri, HttpCookie token) {
        }
    };
}
