/*
 * The views and their base paddings are fixed at construction and matched by position, so both
 * must list the views in the same order. Each inset pass pads the views from those stored bases,
 * never from their current padding.
 */
package insets;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

/**
 * Pads each view by its base padding plus the system bar and cutout insets (kind 4), so the
 * player's bars and panels stay clear of them; the base paddings come in the views' order.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final Iterable<View> views;
    public final int kind;
    public final List<Rect> basePaddings;

    public PaddingInsetsListener(Iterable<View> views, int kind, List<Rect> basePaddings) {
        this.views = views;
        this.kind = kind;
        this.basePaddings = basePaddings;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View root, WindowInsetsCompat insets) {
        // One Insets value covers both the system bars and the display cutout, side by side.
        Insets bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Iterator<View> it = views.iterator();
        for (int i = 0; it.hasNext(); i++) {
            // Adding to the stored base rather than the current padding keeps repeated inset
            // passes from stacking: a base top of 8px with a 24px status bar gives 32px every
            // time.
            Rect base = basePaddings.get(i);
            it.next().setPadding(base.left + bars.left, base.top + bars.top,
                    base.right + bars.right, base.bottom + bars.bottom);
        }
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
