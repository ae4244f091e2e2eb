/*
 * Only kinds 16 and 17 are tested. Every other kind, 20 included, takes the login branch, so
 * target must be the class its kind expects or the cast throws ClassCastException.
 */
package common;

import app.catalog.TabViewHolder;
import app.player.VlcPlayer;

import com.belvevo.iptv.ui.login.LoginActivity;

/**
 * A posted step told apart by kind: 16 re-reads VlcPlayer's video size, 17 focuses the selected
 * catalog tab once it is bound, 20 focuses the login's TV field.
 */
public class Action implements Runnable {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((VlcPlayer) target).updateVideoSize();
        } else if (kind == 17) {
            ((TabViewHolder) target).itemView.requestFocus();
        } else {
            ((LoginActivity) target).getRootView().requestFocus();
        }
    }
}
