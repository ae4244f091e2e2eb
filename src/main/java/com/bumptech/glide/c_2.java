package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;

import app.player.TrackType;

import com.belvevo.iptv.ui.player.PlayerActivity;

import model.ContentType;
import model.PlaybackRequest;

/** The app's own helpers that sit under this package name. */
public final class c_2 {
    /** True while the update prompt is showing, so a second check does not open another. */
    public static boolean a;

    /** The intent that opens the player on a request; the play queue is already set. */
    public static Intent B(Context context, PlaybackRequest request, ContentType resumeType, String resumeId) {
        return new Intent(context, PlayerActivity.class)
            .putExtra("title", request.title)
            .putExtra("url", request.url)
            .putExtra("is_live", request.isLive)
            .putExtra("user_agent", request.referer)
            .putExtra("resume_type", resumeType == null ? null : resumeType.name())
            .putExtra("resume_id", resumeId)
            .putExtra("use_queue", true);
    }

    /** A track's label: its own, else its language, else its kind and number. */
    public static String E(String language, String label, int index, TrackType kind) {
        if (label != null && !label.trim().isEmpty()) return label;
        if (language != null && !language.trim().isEmpty() && !"und".equals(language)) {
            return new java.util.Locale(language).getDisplayLanguage();
        }
        return kind.name().charAt(0) + kind.name().substring(1).toLowerCase(java.util.Locale.ROOT) + " " + (index + 1);
    }
}
