package app.catalog;

import androidx.recyclerview.widget.RecyclerView;

import recyclerview.FastScroller;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Kind 0 reports scroll-state changes to a CatalogActivity target; kind 1 updates a FastScroller
 * scrollbar target. Each handler ignores the other kind.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int scrollKind;
    public final Object target;

    public ScrollListener(int scrollKind, Object target) {
        this.scrollKind = scrollKind;
        this.target = target;
    }

    @Override // RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.scrollKind) {
            case 0: {
                Intrinsics.checkNotNullParameter(recyclerView, "view");
                // Only a nonzero new scroll state triggers onListScrolling; state 0 does nothing.
                if (newState != 0) {
                    CatalogActivity catalogActivity = (CatalogActivity) this.target;
                    catalogActivity.onListScrolling();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override // RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.scrollKind) {
            case 1:
                // Recomputes scrollbar visibility, thumb positions and thumb sizes from the scroll offsets.
                int horizontalScroll = recyclerView.computeHorizontalScrollOffset();
                int verticalScroll = recyclerView.computeVerticalScrollOffset();
                FastScroller scrollBar = (FastScroller) this.target;
                int verticalScrollRange = scrollBar.recyclerView.computeVerticalScrollRange();
                int verticalScrollExtent = scrollBar.recyclerViewHeight;
                int lengthThreshold = scrollBar.scrollbarMinimumRange;

                // A bar shows only when the content is larger than its extent and the extent
                // reaches the minimum range. This also keeps the range positive for the divisions
                // below.
                scrollBar.needVerticalScrollbar = verticalScrollRange - verticalScrollExtent > 0 && verticalScrollExtent >= lengthThreshold;

                int horizontalScrollRange = scrollBar.recyclerView.computeHorizontalScrollRange();
                int horizontalScrollExtent = scrollBar.recyclerViewWidth;
                scrollBar.needHorizontalScrollbar = horizontalScrollRange - horizontalScrollExtent > 0 && horizontalScrollExtent >= lengthThreshold;
                boolean vertBarVisible = scrollBar.needVerticalScrollbar;
                if (vertBarVisible || scrollBar.needHorizontalScrollbar) {
                    if (vertBarVisible) {
                        float f = verticalScrollExtent;
                        // Worked example: extent 400, range 1600, offset 600 gives position (200 +
                        // 600) * 400 / 1600 = 200.
                        scrollBar.verticalThumbCenterY = (int) ((f / 2.0f + verticalScroll) * f / verticalScrollRange);
                        // Thumb size is extent squared over range, capped at the extent. With the
                        // same numbers, 160000 / 1600 = 100.
                        scrollBar.verticalThumbHeight = Math.min(verticalScrollExtent, (verticalScrollExtent * verticalScrollExtent) / verticalScrollRange);
                    }

                    if (scrollBar.needHorizontalScrollbar) {
                        float horizontalOffset = horizontalScroll;
                        float extentRatio = horizontalOffset + (horizontalScrollExtent / 2.0f);
                        scrollBar.horizontalThumbCenterX = (int) (extentRatio * horizontalScrollExtent / horizontalScrollRange);
                        scrollBar.horizontalThumbWidth = Math.min(horizontalScrollExtent, (horizontalScrollExtent * horizontalScrollExtent) / horizontalScrollRange);
                    }
                    // setState(1) is called only when state is 0 or 1; other states are left as they
                    // are.
                    if (scrollBar.state == 0 || scrollBar.state == 1) {
                        scrollBar.setState(1);
                        return;
                    }
                    return;
                }
                // With neither bar shown, setState(0) runs unless state is already 0.
                if (scrollBar.state != 0) {
                    scrollBar.setState(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
