// Stand-in for the DouYin video SDK: a page or layout setting it takes (nothing is played).
package com.bytedance.android.dy.sdk.api.feed;

public class FeedActivityConfig {
}
