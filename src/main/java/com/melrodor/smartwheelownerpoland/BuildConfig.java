package com.melrodor.smartwheelownerpoland;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melrodor.smartwheelowner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cn";
  public static final int VERSION_CODE = 10368;
  public static final String VERSION_NAME = "1.3.68";
  public static final String BASE_URL = "https://cn.app.example/groupapp";
  public static final String BASE_CHINA_URL = "https://cn.app.example/groupapp";
  public static final String BASE_USA_URL = "https://en.app.example/groupapp";
}
