/*
 * Animates a TextView's text size from start to end in sp over the given milliseconds, setting the
 * size on each animation frame.
 */
package com.elroren.music.ss.s21.util

import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView

fun TextView.startChangeSizeAnimation(start: Float, end: Float, duration: Long = 300) {
    ValueAnimator.ofFloat(start, end).apply {
        // The explicit this is needed because the duration parameter shadows the animator's
        // property.
        this.duration = duration
        addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }
        // This is the animator's start(), not the Float parameter named start.
        start()
    }
}
