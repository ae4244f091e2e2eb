package app.settings.logout;

/** A section title in the settings list. */
public final class LogoutHeaderRow extends LogoutRow {
    public final String title;

    public LogoutHeaderRow(String title) {
        this.title = title;
    }
}
