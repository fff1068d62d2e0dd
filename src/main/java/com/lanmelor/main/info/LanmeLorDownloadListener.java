package com.lanmelor.main.info;

/**
 * The host's listener for app downloads a feed ad starts.
 */
public interface LanmeLorDownloadListener {
}
