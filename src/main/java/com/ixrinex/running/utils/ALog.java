/*
 * Adds nothing of its own, so ALog behaves exactly like Logger.
 */
package com.ixrinex.running.utils;

import unnamed.Logger;

public class ALog extends Logger {
}
