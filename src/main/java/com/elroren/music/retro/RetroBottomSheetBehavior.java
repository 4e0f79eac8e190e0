/*
 * Extends the Material bottom sheet behavior with a switch that stops the sheet from intercepting
 * touch events; swiping starts out enabled.
 */
package com.elroren.music.retro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class RetroBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Read on every intercept call, so a change takes effect with the next touch event without
     * re-attaching the behavior.
     */
    private boolean swipeEnabled = true;

    public RetroBottomSheetBehavior() {
        super();
    }


    public RetroBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }


    // Ignores touch events on the sheet while swiping is disabled.
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {

        if (!swipeEnabled)
            return false;

        // While enabled, the base behavior decides as usual.
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
