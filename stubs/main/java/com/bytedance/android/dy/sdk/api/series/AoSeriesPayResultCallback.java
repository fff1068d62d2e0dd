// Stand-in for the DouYin video SDK: the result of a series pay dialog (no payment in this build).
package com.bytedance.android.dy.sdk.api.series;

public interface AoSeriesPayResultCallback {
}
