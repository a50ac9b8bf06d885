package com.ralrolio.wxworld.entity;

public class WorkMessageEvent extends WorkMessageEvent2 {
    private int position;
    private boolean isupdate;

    public WorkMessageEvent(String company, String start_time, String end_time, String content, int position, boolean isupdate) {
        super(company, start_time, end_time, content);
        this.position = position;
        this.isupdate = isupdate;
    }

    public int getPosition() {
        return position;
    }

    public boolean isIsupdate() {
        return isupdate;
    }
}
