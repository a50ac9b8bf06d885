// Stand-in for AMap's marker AnimationSet.
package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores children; AMap plays them together.
 */
public class AnimationSet extends Animation {
    final boolean shareInterpolator;
    final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) { animations.add(animation); }
}
