/*
 * A Runnable that applies one of three screen updates to the player activity: setting the info
 * line, setting it under an overlay message, or filling and showing the error panel. Each branch
 * reads the activity binding and throws if it is not yet initialised.
 */
package app.player.control;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.belvevo.iptv.ui.player.PlayerActivity;
import databinding.ActivityPlayerBinding;
import model.MediaItem;

/**
 * Updates the player UI; {@link #kind} selects which update runs.
 */
public final class PlayerUiUpdater implements Runnable {
    /**
     * 0 clears the overlay, sets the info line, hides the seek hint and reapplies the video
     * layout. 1 shows a resource string as the overlay and sets the info line. Any other value
     * takes the error branch.
     */
    public final int kind;

    public final PlayerActivity activity;

    /**
     * Info line text for kinds 0 and 1, and the last line of the error message otherwise.
     */
    public final String text;

    public PlayerUiUpdater(PlayerActivity playerActivity, String text, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerActivity activity = this.activity;
                PlayerActivity.setOverlayText(activity, null);
                ActivityPlayerBinding binding = activity.binding;
                if (binding == null) {
                    // This helper always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.infoText.setText(this.text);
                activity.hideSeekHint();
                activity.applyVideoLayout();
                return;

            case 1:
                PlayerActivity activity2 = this.activity;
                PlayerActivity.setOverlayText(activity2, activity2.getString(2131820862));
                ActivityPlayerBinding binding2 = activity2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.infoText.setText(this.text);
                return;

            default:
                // Shows the error panel with the current entry's name and the message.
                PlayerActivity activity3 = this.activity;
                PlayerActivity.setOverlayText(activity3, null);
                ActivityPlayerBinding binding3 = activity3.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is a resource string, a blank line, and then the entry name on its
                // own line when there is an entry with a non-null name, followed by text. With no
                // entry it is just the resource string, a blank line and text.
                StringBuilder sb = new StringBuilder();
                sb.append(activity3.getString(2131820635));
                sb.append("\n\n");
                MediaItem mediaItem = activity3.currentEntry;
                if (mediaItem != null) {
                    String entryName = mediaItem.name;
                    if (entryName != null) {
                        sb.append(entryName);
                        sb.append('\n');
                    }
                }
                sb.append(this.text);
                String message = sb.toString();
                Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
                binding3.errorText.setText(message);
                ActivityPlayerBinding binding4 = activity3.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.errorPanel.setVisibility(View.VISIBLE);
                ActivityPlayerBinding binding5 = activity3.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Moving focus to the error button lets key navigation act on it straight away.
                binding5.errorButton.requestFocus();
                return;
        }
    }
}
