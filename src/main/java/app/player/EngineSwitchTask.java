package app.player;

/**
 * Posted to the main handler to open a replacement engine. kind 0 follows an engine fallback and
 * any other value follows a re-resolved URL. Both paths check stopped again when the task runs.
 */
public final class EngineSwitchTask implements Runnable {
    public final int kind;
    public final PlayerController controller;
    public final PlaybackEngine engine;

    public EngineSwitchTask(PlayerController playerController, PlaybackEngine engine, int kind) {
        this.kind = kind;
        this.controller = playerController;
        this.engine = engine;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PlaybackEngine playbackEngine = this.engine;
        PlayerController controller = this.controller;
        switch (i) {
            case 0:
                /* Don't follow up a fallback swap once the controller was released. */
                if (!controller.stopped) {
                    controller.openEngine(playbackEngine);
                    return;
                } else {
                    return;
                }

            default:
                break;
        }
        /* Opens the engine created after the URL was re-resolved,
         * unless the controller was released. */
        if (!controller.stopped) {
            controller.openEngine(playbackEngine);
            return;
        } else {
            return;
        }
    }
}
