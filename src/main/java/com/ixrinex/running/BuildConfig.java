package com.ixrinex.running;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrinex.bmwear";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xr_fit_google";
  public static final int VERSION_CODE = 24071600;
  public static final String VERSION_NAME = "V1.0.4";
}
