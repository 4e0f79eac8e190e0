/*
 * No-op AnimationListener, so a subclass such as the one in StarRatingController overrides only
 * the callbacks it needs.
 */
package com.elroren.common.utility;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
