/*
 * Immutable bundle of what is needed to reach a portal: its kind, the portal string, a list of
 * PanelRoute entries, username and password, M3U and EPG URLs, an expiry and a user agent. equals
 * and hashCode cover all nine fields. toString prints only the kind, so none of the other values
 * appear in its string form.
 */
package model;

import helpers.ModelHelpers;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCredentials {
    public final PortalKind kind;
    public final String portal;
    public final List<PanelRoute> entries;
    public final String username;
    public final String password;
    public final String m3uUrl;
    public final String epgUrl;
    public final long expiresAt;
    public final String userAgent;

    public PlaybackCredentials(final PortalKind kind, final String portal, final List<PanelRoute> entries, final String username, final String password, final String m3uUrl, final String epgUrl, final long expiresAt, final String userAgent) {
        this.kind = kind;
        this.portal = portal;
        this.entries = entries;
        this.username = username;
        this.password = password;
        this.m3uUrl = m3uUrl;
        this.epgUrl = epgUrl;
        this.expiresAt = expiresAt;
        this.userAgent = userAgent;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackCredentials)) return false;
        final PlaybackCredentials other = (PlaybackCredentials) o;
        if (this.kind != other.kind) return false;
        if (!Intrinsics.areEqual(this.portal, other.portal)) return false;
        // Equality uses the list's own equals, so with standard List implementations the same
        // routes in a different order make two sets of credentials unequal.
        if (!Intrinsics.areEqual(this.entries, other.entries)) return false;
        if (!Intrinsics.areEqual(this.username, other.username)) return false;
        if (!Intrinsics.areEqual(this.password, other.password)) return false;
        if (!Intrinsics.areEqual(this.m3uUrl, other.m3uUrl)) return false;
        if (!Intrinsics.areEqual(this.epgUrl, other.epgUrl)) return false;
        if (this.expiresAt != other.expiresAt) return false;
        if (!Intrinsics.areEqual(this.userAgent, other.userAgent)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // The hash follows the order of equals: kind, portal and entries first, then username,
        // password, m3uUrl, epgUrl, expiresAt and userAgent, with a multiply by 31 at each step.
        final int hashCode = ((this.entries.hashCode() + ModelHelpers.mixHash(this.kind.hashCode() * 31, 31, this.portal)) * 31);
        // token here holds m3uUrl; further down, the local userAgent holds epgUrl and userId holds
        // the userAgent field.
        final String token = this.m3uUrl;
        int tHc;
        if (token == null) {
            tHc = 0;
        } else {
            tHc = token.hashCode();
        }
        final int m = ModelHelpers.mixHash(ModelHelpers.mixHash(hashCode, 31, this.username), 31, this.password);
        final String userAgent = this.epgUrl;
        int uaHc;
        if (userAgent == null) {
            uaHc = 0;
        } else {
            uaHc = userAgent.hashCode();
        }
        final long expiresAt = this.expiresAt;
        // m3uUrl's hash is computed above but added only here, after username and password are
        // mixed in, which keeps the field order of equals.
        final int n = (m + tHc) * 31;
        final String userId = this.userAgent;
        int uiHc;
        if (userId == null) {
            uiHc = 0;
        } else {
            uiHc = userId.hashCode();
        }
        final int n2 = (uaHc + n) * 31;
        return (n2 + (int) (expiresAt ^ (expiresAt >>> 32))) * 31 + uiHc;
    }
    @Override
    public final String toString() {
        // Only kind is printed; portal appears as a fixed placeholder, and no credential, URL or
        // route is included.
        return "PlaybackCredentials(kind=" + this.kind + ", portal=<redacted>)";
    }
}
