// Shrunk name of androidx.recyclerview.widget.RecyclerView.LayoutManager: H = getPosition(view), read from the real LayoutParams.
package u1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class D_2 {
    public static int H(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
