// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo (a listener argument; the stand-in navigation never produces one).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
