/*
 * Request body backed by a string. Its content type appends the charset name to the media type,
 * its length is the byte count of the text in that charset, and writeTo sends the text through
 * IoUtils.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class TextRequestBody extends RequestBodyBase<TextRequestBody> implements RequestBody2 {

    public final String text;
    public final Charset charset;
    public final String mediaType;

    public TextRequestBody(String text) {
        // Takes the charset from the shared Config instance.
        this(text, Config.getInstance().getDefaultCharset());
    }

    public TextRequestBody(String text, Charset charset) {
        // The media type defaults to application/octet-stream.
        this(text, charset, "application/octet-stream");
    }

    public TextRequestBody(String text, Charset charset, String mediaType) {
        this.text = text;
        this.charset = charset;
        this.mediaType = mediaType;
    }

    @Override
    public String getContentType() {
        // For example, text/plain with UTF-8 gives "text/plain; charset=UTF-8".
        return mediaType + "; charset=" + charset.name();
    }

    @Override
    public long getContentLength() {
        // Null or empty text reports 0 without encoding anything.
        return TextUtils.isEmpty(text) ? 0 : IoUtils.getBytes(text, charset).length;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        IoUtils.write(output, text, charset);
    }

    @Override
    public String toString() {
        return text;
    }
}
