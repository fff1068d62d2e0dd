/*
 * Converts a File or URI to a URL by way of its URI, and any other value by way of its string
 * form; any failure yields null.
 */
package unnamed;

import java.io.File;
import java.net.URI;
import java.net.URL;

public class UrlConverter extends l1<URL> {
    private static final long serialVersionUID = 1L;

    @Override
    public URL convertInternal(Object value) {
        try {
            if (value instanceof File) {
                return ((File) value).toURI().toURL();
            } else if (value instanceof URI) {
                return ((URI) value).toURL();
            } else {
                return new URL(convertToStr(value));
            }
        } catch (Exception e) {
            // 忽略错误
        }

        return null;
    }
}
