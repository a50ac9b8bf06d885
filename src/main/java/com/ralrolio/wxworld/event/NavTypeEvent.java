package com.ralrolio.wxworld.event;

public class NavTypeEvent {
    private int type;

    public NavTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
