package com.iflytek.cloud;

// Stand-in for the iFlytek speech SDK's recognizer (the app only declares fields of this type).
public class SpeechRecognizer {
}
