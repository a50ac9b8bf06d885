// Stand-in for AMap navigation's AMapNaviLocation (a listener argument; the stand-in navigation never produces one).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
