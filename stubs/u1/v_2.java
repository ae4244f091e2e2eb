// Shrunk name of androidx.recyclerview.widget.RecyclerView.Adapter: the real class, whose callbacks
// hand on to the shrunk names the app's adapters implement.
package u1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class v_2 extends RecyclerView.Adapter<U_2> {
    /** getItemCount. */
    public abstract int a();

    /** getItemViewType; 0 unless overridden, as in the real class. */
    public int c(int position) {
        return 0;
    }

    /** onBindViewHolder. */
    public abstract void f(U_2 holder, int position);

    /** onCreateViewHolder. */
    public abstract U_2 g(ViewGroup parent, int viewType);

    /** notifyDataSetChanged. */
    public final void d() {
        notifyDataSetChanged();
    }

    /** notifyItemChanged. */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(U_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final U_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }
}
