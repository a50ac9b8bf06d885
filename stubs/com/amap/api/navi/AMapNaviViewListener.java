// Stand-in for AMap navigation's AMapNaviViewListener (the navigation view's back button).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    /** true = the app handles the back tap; false = the view cancels navigation (onNaviCancel). */
    boolean onNaviBackClick();

    void onNaviCancel();
}
