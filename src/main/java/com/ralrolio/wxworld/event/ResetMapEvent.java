package com.ralrolio.wxworld.event;

/**
 * 重置地图
 */
public class ResetMapEvent {
}
