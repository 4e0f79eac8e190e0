package sticky.header;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.retro.R;

/**
 * A fast-scroll bar for a RecyclerView: a track and a thumb along the end edge, and a header
 * beside the thumb showing the text of the first visible item while the thumb is dragged.
 */
public class ScrollController {

    /**
     * Reads and moves the list.
     */
    public interface ViewHelper {
        /** Pixels scrolled from the top, from 0 to getScrollRange() minus the view height. */
        int getScrollOffset();

        /** Full height of the content in pixels, or 0 when it cannot be told. */
        int getScrollRange();

        /** Text for the first visible item, or null. */
        String getHeaderText();

        void addOnScrollChangedListener(Runnable callback);

        void addOnDrawListener(Runnable callback);

        /** Scrolls so that getScrollOffset() becomes translation. */
        void scrollTo(int translation);

        /** The listener returns true to take the gesture. */
        void addOnTouchEventListener(Predicate<MotionEvent> listener);
    }

    /**
     * Shows and hides the bar (track and thumb) and the header.
     */
    public interface AnimationHelper {
        void showHeaders(View firstHeaderView, View secondHeaderView);

        void hideHeaders(View firstHeaderView, View secondHeaderView);

        boolean isHidingEnabled();

        int getHideDelayMillis();

        void showHeader(View headerView);

        void hideHeader(View headerView);
    }

    private final RecyclerView view;
    private final ViewHelper viewHelper;
    private final AnimationHelper animationHelper;
    private final View trackView;
    private final View thumbView;
    private final TextView headerView;
    private final int barWidth;
    private final int thumbHeight;
    private final int headerMargin;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animationHelper.hideHeaders(trackView, thumbView);
        }
    };

    private boolean dragging;
    /** Distance from the thumb's top to the finger when the drag started. */
    private float dragOffsetY;

    public ScrollController(RecyclerView view) {
        this.view = view;
        viewHelper = new RecyclerStickyHelper(view);
        animationHelper = new StickyHeaderAnimator(view);

        Context context = view.getContext();
        Resources res = context.getResources();
        barWidth = res.getDimensionPixelSize(R.dimen.scroll_bar_width);
        thumbHeight = res.getDimensionPixelSize(R.dimen.scroll_thumb_height);
        headerMargin = res.getDimensionPixelSize(R.dimen.scroll_header_margin);
        int headerSize = res.getDimensionPixelSize(R.dimen.scroll_header_size);

        trackView = new View(context);
        trackView.setBackgroundResource(R.drawable.scroll_track);
        thumbView = new View(context);
        thumbView.setBackgroundResource(R.drawable.scroll_thumb);
        headerView = new TextView(context);
        headerView.setBackgroundResource(R.drawable.scroll_header);
        headerView.setTextColor(ContextCompat.getColor(context, R.color.scroll_header_text));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(R.dimen.scroll_header_text_size));
        headerView.setGravity(Gravity.CENTER);
        headerView.setSingleLine(true);
        headerView.setMinWidth(headerSize);
        headerView.setMinHeight(headerSize);
        // The header shows only while the thumb is dragged.
        headerView.setAlpha(0);

        ViewGroupOverlay overlay = view.getOverlay();
        overlay.add(trackView);
        overlay.add(thumbView);
        overlay.add(headerView);

        viewHelper.addOnDrawListener(new Runnable() {
            @Override
            public void run() {
                placeViews();
            }
        });
        viewHelper.addOnScrollChangedListener(new Runnable() {
            @Override
            public void run() {
                animationHelper.showHeaders(trackView, thumbView);
                postHide();
            }
        });
        viewHelper.addOnTouchEventListener(new Predicate<MotionEvent>() {
            @Override
            public boolean test(MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    private void postHide() {
        view.removeCallbacks(hideRunnable);
        if (animationHelper.isHidingEnabled() && !dragging) {
            view.postDelayed(hideRunnable, animationHelper.getHideDelayMillis());
        }
    }

    /** Scrollable pixels; 0 or less when the content fits in the view. */
    private int getScrollable() {
        return viewHelper.getScrollRange() - view.getHeight();
    }

    private int getTrackLength() {
        // At least 1, so a view shorter than the thumb never divides by 0.
        return Math.max(1, view.getHeight() - thumbHeight);
    }

    private void placeViews() {
        int width = view.getWidth();
        int height = view.getHeight();
        int scrollable = getScrollable();
        // A list no taller than its view shows no bar.
        int visibility = scrollable > 0 ? View.VISIBLE : View.INVISIBLE;
        trackView.setVisibility(visibility);
        thumbView.setVisibility(visibility);
        headerView.setVisibility(visibility);
        if (scrollable <= 0) {
            return;
        }

        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int barLeft = rtl ? 0 : width - barWidth;
        trackView.layout(barLeft, 0, barLeft + barWidth, height);

        int trackLength = getTrackLength();
        long offset = viewHelper.getScrollOffset();
        int thumbTop = clamp((int) (offset * trackLength / scrollable), 0, trackLength);
        thumbView.layout(barLeft, thumbTop, barLeft + barWidth, thumbTop + thumbHeight);

        String text = viewHelper.getHeaderText();
        // Setting the same text again would redraw the list on every frame.
        if (!TextUtils.equals(text, headerView.getText())) {
            headerView.setText(text);
        }
        headerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int headerWidth = headerView.getMeasuredWidth();
        int headerHeight = headerView.getMeasuredHeight();
        int headerLeft = rtl ? barWidth + headerMargin : barLeft - headerMargin - headerWidth;
        int headerTop = clamp(thumbTop + (thumbHeight - headerHeight) / 2, 0,
                height - headerHeight);
        headerView.layout(headerLeft, headerTop, headerLeft + headerWidth,
                headerTop + headerHeight);
    }

    private boolean isOnThumb(float x, float y) {
        float left = thumbView.getLeft() + thumbView.getTranslationX();
        return thumbView.getVisibility() == View.VISIBLE
                && x >= left && x < left + thumbView.getWidth()
                && y >= thumbView.getTop() && y < thumbView.getBottom();
    }

    private boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnThumb(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                dragOffsetY = event.getY() - thumbView.getTop();
                view.removeCallbacks(hideRunnable);
                animationHelper.showHeaders(trackView, thumbView);
                animationHelper.showHeader(headerView);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                int trackLength = getTrackLength();
                int thumbTop = clamp(Math.round(event.getY() - dragOffsetY), 0, trackLength);
                // The thumb's share of the track is the list's share of its scrollable pixels.
                viewHelper.scrollTo((int) ((long) thumbTop * getScrollable() / trackLength));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                animationHelper.hideHeader(headerView);
                postHide();
                return true;
            default:
                return dragging;
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
