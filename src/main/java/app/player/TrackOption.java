/*
 * Immutable description of one track as an engine lists it, which PlayerController matches by id,
 * language and position. labelFor builds a display name from whatever is available. equals
 * compares all four fields.
 */
package app.player;

import java.util.Locale;
import java.util.Objects;

/** One selectable audio or subtitle track. */
public final class TrackOption {
    /**
     * When already true, applyTrackChoices makes no select call for this track.
     */
    public final boolean selected;
    /**
     * Compared with Objects.equals when recording a selection, so null matches only null.
     */
    public final String trackId;
    public final String label;
    public final String language;

    public TrackOption(String id, String label, String language, boolean selected) {
        this.trackId = id;
        this.label = label;
        this.language = language;
        this.selected = selected;
    }

    /** A track's label: its own, else its language, else its kind and number. */
    public static String labelFor(String language, String label, int index, TrackType kind) {
        // A blank label counts as missing.
        if (label != null && !label.trim().isEmpty()) return label;
        // "und" is excluded along with blank codes. Others are shown in the default locale, so
        // "fr" becomes "French" under an English default.
        if (language != null && !language.trim().isEmpty() && !"und".equals(language)) {
            return new Locale(language).getDisplayLanguage();
        }
        // Capitalised type name plus a 1-based number: SUBTITLE with index 0 gives "Subtitle 1".
        return kind.name().charAt(0) + kind.name().substring(1).toLowerCase(Locale.ROOT) + " " + (index + 1);
    }

    @Override
    public final boolean equals(Object next) {
        if (this == next) {
            return true;
        }
        if (!(next instanceof TrackOption)) {
            return false;
        }
        TrackOption trackOption = (TrackOption)next;
        String str = this.trackId;
        String other = trackOption.trackId;
        if (!Objects.equals(str, other)) {
            return false;
        }
        if (!Objects.equals(this.label, trackOption.label)) {
            return false;
        }
        if (!Objects.equals(this.language, trackOption.language)) {
            return false;
        }
        boolean selected = this.selected;
        boolean otherSelected = trackOption.selected;
        if (selected != otherSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (this.trackId.hashCode() * 31 + this.label.hashCode()) * 31;
        String language = this.language;
        int languageHash;
        if (language == null) {
            languageHash = 0;
        } else {
            languageHash = language.hashCode();
        }
        return (result + languageHash) * 31 + (this.selected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TrackOption(id=" + this.trackId + ", label=" + this.label + ", language=" + this.language + ", selected=" + this.selected + ")";
    }
}
