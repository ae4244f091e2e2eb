package app.settings.logout;

/**
 * A clickable settings row: its title, an optional subtitle, its current value (detail), whether
 * it takes clicks, and what a click runs. Built under the name settings.SettingsItem.
 */
public class LogoutActionRow extends LogoutRow {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final boolean enabled;
    public final Runnable action;

    public LogoutActionRow(String title, String subtitle, String detail, boolean enabled, Runnable action) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.enabled = enabled;
        this.action = action;
    }
}
