/*
 * Holds permission name strings as constants, grouped under a nested permission class.
 */
package com.zxy.studentapp;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zxy.zhongwangyuan.permission.JPUSH_MESSAGE";
    public static final String main = "com.zxy.zhongwangyuan.main";
  }
}
