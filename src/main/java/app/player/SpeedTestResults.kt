package app.player

// The speed probe's results under the names SpeedTester uses: the playback.Connection* classes.
typealias SpeedTestResult = playback.ConnectionStatus
typealias SpeedTestFailure = playback.ConnectionSingle
typealias SpeedTestSuccess = playback.ConnectionMultiple
