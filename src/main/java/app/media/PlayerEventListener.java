package app.media;

import app.player.EngineEventListener;

/** VlcPlayer's libVLC event listener under the name it uses: EngineEventListener (kind 10). */
public final class PlayerEventListener extends EngineEventListener {
    public PlayerEventListener(int kind, Object target) {
        super(kind, target);
    }
}
