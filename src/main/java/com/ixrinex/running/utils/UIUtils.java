/*
 * Exposes everything ResourceUtils has under this package; it adds no members of its own.
 */
package com.ixrinex.running.utils;

import unnamed.ResourceUtils;

public class UIUtils extends ResourceUtils {
}
