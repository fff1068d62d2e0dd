// Stand-in for the DouYin video SDK: the series settings.
package com.bytedance.android.dy.sdk.internal.awemeopen.series;

public class SeriesInitConfig {
}
