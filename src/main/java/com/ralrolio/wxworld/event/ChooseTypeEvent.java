package com.ralrolio.wxworld.event;

public class ChooseTypeEvent {
    private String item;
    private String id;

    public ChooseTypeEvent(String item, String id) {
        this.item = item;
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public String getId() {
        return id;
    }
}
