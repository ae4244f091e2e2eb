/*
 * An engine reports through a subclass of this type; the controller it serves is fixed at
 * construction and may be null.
 */
package engine

/**
 * What a playback engine reports to its controller (app.iptv.support.MultiAdapter's engine role):
 * ready, or an error with its code, [advance] skipping the reconnects.
 */
abstract class EngineCallback(@JvmField val controller: Any?) {
    abstract fun onEngineReady()

    abstract fun onEngineError(code: String, advance: Boolean)
}
