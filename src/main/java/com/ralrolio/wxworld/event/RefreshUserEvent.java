package com.ralrolio.wxworld.event;

/**
 * 刷新用户事件
 */
public class RefreshUserEvent {
}
