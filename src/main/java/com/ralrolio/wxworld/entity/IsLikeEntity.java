/*
 * Holds one int, is_like, with no setter.
 */
package com.ralrolio.wxworld.entity;

public class IsLikeEntity {
    private int is_like;

    public int getIs_like() {
        return is_like;
    }
}
