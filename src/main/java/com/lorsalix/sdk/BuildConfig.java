package com.lorsalix.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.lorsalix.sdk";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 20L;
  public static final String VERSION_NAME = "1.1.20";
}
