package com.pelmebex.shortplay;

/**
 * The host's user id source for the short-play pages.
 */
public interface MgspUidCallback {
}
