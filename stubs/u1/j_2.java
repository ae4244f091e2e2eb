// Shrunk name of androidx.recyclerview.widget.FastScroller, which is package-private in the
// library: a plain stand-in with only the members app/catalog/ScrollListener's kind-1 branch uses.
// Nothing in the app creates one.
package u1;

import androidx.recyclerview.widget.RecyclerView;

public final class j_2 {
    /** Scrollbar minimum range. */
    public int a;
    /** Vertical thumb height. */
    public int k;
    /** Vertical thumb centre Y. */
    public int l;
    /** Horizontal thumb width. */
    public int n;
    /** Horizontal thumb centre X. */
    public int o;
    /** RecyclerView width. */
    public int q;
    /** RecyclerView height. */
    public int r;
    /** The RecyclerView the bars belong to. */
    public RecyclerView s;
    /** Whether the vertical bar is needed. */
    public boolean t;
    /** Whether the horizontal bar is needed. */
    public boolean u;
    /** State: 0 hidden, 1 visible, 2 dragging. */
    public int v;

    /** setState: records the state and redraws the RecyclerView. */
    public void f(int state) {
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
