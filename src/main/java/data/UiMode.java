/*
 * Order matters: settings cycle by ordinal and index labels by it.
 */
package data;

/** The "ui_mode" setting: follow the device, or force the TV or the phone layout. */
public enum UiMode {
    AUTOMATIC,
    TELEVISION,
    PHONE;
}
