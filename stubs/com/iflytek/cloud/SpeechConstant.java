package com.iflytek.cloud;

// Stand-in for the iFlytek speech SDK's parameter constants.
public class SpeechConstant {
    public static final String TYPE_CLOUD = "cloud";
}
