package tuples;

import model.ContentType;

/** One home tile kind: its content type, title string and icon drawable (a Triple of the three). */
public final class TileSpec {
    public final ContentType first;
    public final Integer second;
    public final Integer third;

    public TileSpec(ContentType first, Integer second, Integer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
