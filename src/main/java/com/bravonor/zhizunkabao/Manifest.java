/*
 * Holds the app's custom permission name as a string constant.
 */
package com.bravonor.zhizunkabao;

public final class Manifest {

 public static final class permission {

  /**
   * 自定义地权限
  */
  public static final String JPUSH_MESSAGE = "com.bravonor.zhizunkabao.permission.JPUSH_MESSAGE";
 }
}
