/*
 * Turns the children of a container tagged "rate" into clickable stars. Each star gets an id equal
 * to its index among the tagged children and plays a staggered scale animation. A click selects
 * that star and every star before it, then passes the 1-based rating to the listener.
 */
package com.elroren.common.utility;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.core.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class StarRatingController implements View.OnClickListener {
    public interface OnRatingListener {
        void onRatingChanged(int rate);
    }

    private final List<View> starViews = new ArrayList<>(5);
    private OnRatingListener listener;

    public StarRatingController(ViewGroup container, boolean selected) {
        int shiftAnimation = 0;
        int duration = 500;
        // Untagged children are skipped and not counted. With a label first and five stars after
        // it, the stars get ids 0 to 4 and animation delays of 0, 100, 200, 300 and 400 ms.
        for (int q = 0, n = container.getChildCount(); q < n; q++) {
            View star = container.getChildAt(q);
            Object tag = star.getTag();
            if (!"rate".equals(tag)) continue;

            if (star instanceof ImageView) {
                ImageView vw = (ImageView) star;
                vw.setImageResource(selected ? ResourceIds.starSelected : ResourceIds.starUnselected);
            }

            // This replaces any id from the layout, and onClick relies on it being the star's
            // index.
            star.setId(starViews.size());
            star.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            star.setSelected(false);
            star.setOnClickListener(this);

            starViews.add(star);
            scheduleAnimation(star, duration, shiftAnimation);
            shiftAnimation += 100;

        }
    }

    private void animateStar(final int duration, final View star) {
        // Grows the star to 1.5 times its size around its own center; the star shows as selected
        // only while the animation runs.
        ScaleAnimation scaler = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaler.setInterpolator(new StarInterpolator());
        scaler.setDuration(duration);
        scaler.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                star.setSelected(false);
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                star.setSelected(true);
            }
        });
        star.startAnimation(scaler);
    }

    private void scheduleAnimation(final View star, final int duration, final int shiftAnimation) {
        star.postDelayed(() -> animateStar(duration, star), shiftAnimation);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        for (int q = 0, n = starViews.size(); q < n; q++) {
            // Clearing comes first because ending a running animation fires onAnimationEnd, which
            // unselects the star, so the selection set next sticks. With id 2, stars 0 to 2 are
            // selected and the rating is 3.
            starViews.get(q).clearAnimation();
            starViews.get(q).setSelected(q <= id);
        }
        if (listener != null) {
            listener.onRatingChanged(id + 1);
        }
    }
}
