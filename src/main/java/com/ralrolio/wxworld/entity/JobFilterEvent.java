/*
 * Immutable carrier of three filter strings, education, experience and type, set once by the
 * constructor and read through getters.
 */
package com.ralrolio.wxworld.entity;

public class JobFilterEvent {
    private String education;
    private String experience;
    private String type;

    public JobFilterEvent(String education, String money, String experience, String type) {
        this.education = education;
        this.experience = experience;
        this.type = type;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getType() {
        return type;
    }
}
