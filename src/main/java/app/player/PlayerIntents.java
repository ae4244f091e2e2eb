/*
 * Packs a playback request and its resume target into the extras PlayerActivity reads when it
 * starts. The resume type is stored as its enum name, or as a null extra when none is given, so
 * the reader has to turn it back with valueOf. use_queue is always true, so the player takes the
 * queue that was set beforehand.
 */
package app.player;

import android.content.Context;
import android.content.Intent;

import com.belvevo.iptv.ui.player.PlayerActivity;

import model.ContentType;
import model.PlaybackRequest;

/** Builds the intents that open the player. */
public final class PlayerIntents {
    /** The intent that opens the player on a request; the play queue is already set. */
    public static Intent forRequest(Context context, PlaybackRequest request, ContentType resumeType, String resumeId) {
        return new Intent(context, PlayerActivity.class)
            .putExtra("title", request.title)
            .putExtra("url", request.url)
            .putExtra("is_live", request.isLive)
            .putExtra("user_agent", request.referer)
            .putExtra("resume_type", resumeType == null ? null : resumeType.name())
            .putExtra("resume_id", resumeId)
            .putExtra("use_queue", true);
    }
}
