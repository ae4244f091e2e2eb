/*
 * One click listener shared by several adapters; kind chooses how target and payload are cast and
 * which callback gets the payload. Kind 0 passes a MediaItem to a ChannelAdapter's onItemClick.
 * Kinds 1 to 4 pass a home tile, an option, a profile or an episode to the owning adapter's
 * listener. The default kind passes a settings row on only when it is enabled.
 */
package app.catalog;

import support.ScreenMethodReference;

import android.view.View;

import app.player.control.ContentAdapter;
import app.player.control.OptionItem;
import app.home.HomeAdapter;
import app.home.HomeTile;
import series.EpisodeClickHandler;
import app.settings.SettingsActionRow;

import model.Episode;
import model.MediaItem;
import model.Profile;

/**
 * Constructor order is (target, kind, payload). The default kind swaps roles: target is the
 * SettingsActionRow and payload is the ContentAdapter.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public ClickDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // kind selects which adapter callback receives the clicked item.
    @Override
    public final void onClick(View it) {
        // If a kind is paired with the wrong target or payload classes, it fails with
        // ClassCastException when the view is clicked, not when the listener is built.
        switch (this.kind) {
            case 0:
                ((ChannelAdapter) this.target).onItemClick.invoke((MediaItem) this.payload);
                return;
            case 1:
                ((ScreenMethodReference) ((HomeAdapter) this.target).listener).invoke((HomeTile) this.payload);
                return;
            case 2:
                ((ScreenMethodReference) ((ContentAdapter) this.target).owner).invoke((OptionItem) this.payload);
                return;
            case 3:
                ((ScreenMethodReference) ((ContentAdapter) this.target).owner).invoke((Profile) this.payload);
                return;
            case 4:
                ((EpisodeClickHandler) ((ContentAdapter) this.target).owner).invoke((Episode) this.payload);
                return;
            default:
                SettingsActionRow item = (SettingsActionRow) this.target;
                // A click on a disabled row is taken with no callback.
                if (item.enabled) {
                    ((ScreenMethodReference) ((ContentAdapter) this.payload).owner).invoke(item);
                    return;
                }

                return;
        }
    }
}
