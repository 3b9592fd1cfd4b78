/*
 * Provides fixed crash-reporting log texts as String-returning functions, chosen by an integer
 * kind set in the private constructor.
 */
package crash

class CrashMessage private constructor(private val kind: Int) : () -> String {

    override fun invoke(): String {
        // Kinds other than 0 and 1, such as the 2 of CRASH_IN_PROGRESS, get the final text.
        return when (kind) {
            0 -> "Logs feature is not registered, won't report crash as log."
            1 -> "RUM feature is not registered, won't report crash as RUM event."
            else -> "Datadog SDK is in an unexpected state due to an ongoing crash. " +
                "Some events could be lost."
        }
    }

    companion object {
        val LOGS_UNAVAILABLE = CrashMessage(0)
        val RUM_UNAVAILABLE = CrashMessage(1)
        val CRASH_IN_PROGRESS = CrashMessage(2)
    }
}
