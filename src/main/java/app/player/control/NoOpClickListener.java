/*
 * Click listener whose onClick does nothing, so any click is ignored.
 */
package app.player.control;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
