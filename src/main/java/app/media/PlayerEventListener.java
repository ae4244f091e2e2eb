package app.media;

/** VlcPlayer's libVLC event listener under the name it uses: A0.b0_2 (kind 10). */
public final class PlayerEventListener extends A0.b0_2 {
    public PlayerEventListener(int kind, Object target) {
        super(kind, target);
    }
}
