// Stand-in for AMap search SDK's AMapException (error codes of the search service).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
