package com.brivania.help_cat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hzbangbang.hzb";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from default config.
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String API_SECRET = "YOUR_API_SECRET";
}
