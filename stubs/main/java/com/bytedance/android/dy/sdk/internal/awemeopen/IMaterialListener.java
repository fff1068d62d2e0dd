// Stand-in for the DouYin video SDK: the material fetch at start-up.
package com.bytedance.android.dy.sdk.internal.awemeopen;

public interface IMaterialListener {
    void onMaterialGetFail(String msg);

    void onMaterialGetSuccess();
}
