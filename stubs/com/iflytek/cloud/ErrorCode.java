package com.iflytek.cloud;

// Stand-in for the iFlytek speech SDK's error codes.
public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SPEECH = 10118;
    public static final int ERROR_NOT_INIT = 21001;
}
