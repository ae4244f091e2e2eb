/*
 * Holds what one home tile stands for: its content type and the resource ids of its title and
 * icon. The ids are boxed Integers, so a spec may carry null for either.
 */
package app.home;

import model.ContentType;

/** One home tile kind: its content type, title string and icon drawable. */
public final class TileSpec {
    public final ContentType type;
    public final Integer titleRes;
    public final Integer iconRes;

    public TileSpec(ContentType type, Integer titleRes, Integer iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
