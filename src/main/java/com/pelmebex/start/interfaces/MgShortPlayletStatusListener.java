package com.pelmebex.start.interfaces;

/**
 * The host's listener for short-play status; kept on LanmeLorFeedVideoAD.
 */
public interface MgShortPlayletStatusListener {
}
