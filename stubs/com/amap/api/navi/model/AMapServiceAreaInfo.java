// Stand-in for AMap navigation's AMapServiceAreaInfo (a listener argument; the stand-in navigation never produces one).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
