/*
 * Animates a sticky header for ScrollController: showHeader and hideHeader fade one view in and
 * out, while hideHeaders and showHeaders slide a pair of views off toward an edge and back. The
 * constructor's view serves only for layout direction and width; the views passed in are the ones
 * animated. Hiding stays enabled, with a delay of 1500 ms.
 */
package sticky.header;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class StickyHeaderAnimator implements ScrollController.AnimationHelper {
    private static final Interpolator fadeInInterpolator = new LinearOutSlowInInterpolator();
    private static final Interpolator fadeOutInterpolator = new FastOutLinearInInterpolator();
    private final View headerView;

    private boolean enabled = true;
    /**
     * Starts false, so the first showHeader animates and a hideHeader before any show does
     * nothing; the flag keeps repeated calls from restarting the fade.
     */
    private boolean shown;
    /**
     * True while the pair rests in place: showHeaders does nothing until hideHeaders has run, and
     * hideHeaders acts only once until the pair is shown again.
     */
    private boolean transitionIdle = true;

    public StickyHeaderAnimator(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void showHeader(View headerView) {
        if (shown) {
            return;
        }

        shown = true;
        headerView.animate().alpha(1).setDuration(150).start();
    }

    @Override
    public void hideHeaders(View firstHeaderView, View secondHeaderView) {
        if (!transitionIdle) {
            return;
        }

        transitionIdle = false;
        boolean rtl = headerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = Math.max(firstHeaderView.getWidth(), secondHeaderView.getWidth());
        float translation;
        // Slide out toward the edge the views are attached to
        if (rtl) {
            translation = firstHeaderView.getLeft() == 0 ? -width : 0;
        } else {
            // Example: left to right, widths 120 and 80, and a first view ending at the
            // container's right edge give a slide of 120; if it does not touch that edge,
            // translation 0 leaves a fade only.
            translation = firstHeaderView.getRight() == headerView.getWidth() ? width : 0;
        }
        firstHeaderView.animate().alpha(0).translationX(translation).setDuration(200)
                .setInterpolator(fadeOutInterpolator).start();
        secondHeaderView.animate().alpha(0).translationX(translation).setDuration(200)
                .setInterpolator(fadeOutInterpolator).start();
    }

    @Override
    public boolean isHidingEnabled() {
        return enabled;
    }

    @Override
    public void hideHeader(View headerView) {
        if (!shown) {
            return;
        }

        shown = false;
        headerView.animate().alpha(0).setDuration(200).start();
    }

    @Override
    public int getHideDelayMillis() {
        return 1500;
    }

    @Override
    public void showHeaders(View firstHeaderView, View secondHeaderView) {
        if (transitionIdle) {
            return;
        }

        transitionIdle = true;
        firstHeaderView.animate().alpha(1).translationX(0).setDuration(150)
                .setInterpolator(fadeInInterpolator).start();
        secondHeaderView.animate().alpha(1).translationX(0).setDuration(150)
                .setInterpolator(fadeInInterpolator).start();
    }
}
