/*
 * Request body that sends either caller-supplied JSON text or a Gson serialisation of an object,
 * and advertises itself as JSON. The text constructor and the object constructor fill separate
 * fields, and writeTo picks one of them each time the body is written.
 */
package com.pelmebex.alib.http.body;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class GsonRequestBody<T> extends RequestBody {
    private String mText;
    private T mT;
    private Type mType;

    public GsonRequestBody(String text) {
        mText = text;
    }

    public GsonRequestBody(T t, Type type) {
        mT = t;
        mType = type;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Serialises on every write, so a body written twice is encoded twice. A non-empty mText
        // wins over mT, and without mType Gson uses the object's runtime class.
        Gson gson = new Gson();
        String value;
        if (TextUtils.isEmpty(mText)) {
            if (mType != null) {
                value = gson.toJson(mT, mType);
            } else {
                value = gson.toJson(mT);
            }
        } else {
            value = mText;
        }
        sink.writeString(value, Charset.defaultCharset());
    }
}
