// Shrunk name of androidx.recyclerview.widget.RecyclerView.ViewHolder: the real class under this name.
package u1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class U_2 extends RecyclerView.ViewHolder {
    public U_2(View itemView) {
        super(itemView);
    }
}
