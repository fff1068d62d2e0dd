// Stand-in for the DouYin video SDK: a view it hands back (the stand-in makes none).
package com.bytedance.android.dy.sdk.api.series;

public interface ISeriesFeedLayout {
}
