/*
 * Fetches one page of series through SeriesInfoServer.requestPage. It hands the raw response text,
 * or the error text, to a LanmeLorShortInfoListener.
 */
package com.pelmebex.start.server;

import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.start.interfaces.LanmeLorShortInfoListener;

/**
 * One page of series from the series server. Arguments: page (cur), page size, context, listener.
 */
public class LanmeLorGetShortInfoServer implements LanmeLorShortServer {
    @Override
    public void run(Object... args) {
        // The casts and unboxing throw if the caller passes other types or nulls; args[2] is never
        // read.
        int cur = (Integer) args[0];
        int size = (Integer) args[1];
        LanmeLorShortInfoListener listener = (LanmeLorShortInfoListener) args[3];
        SeriesInfoServer.requestPage(cur, size, new IhttpCallBack() {
            @Override
            public void onSuccess(Object content, int tag, Object[] objects) {
                // The server's body is passed on unparsed.
                listener.onShortInfo(content.toString());
            }

            @Override
            public void onError(String error, int drawId, int tag, Object[] objects) {
                listener.onError(error);
            }
        });
    }
}
