/*
 * Two portal kinds that profiles and playback credentials are tagged with.
 */
package model;

public enum PortalKind {
    XTREAM,
    M3U;
}
