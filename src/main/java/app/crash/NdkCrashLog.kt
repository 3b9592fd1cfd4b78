package app.crash

/**
 * Simplified info about native crash.
 */
data class NdkCrashLog(
    /**
     * Number of signal.
     */
    val signal: Int,

    /**
     * Time of crash registration.
     */
    val timestamp: Long,

    /**
     * Human-readable name of signal.
     */
    val signalName: String,

    /**
     * Human-readable description of crash reason.
     */
    val message: String,

    /**
     * Stacktrace of the crash.
     */
    val stacktrace: String
)
