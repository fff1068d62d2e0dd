/*
 * deviceNotIsRing returns TemperatureUtils.supportsHr for the given function config, unchanged.
 */
package com.ixrinex.running.utils;

import unnamed.TemperatureUtils;

public class DeviceFunctionUtils {

    public static boolean deviceNotIsRing(int functionConfig1) {
        return TemperatureUtils.supportsHr(functionConfig1);
    }
}
