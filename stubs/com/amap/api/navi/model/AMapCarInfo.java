// Stand-in for AMap navigation's AMapCarInfo (vehicle info the app hands to AMapNavi.setCarInfo).
package com.amap.api.navi.model;

public class AMapCarInfo {
}
