package com.pelmebex.start.server;

import com.pelmebex.start.MgspSdk;
import com.pelmebex.start.interfaces.IhttpCallBack;

/**
 * Start-up: fetches the channel lists (kept in MgShortGlobal.customInfo). Arguments: context,
 * DouYin app id, MgShortInitSuccess (told when the fetch fails).
 */
public class MgShortInitServer implements LanmeLorShortServer {
    @Override
    public void run(Object... args) {
        MgspSdk.MgShortInitSuccess initSuccess = (MgspSdk.MgShortInitSuccess) args[2];
        SeriesInfoServer.requestCustomInfo(new IhttpCallBack() {
            @Override
            public void onSuccess(Object content, int tag, Object[] objects) {
            }

            @Override
            public void onError(String error, int drawId, int tag, Object[] objects) {
                initSuccess.onFailed();
            }
        });
    }
}
