package com.ralrolio.wxworld.event;

/**
 * 标记已读刷新消息列表事件
 */
public class MessageReadEvent {
}
