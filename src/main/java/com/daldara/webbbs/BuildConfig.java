package com.daldara.webbbs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.daldara.webbbs";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "6.0.30";
  public static final int VERSION_CODE = 30;
}
