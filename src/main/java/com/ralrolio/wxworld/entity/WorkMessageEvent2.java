package com.ralrolio.wxworld.entity;

import java.io.Serializable;

public class WorkMessageEvent2 implements Serializable {
    private String company;
    private String start_time;
    private String end_time;
    private String content;

    public WorkMessageEvent2(String company, String start_time, String end_time, String content) {
        this.company = company;
        this.start_time = start_time;
        this.end_time = end_time;
        this.content = content;
    }

    public String getCompany() {
        return company;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getContent() {
        return content;
    }
}
