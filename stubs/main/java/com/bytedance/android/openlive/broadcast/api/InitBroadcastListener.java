// Stand-in for the DouYin open-live broadcast SDK: start-up result.
package com.bytedance.android.openlive.broadcast.api;

public interface InitBroadcastListener {
    void onInitializeSuccess();

    void onInitializeFail(String errorMsg);
}
