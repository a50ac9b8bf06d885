/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.ralrolio.wxworld;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.stone.dudufreightshipper.permission.JPUSH_MESSAGE";
  }
}
