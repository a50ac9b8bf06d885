package com.ralrolio.wxworld.event;

/**
 * 初始化SDK
 */

public class InitSDKEvent {
}
