// Stand-in for AMap's marker AlphaAnimation.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    final float from, to;

    public AlphaAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
