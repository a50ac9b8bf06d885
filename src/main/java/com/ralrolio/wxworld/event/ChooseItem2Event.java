package com.ralrolio.wxworld.event;

public class ChooseItem2Event {
    private String item;
    private String id;

    public ChooseItem2Event(String item, String id) {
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
