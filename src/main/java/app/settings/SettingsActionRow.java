/*
 * Holds one clickable settings entry as immutable data for the settings list.
 */
package app.settings;

/**
 * A clickable settings row: its title, an optional subtitle, its current value (detail), whether
 * it takes clicks, and what a click runs.
 */
public class SettingsActionRow extends SettingsRow {
    /**
     * All fields are final, so showing a changed value or state means building a new row.
     */
    public final String title;
    public final String subtitle;
    public final String detail;
    public final boolean enabled;
    public final Runnable action;

    public SettingsActionRow(String title, String subtitle, String detail, boolean enabled, Runnable action) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.enabled = enabled;
        this.action = action;
    }
}
