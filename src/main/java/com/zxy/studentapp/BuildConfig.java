package com.zxy.studentapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zxy.zhongwangyuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10007;
  public static final String VERSION_NAME = "1.0.7";
  public static final String FACEID = "";
  public static final String UMENGID = "";
  public static final boolean LOG_SWITCH = false;
  public static final String WECHATID = "YOUR_WECHAT_APP_ID";
}
