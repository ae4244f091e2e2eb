package app.profile;

import com.belvevo.iptv.ui.player.PlayerScreenCallbacks;

/** PlayerActivity's PlayerCallbacks under the name it uses: PlayerScreenCallbacks. */
public final class DelegatingCallback extends PlayerScreenCallbacks {
    public DelegatingCallback(int type, Object target) {
        super(type, target);
    }
}
