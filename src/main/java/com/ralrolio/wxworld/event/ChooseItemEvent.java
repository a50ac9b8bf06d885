package com.ralrolio.wxworld.event;

public class ChooseItemEvent {
    private String item;

    public ChooseItemEvent(String item, String id) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
