// Shrunk name of androidx.recyclerview.widget.RecyclerView.OnScrollListener: the real class, handing its callbacks to a and b.
package u1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class G_2 extends RecyclerView.OnScrollListener {
    /** onScrollStateChanged. */
    public abstract void a(RecyclerView recyclerView, int newState);

    /** onScrolled. */
    public abstract void b(RecyclerView recyclerView, int dx, int dy);

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
