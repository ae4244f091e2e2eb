/*
 * The queue is a plain mutable holder: items and index are public, and the paired getters and
 * setters all read or write the same two fields.
 */
package playback;

import java.util.Collections;
import java.util.List;

import model.MediaItem;

/** The items the player moves through (a channel list or a season) and the one playing, -1 for none. */
public class PlayerQueue {
    public List<MediaItem> items = Collections.emptyList();
    public int index = -1;

    /** Makes the item current; false when it is not in the queue. */
    public boolean select(MediaItem item) {
        for (int i = 0; i < items.size(); i++) {
            // Items are matched by id, not identity, so a separate copy of a queued item still
            // selects it; on a miss the index stays as it was.
            if (items.get(i).id.equals(item.id)) {
                index = i;
                return true;
            }
        }
        return false;
    }

    /** True when there is another item to move to. */
    public boolean isSeekable() {
        // A queue of one item, or none, has nowhere else to go.
        return items.size() > 1;
    }

    public List<MediaItem> getPlaylist() {
        return items;
    }

    public void setPlaylist(List<MediaItem> playlist) {
        // The index is not reset, so callers set it after replacing the items.
        items = playlist;
    }

    public int getCurrentIndex() {
        return index;
    }

    public void setCurrentIndex(int currentIndex) {
        index = currentIndex;
    }

    public int getPosition() {
        // Same value as getCurrentIndex.
        return index;
    }

    public void setPosition(int position) {
        index = position;
    }
}
