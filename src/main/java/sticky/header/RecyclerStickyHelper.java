/*
 * Adapts a RecyclerView to ScrollController.ViewHelper by treating its content as rows of equal
 * height, taken from the first attached child. Offset and range are estimated from that height,
 * the first visible row and the padding, and scrollTo maps an offset back to a row plus a pixel
 * offset. Header text comes from the adapter when it implements HeaderTextProvider, and scroll,
 * draw and touch events go to the given callbacks. Only a vertical LinearLayoutManager, grids
 * included, is handled; otherwise queries return -1, 0 or null and scrolling does nothing.
 */
package sticky.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerStickyHelper implements ScrollController.ViewHelper {
  /**
   * Scratch rectangle refilled by getFirstChildTop and getChildHeight on each call, so its
   * contents are only valid right after a fill.
   */
  private final Rect bounds = new Rect();
  private final RecyclerView recyclerView;

  public RecyclerStickyHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the adapter position of the first child.
   */
  private int getFirstChildPosition() {
    if (recyclerView.getChildCount() == 0) {
      return -1;
    }

    View firstChild = recyclerView.getChildAt(0);
    RecyclerView.LayoutManager layoutManager = getVerticalLayoutManager();
    if (layoutManager == null) {
      return -1;
    }

    return layoutManager.getPosition(firstChild);
  }

  /**
   * Returns the top of the first child (adjusted for its margins).
   */
  private int getFirstChildTop() {
    if (recyclerView.getChildCount() == 0) {
      return -1;
    }

    View childView = recyclerView.getChildAt(0);
    recyclerView.getDecoratedBoundsWithMargins(childView, bounds);
    return bounds.top;
  }

  /**
   * Returns the index of the first visible row.
   */
  private int getFirstVisibleRow() {
    int firstChildPosition = getFirstChildPosition();
    LinearLayoutManager layoutManager = getVerticalLayoutManager();
    if (layoutManager == null) {
      return -1;
    }

    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      // With a grid, this is the position divided by getSpanCount(). Example: position 7 with getSpanCount() == 3
      // gives row 2.
      return firstChildPosition / gridLayoutManager.getSpanCount();
    }

    // For a plain list each item is one row, and -1 from an empty view passes through unchanged.
    return firstChildPosition;
  }

  /**
   * Returns the estimated number of rows.
   */
  private int getRowCount() {
    RecyclerView.LayoutManager layoutManager = getVerticalLayoutManager();
    if (layoutManager == null) {
      return 0;
    }

    int itemCount = layoutManager.getItemCount();
    if (itemCount == 0) {
      return 0;
    }

    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      // Rounds up. Example: 10 items with getSpanCount() == 3 gives 9 / 3 + 1 = 4 rows.
      return (itemCount - 1) / gridLayoutManager.getSpanCount() + 1;
    }

    return itemCount;
  }

  /**
   * Returns the height of the first child (adjusted for its margins).
   */
  private int getChildHeight() {
    // Every row is assumed to match this height, so rows of differing height make the offset and
    // range estimates approximate.
    if (recyclerView.getChildCount() == 0) {
      return 0;
    }

    View childView = recyclerView.getChildAt(0);
    recyclerView.getDecoratedBoundsWithMargins(childView, bounds);
    return bounds.height();
  }

  private LinearLayoutManager getVerticalLayoutManager() {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      // A null here makes every caller fall back to -1, 0, null or no scroll.
      return null;
    }

    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
    if (linearLayoutManager.getOrientation() != RecyclerView.VERTICAL) {
      return null;
    }

    return linearLayoutManager;
  }

  private void scrollToRowWithOffset(int row, int offset) {
    LinearLayoutManager layoutManager = getVerticalLayoutManager();
    if (layoutManager == null) {
      return;
    }

    int position = row;
    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      // Maps a row back to the first item in it. Example: row 4 with getSpanCount() == 3 gives position 12.
      position = row * gridLayoutManager.getSpanCount();
    }
    // Example from scrollTo with top padding 10, row height 100 and translation 260: translation
    // becomes 250, row 2, offset 200 - 250 = -50, and -60 is passed here, with position 2 for a
    // list or 6 for three spans.
    layoutManager.scrollToPositionWithOffset(position, offset - recyclerView.getPaddingTop());
  }

  @Override
  public int getScrollOffset() {
    int row = getFirstVisibleRow();
    if (row == -1) {
      return 0;
    }

    int rowHeight = getChildHeight();
    int childTop = getFirstChildTop();
    // Example: top padding 10, row 2, row height 100 and first child top -40 give 10 + 200 + 40 =
    // 250 pixels scrolled.
    return recyclerView.getPaddingTop() + row * rowHeight - childTop;
  }

  @Override
  public String getHeaderText() {
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    if (!(adapter instanceof HeaderTextProvider)) {
      // Null when the adapter does not implement HeaderTextProvider or no child is attached;
      // otherwise the text for the first child's position.
      return null;
    }

    HeaderTextProvider headerTextProvider = (HeaderTextProvider) adapter;
    int position = getFirstChildPosition();
    if (position == -1) {
      return null;
    }

    return headerTextProvider.getHeaderText(position);
  }

  @Override
  public int getScrollRange() {
    int rowCount = getRowCount();
    if (rowCount == 0) {
      return 0;
    }

    int rowHeight = getChildHeight();
    if (rowHeight == 0) {
      return 0;
    }

    // Example: 4 rows of 100 with 10 pixels of padding above and below give a range of 420.
    return recyclerView.getPaddingTop() + rowCount * rowHeight + recyclerView.getPaddingBottom();
  }

  @Override
  public void addOnScrollChangedListener(final Runnable callback) {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Each call adds another listener that is never removed, so every registered callback runs
        // on each scroll.
        callback.run();
      }
    });
  }

  @Override
  public void addOnDrawListener(final Runnable callback) {
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw runs whenever the RecyclerView draws, before the item views, so
        // the callback runs on every frame drawn.
        callback.run();
      }
    });
  }

  @Override
  public void scrollTo(int translation) {
    recyclerView.stopScroll();

    translation -= recyclerView.getPaddingTop();
    int rowHeight = getChildHeight();
    // Math.max keeps a translation that falls within the top padding at row 0.
    int row = Math.max(0, translation / rowHeight);
    scrollToRowWithOffset(row, rowHeight * row - translation);
  }

  @Override
  public void addOnTouchEventListener(final Predicate<MotionEvent> listener) {
    recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true takes over the gesture, so its later events arrive at onTouchEvent, where
        // the result is ignored.
        return listener.test(e);
      }

      @Override
      public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        listener.test(e);
      }
    });
  }
}
