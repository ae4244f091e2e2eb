package focus

/** The login screen's name for RootFocusTracker. */
typealias FocusRequest = RootFocusTracker
