// Stand-in for AMap's AMapLocationClientOption: keeps the location settings.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation, needAddress = true, mockEnable, wifiActiveScan;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }

    public AMapLocationClientOption setOnceLocation(boolean once) { this.onceLocation = once; return this; }

    public AMapLocationClientOption setNeedAddress(boolean need) { this.needAddress = need; return this; }

    /**
     * Only kept; the stub client never reads the mock, Wi-Fi scan or mode settings.
     */
    public AMapLocationClientOption setMockEnable(boolean enable) { this.mockEnable = enable; return this; }

    public AMapLocationClientOption setWifiActiveScan(boolean scan) { this.wifiActiveScan = scan; return this; }

    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
}
