// Plain stand-in for androidx.recyclerview.widget.FastScroller, which is package-private in the
// library, with only the members app/catalog/ScrollListener's kind-1 branch uses.
// Nothing in the app creates one.
package recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScroller {
    /** Scrollbar minimum range. */
    public int scrollbarMinimumRange;
    /** Vertical thumb height. */
    public int verticalThumbHeight;
    /** Vertical thumb centre Y. */
    public int verticalThumbCenterY;
    /** Horizontal thumb width. */
    public int horizontalThumbWidth;
    /** Horizontal thumb centre X. */
    public int horizontalThumbCenterX;
    /** RecyclerView width. */
    public int recyclerViewWidth;
    /** RecyclerView height. */
    public int recyclerViewHeight;
    /** The RecyclerView the bars belong to. */
    public RecyclerView recyclerView;
    /** Whether the vertical bar is needed. */
    public boolean needVerticalScrollbar;
    /** Whether the horizontal bar is needed. */
    public boolean needHorizontalScrollbar;
    /** State: 0 hidden, 1 visible, 2 dragging. */
    public int state;

    /** Records the state and redraws the RecyclerView. */
    public void setState(int state) {
        // The library's setState also shows the bars, presses the thumb while dragging and
        // schedules their hiding; none of that happens here.
        this.state = state;
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }
}
