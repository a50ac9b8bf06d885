/*
 * Holds data binding property ids; _all, id 0, refreshes every bound property.
 */
package com.ralrolio.wxworld;

public class BR {
  public static final int _all = 0;
}
