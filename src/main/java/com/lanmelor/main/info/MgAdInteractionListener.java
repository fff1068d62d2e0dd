package com.lanmelor.main.info;

/**
 * The host's listener for clicks on a feed ad.
 */
public interface MgAdInteractionListener {
}
