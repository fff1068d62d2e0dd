package com.pelmebex.start.interfaces;

/**
 * A short-play series as the history and like lists show it.
 */
public interface ShortInfo {
    String shortName();

    String coverUrlHeight();
}
