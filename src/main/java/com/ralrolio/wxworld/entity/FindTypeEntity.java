/*
 * Immutable pair of a title and an int imsouces, both fixed by the constructor.
 */
package com.ralrolio.wxworld.entity;

public class FindTypeEntity {
    private String title;
    private int imsouces;

    public FindTypeEntity(String title, int imsouces) {
        this.title = title;
        this.imsouces = imsouces;
    }

    public String getTitle() {
        return title;
    }

    public int getImsouces() {
        return imsouces;
    }
}
