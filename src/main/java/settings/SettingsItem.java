package settings;

import app.settings.logout.LogoutActionRow;

/** The settings screen's name for LogoutActionRow. */
public final class SettingsItem extends LogoutActionRow {
    public SettingsItem(String title, String subtitle, String detail, boolean enabled, Runnable action) {
        super(title, subtitle, detail, enabled, action);
    }
}
