// Stand-in for AMap navigation's NaviType.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
