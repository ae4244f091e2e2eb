// Stand-in for libVLC's event base (org.videolan.libvlc.interfaces.AbstractVLCEvent): the event type.
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    protected AbstractVLCEvent(int type) {
        this.type = type;
    }
}
