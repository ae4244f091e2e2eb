package app.settings;


import app.settings.SettingsRow;
/** A section title in the settings list. */
public final class SettingsHeaderRow extends SettingsRow {
    public final String title;

    public SettingsHeaderRow(String title) {
        this.title = title;
    }
}
