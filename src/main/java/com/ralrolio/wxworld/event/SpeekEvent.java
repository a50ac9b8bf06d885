/*
 * Wraps one keywork string, set in the constructor and changeable through its setter.
 */
package com.ralrolio.wxworld.event;

public class SpeekEvent {
    private String keywork;

    public SpeekEvent(String keywork) {
        this.keywork = keywork;
    }

    public String getKeywork() {
        return keywork;
    }

    public void setKeywork(String keywork) {
        this.keywork = keywork;
    }
}
