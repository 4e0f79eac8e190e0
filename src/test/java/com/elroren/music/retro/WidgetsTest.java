/*
 * Tests three widgets on a MainActivity started before each test: PeekingLinearLayoutManager's
 * item size in both orientations, RetroBottomSheetBehavior's swipe switch measured against the
 * stock BottomSheetBehavior, and the text-size animation of TextViewAnimatorKt. Views are sized by
 * forcing a 1000 x 1000 px layout, so each expected number can be worked out from that size and
 * the padding. The sheet test feeds the same down-and-drag gesture to each behavior and compares
 * what it intercepts.
 */
package com.elroren.music.retro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.ss.s21.util.TextViewAnimatorKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WidgetsTest extends AppTestBase {

    /**
     * A fresh activity for each test; every view below uses it as context, and dragSheet replaces
     * its content view.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = startMain();
    }

    /**
     * Measures at exactly 1000 px each way and places the view at the origin, so sizes in the
     * assertions follow from 1000 minus padding.
     */
    private static void layout(View view) {
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 1000, 1000);
    }

    /**
     * Builds a list with uneven padding (left 10, top 20, right 30, bottom 40) and five empty
     * items, lays it out, and returns the first child, whose size along the orientation is then
     * checked.
     */
    private View firstPeekingChild(int orientation) {
        RecyclerView list = new RecyclerView(activity);
        list.setPadding(10, 20, 30, 40);
        PeekingLinearLayoutManager layoutManager = new PeekingLinearLayoutManager(activity,
                Robolectric.buildAttributeSet().build(), 0, 0);
        layoutManager.setOrientation(orientation);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Plain views with no size of their own, so the measured item size must come from
                // the layout manager.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        layout(list);
        return list.getChildAt(0);
    }

    @Test
    public void peekingItemsTakeEightyPercentOfInnerSpace() {
        assertEquals(768, firstPeekingChild(LinearLayoutManager.HORIZONTAL).getWidth()); // 0.8 * (1000 - 10 - 30)
        assertEquals(752, firstPeekingChild(LinearLayoutManager.VERTICAL).getHeight()); // 0.8 * (1000 - 20 - 40)
    }

    /** Down on a collapsed 600 px sheet (peek 200) and a drag 100 px up: what the behavior intercepts. */
    private boolean[] dragSheet(BottomSheetBehavior<View> behavior) {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View sheet = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(1000, 600);
        params.setBehavior(behavior);
        behavior.setPeekHeight(200);
        parent.addView(sheet, params);
        // The coordinator becomes the activity's content, so it is attached to the window before
        // it is laid out.
        activity.setContentView(parent, new ViewGroup.LayoutParams(1000, 1000));
        layout(parent);

        long now = SystemClock.uptimeMillis();
        // The sheet's collapsed top is 1000 - 200 = 800, so the down at y 900 lands on it and the
        // move to y 800 drags it 100 px up.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 900, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 500, 800, 0);
        return new boolean[]{behavior.onInterceptTouchEvent(parent, sheet, down),
                behavior.onInterceptTouchEvent(parent, sheet, move)};
    }

    @Test
    public void bottomSheetTakesDragOnlyWithSwipeEnabled() {
        // The stock behavior must take the move. The default RetroBottomSheetBehavior must answer
        // both events exactly as the stock one does.
        boolean[] plain = dragSheet(new BottomSheetBehavior<>());
        assertTrue(plain[1]);
        assertArrayEquals(plain, dragSheet(new RetroBottomSheetBehavior<>()));

        RetroBottomSheetBehavior<View> disabled = new RetroBottomSheetBehavior<>();
        disabled.setSwipeEnabled(false);
        // With swipe turned off, neither the down nor the drag may be intercepted.
        assertArrayEquals(new boolean[]{false, false}, dragSheet(disabled));
    }

    @Test
    public void textSizeRunsFromStartToEndSp() {
        TextView text = new TextView(activity);
        // Animates from 10 to 30 sp over 300 ms; the bounds are converted to px because
        // getTextSize reports px.
        TextViewAnimatorKt.startChangeSizeAnimation(text, 10f, 30f, 300);
        float start = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, text.getResources().getDisplayMetrics());
        float end = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, text.getResources().getDisplayMetrics());

        // Each frame advances the clock by itself, so idling would run the whole animation.
        long midway = SystemClock.uptimeMillis() + 150;
        // Runs one task at a time until 150 ms, half the duration, have passed, so the size is
        // caught strictly between the bounds.
        while (SystemClock.uptimeMillis() < midway) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(text.getTextSize() > start && text.getTextSize() < end);
        // Another 300 ms is past the animation's end, so the size must have settled at 30 sp in
        // px, within 0.01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(end, text.getTextSize(), 0.01f);
    }
}
