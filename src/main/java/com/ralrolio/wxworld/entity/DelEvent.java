/*
 * Holds a single int, posiont, fixed at construction with no setter.
 */
package com.ralrolio.wxworld.entity;

public class DelEvent {
    private int posiont;

    public DelEvent(int posiont) {
        this.posiont = posiont;
    }

    public int getPosiont() {
        return posiont;
    }
}
