// Stand-in for AMap's marker Animation base class (values only; the stand-in map draws nothing).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    long duration;
    int repeatCount;
    Interpolator interpolator;

    public void setDuration(long duration) { this.duration = duration; }

    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }

    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
}
