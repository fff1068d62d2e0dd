// Stand-in for the DouYin video SDK: the short-video settings.
package com.bytedance.android.dy.sdk.internal.awemeopen;

public class VideoInitConfig {
}
