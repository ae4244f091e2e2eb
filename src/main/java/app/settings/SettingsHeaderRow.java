/*
 * A settings row that carries only a section title, fixed at construction.
 */
package app.settings;

/** A section title in the settings list. */
public final class SettingsHeaderRow extends SettingsRow {
    public final String title;

    public SettingsHeaderRow(String title) {
        this.title = title;
    }
}
