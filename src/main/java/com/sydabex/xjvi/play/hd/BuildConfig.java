package com.sydabex.xjvi.play.hd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sydabex.xjvi.play.hd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xj_eyou_hd_vn";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
}
