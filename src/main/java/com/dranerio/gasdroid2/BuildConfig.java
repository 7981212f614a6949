package com.dranerio.gasdroid2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranerio.gasdroid2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.17";
  public static final int VERSION_CODE = 36;
}
