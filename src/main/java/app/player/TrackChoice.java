/*
 * Immutable remembered selection for one track type. PlayerController.selectTrack builds it and
 * applyTrackChoices reads it. equals and hashCode cover all three fields.
 */
package app.player;

import java.util.Objects;

/**
 * Remembered per-type track selection; matched by language first, then by
 * position.
 */
public final class TrackChoice {
    /**
     * Position in the track list when chosen; it is 0 when the chosen id was not found.
     */
    public final int index;
    /**
     * True when the selection was null, in which case the type is deselected without matching.
     */
    public final boolean disabled;
    public final String language;

    public TrackChoice(int index, String language, boolean disabled) {
        this.language = language;
        this.index = index;
        this.disabled = disabled;
    }

    @Override
    public final boolean equals(Object next) {
        if (this == next) {
            return true;
        }
        if (!(next instanceof TrackChoice)) {
            return false;
        }
        TrackChoice trackchoice = (TrackChoice)next;
        if (!Objects.equals(this.language, trackchoice.language)) {
            return false;
        }
        if (this.index != trackchoice.index) {
            return false;
        }
        if (this.disabled != trackchoice.disabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String language = this.language;
        int languageHash;
        if (language == null) {
            languageHash = 0;
        } else {
            languageHash = language.hashCode();
        }
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return (languageHash * 31 + this.index) * 31 + (this.disabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TrackChoice(language=" + this.language + ", index=" + this.index + ", disabled=" + this.disabled + ")";
    }
}
