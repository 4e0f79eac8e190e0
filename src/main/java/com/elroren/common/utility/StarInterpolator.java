package com.elroren.common.utility;

import android.view.animation.Interpolator;

/**
 * Pulse: rises from 0 to 1 at the midpoint and returns to 0 at the end.
 */
public class StarInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
