package app.settings;

/** A row of the settings list: a header or an action. */
public abstract class SettingsRow {
}
