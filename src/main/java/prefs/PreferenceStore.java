/*
 * Wraps one SharedPreferences file. The typed getters parse stored enum names and fall back to a
 * default. Resume entries go through three steps: isResumeKey filters them, decodeResume checks
 * and splits them, and toWatchEntry builds the entry; prefs and preferences are the same object.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.player.EngineType;

import data.UiMode;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import model.ContentType;
import model.WatchEntry;

import playback.AspectMode;

/**
 * One preferences file: kind 0 is the user data ("fivestar_user_data": settings, favourites,
 * resume positions), kind 1 the session ("fivestar_session": tokens, last profile).
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, int kind) {
        // Any kind other than 0 opens the session file.
        prefs = context.getSharedPreferences(kind == 0 ? "fivestar_user_data" : "fivestar_session",
            Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public UiMode getMode() {
        try {
            // A missing key, or a name that no constant has, makes valueOf throw, so both give
            // AUTOMATIC.
            return UiMode.valueOf(prefs.getString("ui_mode", ""));
        } catch (IllegalArgumentException e) {
            return UiMode.AUTOMATIC;
        }
    }

    public EngineType engineType() {
        try {
            return EngineType.valueOf(prefs.getString("player_engine", ""));
        } catch (IllegalArgumentException e) {
            return EngineType.EXOPLAYER;
        }
    }

    public EngineType playerSettings() {
        return engineType();
    }

    public AspectMode aspectMode() {
        try {
            return AspectMode.valueOf(prefs.getString("aspect_mode", ""));
        } catch (IllegalArgumentException e) {
            return AspectMode.FIT;
        }
    }

    public void setAspectMode(AspectMode mode) {
        // Stores the constant's name, which aspectMode reads back through valueOf; apply writes in
        // the background.
        prefs.edit().putString("aspect_mode", mode.name()).apply();
    }

    /** The favourite ids of a profile for one content type. */
    public Set<String> savedIds(String profileId, ContentType type) {
        // Profile p1 with type name T reads key fav:p1:T. The returned set must not be changed in
        // place; copy it before editing.
        Set<String> ids = prefs.getStringSet("fav:" + profileId + ":" + type.name(), null);
        return ids == null ? Collections.<String>emptySet() : ids;
    }

    /** "resume:<profile>:<TYPE>:<item id>"; the value is "pos|savedAt|dur|ext|logo|name". */
    public static String resumeKey(String profileId, String itemId, ContentType type) {
        return "resume:" + profileId + ":" + type.name() + ":" + itemId;
    }

    public static boolean isResumeKey(Map.Entry<String, ?> entry, String profileId) {
        // The trailing colon keeps profile p1 from matching p10's keys; non-string values are
        // dropped so decodeResume can cast.
        return entry.getKey().startsWith("resume:" + profileId + ":") && entry.getValue() instanceof String;
    }

    /** The key's type and item id followed by the value's six fields, or null when malformed. */
    public static String[] decodeResume(Map.Entry<String, ?> entry, PreferenceStore store) {
        // Limit 4 keeps colons inside the item id: resume:p1:T:a:b gives id a:b.
        String[] key = entry.getKey().split(":", 4);
        // Limit 6 keeps pipes inside the name and keeps trailing empty fields, so 10|20|30|||
        // still splits into six.
        String[] value = ((String) entry.getValue()).split("\\|", 6);
        if (key.length != 4 || value.length != 6) return null;
        try {
            // NumberFormatException is an IllegalArgumentException, so an unknown type and a bad
            // number both end in the catch.
            ContentType.valueOf(key[2]);
            Long.parseLong(value[0]);
            Long.parseLong(value[1]);
            Long.parseLong(value[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Output order: type, item id, pos, savedAt, dur, ext, logo, name.
        return new String[] {key[2], key[3], value[0], value[1], value[2], value[3], value[4], value[5]};
    }

    public static WatchEntry toWatchEntry(String[] fields) {
        // Expects decodeResume's array. An empty logo or ext becomes null, and the numbers are
        // passed as pos, dur, then savedAt.
        return new WatchEntry(fields[1], ContentType.valueOf(fields[0]), fields[7],
            fields[6].isEmpty() ? null : fields[6], fields[5].isEmpty() ? null : fields[5],
            Long.parseLong(fields[2]), Long.parseLong(fields[4]), Long.parseLong(fields[3]));
    }
}
