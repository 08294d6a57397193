package com.BelveZa;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.wijdaneCoupleTest";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comPEPELoveCalculatorCoupleTest";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "3.1";
}
