/*
 * Tests ScrollController on a RecyclerView. The controller's private trackView, thumbView and
 * headerView fields are read by reflection. Each test builds a 1000 x 1000 px list of 100 px rows
 * as the activity's content, lays it out and draws it. It then scrolls, or drags the thumb with
 * touch events sent through the list, and checks the overlays' position, visibility, alpha and
 * header text. Cases are the fade after a scroll, dragging in a linear list and in a three-column
 * grid, right-to-left placement, and a list too short to scroll.
 */
package sticky.header;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.retro.AppTestBase;
import com.elroren.music.retro.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class ScrollControllerTest extends AppTestBase {

    /** Rows of 100 px in a 1000 x 1000 px list; items read "Item n". */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderTextProvider {
        /**
         * Number of items. With 100 px rows, 10 or fewer fit in the 1000 px list and leave nothing
         * to scroll.
         */
        final int count;

        Adapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = new View(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public String getHeaderText(int position) {
            // The dragged-thumb header shows this text, so the tests can tell which position it
            // names.
            return "Item " + position;
        }
    }

    /**
     * list and scrollController are replaced on every show call; layout, overlay and touch act on
     * the latest ones.
     */
    private MainActivity activity;
    private RecyclerView list;
    private ScrollController scrollController;

    @Before
    public void setUp() {
        activity = startMain();
    }

    /**
     * Attaches the controller before the list becomes the content and is laid out, so the
     * controller is present for the first layout and draw.
     */
    private void show(int count, RecyclerView.LayoutManager layoutManager, int direction) {
        list = new RecyclerView(activity);
        list.setLayoutDirection(direction);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new Adapter(count));
        scrollController = new ScrollController(list);
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 1000));
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // Drawing into an offscreen bitmap adds the draw pass to measure and layout, as on screen.
        list.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
    }

    /**
     * T erases to View, so a field that is not a View fails here, while a wrong View subtype fails
     * at the caller's assignment.
     */
    private <T extends View> T overlay(String name) throws Exception {
        Field field = ScrollController.class.getDeclaredField(name);
        field.setAccessible(true);
        @SuppressWarnings("unchecked") T view = (T) field.get(scrollController);
        return view;
    }

    /**
     * Down time and event time are the same; the event is recycled once dispatched.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the thumb from the top to the middle of its track (952 px with a 48 px thumb). */
    private void dragThumbToMiddle() throws Exception {
        View thumb = overlay("thumbView");
        float x = thumb.getLeft() + thumb.getWidth() / 2f;
        // y 24 is the middle of the 48 px thumb resting at the top; moving 476 px takes it halfway
        // down the track.
        touch(MotionEvent.ACTION_DOWN, x, 24);
        touch(MotionEvent.ACTION_MOVE, x, 24 + 476);
        // A fresh layout and draw show the scroll position the drag asked for.
        layout();
    }

    @Test
    public void scrollingShowsBarAtEndEdgeAndHidesItAfterDelay() throws Exception {
        show(100, new LinearLayoutManager(activity), View.LAYOUT_DIRECTION_LTR);
        View track = overlay("trackView");
        View thumb = overlay("thumbView");
        // Left-to-right puts the track at the right edge. 100 rows of 100 px leave 9000 px to
        // scroll, so the thumb is visible.
        assertEquals(1000, track.getRight());
        assertEquals(View.VISIBLE, thumb.getVisibility());

        // The bar must still be opaque after idle(1499) and fully faded 300 later, which bounds
        // the hide delay plus fade.
        list.scrollBy(0, 300);
        idle(1499);
        assertEquals(1f, track.getAlpha(), 0f);
        idle(300);
        assertEquals(0f, track.getAlpha(), 0f);
        assertEquals(0f, thumb.getAlpha(), 0f);

        // A new scroll brings the track and thumb back to full alpha within 200, with the thumb
        // not moved sideways.
        list.scrollBy(0, 300);
        idle(200);
        assertEquals(1f, track.getAlpha(), 0f);
        assertEquals(1f, thumb.getAlpha(), 0f);
        assertEquals(0f, thumb.getTranslationX(), 0f);
    }

    @Test
    public void draggingThumbScrollsListAndShowsHeaderUntilLifted() throws Exception {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        show(100, layoutManager, View.LAYOUT_DIRECTION_LTR);
        TextView header = overlay("headerView");

        dragThumbToMiddle();
        idle(200);
        // 476 of 952 track px is half of the 9000 scrollable px: row 45 at the top.
        assertEquals(45, layoutManager.findFirstVisibleItemPosition());
        assertEquals("Item 45", header.getText().toString());
        assertEquals(1f, header.getAlpha(), 0f);

        // Lifting the finger ends the drag; 250 later the header must be fully transparent.
        touch(MotionEvent.ACTION_UP, 996, 500);
        idle(250);
        assertEquals(0f, header.getAlpha(), 0f);
    }

    @Test
    public void gridHeaderFollowsRows() throws Exception {
        // 99 items in 3 columns make 33 rows of 100 px.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        show(99, layoutManager, View.LAYOUT_DIRECTION_LTR);
        TextView header = overlay("headerView");

        dragThumbToMiddle();
        // 33 rows: half of the 2300 scrollable px is row 11, whose first item is 33.
        assertEquals(33, layoutManager.findFirstVisibleItemPosition());
        assertEquals("Item 33", header.getText().toString());
    }

    @Test
    public void rtlPutsBarOnLeftEdgeAndHeaderRightOfIt() throws Exception {
        show(100, new LinearLayoutManager(activity), View.LAYOUT_DIRECTION_RTL);
        View track = overlay("trackView");
        View thumb = overlay("thumbView");
        View header = overlay("headerView");
        // Right-to-left moves track and thumb to x 0; the header must start 8 px right of the
        // thumb, toward the content.
        assertEquals(0, track.getLeft());
        assertEquals(0, thumb.getLeft());
        assertEquals(thumb.getRight() + 8, header.getLeft());
    }

    @Test
    public void shortListShowsNoBar() throws Exception {
        // 10 rows exactly fill the 1000 px list, so all three overlays must be INVISIBLE rather
        // than shown.
        show(10, new LinearLayoutManager(activity), View.LAYOUT_DIRECTION_LTR);
        assertEquals(View.INVISIBLE, overlay("trackView").getVisibility());
        assertEquals(View.INVISIBLE, overlay("thumbView").getVisibility());
        assertEquals(View.INVISIBLE, overlay("headerView").getVisibility());
    }
}
