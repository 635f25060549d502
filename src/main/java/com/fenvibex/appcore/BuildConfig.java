package com.fenvibex.appcore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvibex.appcore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "2.3.3";
  public static final String BASE_URL = "https://tv-service.example/";
  public static final boolean LOCAL_DATA = false;
}
