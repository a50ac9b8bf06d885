/*
 * Item with a title, an int imges, content, an id and a selectable flag. Three chained
 * constructors build it: the five-argument one calls the three-argument one, which calls the
 * two-argument one. Any field a shorter constructor skips stays at its default, e.g. new
 * ErrorTypeEntity("x", true) leaves id and content null and imges 0.
 */
package com.ralrolio.wxworld.entity;

public class ErrorTypeEntity {
    private String title;
    private int imges;
    private String content;
    private String id;
    private boolean select;

    public ErrorTypeEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public ErrorTypeEntity(String title, String id, boolean select) {
        this(title, select);
        this.id = id;
    }

    public ErrorTypeEntity(String title, int imges, String content, String id, boolean select) {
        this(title, id, select);
        this.imges = imges;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public int getImges() {
        return imges;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only select can change after construction; every other field is fixed.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
