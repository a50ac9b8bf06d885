/*
 * Holds four strings, topleft, topRight, left and rigth, set together by the single constructor
 * and each readable or replaceable through its own getter and setter.
 */
package com.ralrolio.wxworld.event;

public class DragEvent {
    private String  topleft;
    private String topRight;
    private String left;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    /**
     * Reads the rigth field, which is declared further down after these accessors.
     */
    public String getRigth() {
        return rigth;
    }

    public void setRigth(String rigth) {
        this.rigth = rigth;
    }

    private String rigth;
    public String getTopleft() {
        return topleft;
    }

    public void setTopleft(String topleft) {
        this.topleft = topleft;
    }

    public String getTopRight() {
        return topRight;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    /**
     * The only constructor, so all four values are supplied at creation, null included.
     */
    public DragEvent(String topleft, String topRight, String left, String rigth) {
        this.topleft = topleft;
        this.topRight = topRight;
        this.left = left;
        this.rigth = rigth;
    }
}
