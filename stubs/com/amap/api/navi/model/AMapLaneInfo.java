// Stand-in for AMap navigation's AMapLaneInfo (a listener argument; the stand-in navigation never produces one).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
