/*
 * Generic base for paged lists holding one data list of T; subclasses fix T to their item type and
 * getData() returns that list itself.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class PageBean<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
