package app.catalog;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Kind 0 reports scroll-state changes to a CatalogActivity target; kind 1 updates a u1.j_2
 * scrollbar target. Each handler ignores the other kind.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int scrollKind;
    public final Object target;

    public ScrollListener(int i, Object obj) {
        this.scrollKind = i;
        this.target = obj;
    }

    @Override // RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.scrollKind) {
            case 0: {
                Intrinsics.checkNotNullParameter(recyclerView, "view");
                // Only a nonzero new scroll state triggers onListScrolling; state 0 does nothing.
                if (i != 0) {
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
                u1.j_2 scrollBar = (u1.j_2) this.target;
                int verticalScrollRange = scrollBar.s.computeVerticalScrollRange();
                int verticalScrollExtent = scrollBar.r;
                int lengthThreshold = scrollBar.a;

                // A bar shows only when the content is larger than its extent and the extent
                // reaches the threshold a. This also keeps the range positive for the divisions
                // below.
                scrollBar.t = verticalScrollRange - verticalScrollExtent > 0 && verticalScrollExtent >= lengthThreshold;

                int horizontalScrollRange = scrollBar.s.computeHorizontalScrollRange();
                int horizontalScrollExtent = scrollBar.q;
                scrollBar.u = horizontalScrollRange - horizontalScrollExtent > 0 && horizontalScrollExtent >= lengthThreshold;
                boolean vertBarVisible = scrollBar.t;
                if (vertBarVisible || scrollBar.u) {
                    if (vertBarVisible) {
                        float f = verticalScrollExtent;
                        // Worked example: extent 400, range 1600, offset 600 gives position (200 +
                        // 600) * 400 / 1600 = 200.
                        scrollBar.l = (int) ((f / 2.0f + verticalScroll) * f / verticalScrollRange);
                        // Thumb size is extent squared over range, capped at the extent. With the
                        // same numbers, 160000 / 1600 = 100.
                        scrollBar.k = Math.min(verticalScrollExtent, (verticalScrollExtent * verticalScrollExtent) / verticalScrollRange);
                    }

                    if (scrollBar.u) {
                        float horizontalOffset = horizontalScroll;
                        float extentRatio = horizontalOffset + (horizontalScrollExtent / 2.0f);
                        scrollBar.o = (int) (extentRatio * horizontalScrollExtent / horizontalScrollRange);
                        scrollBar.n = Math.min(horizontalScrollExtent, (horizontalScrollExtent * horizontalScrollExtent) / horizontalScrollRange);
                    }
                    // f(1) is called only when v is 0 or 1; other values of v are left as they
                    // are.
                    if (scrollBar.v == 0 || scrollBar.v == 1) {
                        scrollBar.f(1);
                        return;
                    }
                    return;
                }
                // With neither bar shown, f(0) runs unless v is already 0.
                if (scrollBar.v != 0) {
                    scrollBar.f(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
