/*
 * Detects a stalled handler thread and reports it as an "Application Not Responding" error. run()
 * loops on a background thread: it posts an AnrProbe to the handler, then waits on the probe's
 * monitor for up to anrTimeoutMs. If the probe has not responded by then, it logs an ANRException
 * carrying the handler thread's stack trace, then waits until the probe is notified. Between
 * rounds it sleeps pollIntervalMs. The loop ends on interrupt, when stopped is set, or when the
 * handler rejects a post.
 */
package anr

import android.os.Handler
import app.dispatch.AnrErrorFlow
import app.dispatch.ErrorLoggerFactory
import com.datadog.android.rum.internal.anr.ANRException
import core.SdkCore
import state.StreamsViewModel
import state.ThreadState

class AnrWatchdog(
    @JvmField val sdkCore: SdkCore,
    @JvmField val handler: Handler
) : Runnable {

    @JvmField
    val anrTimeoutMs: Long = 5000

    @JvmField
    val pollIntervalMs: Long = 500

    @JvmField
    var stopped = false

    override fun run() {
        while (!Thread.interrupted()) {
            // stopped is checked once per round, so setting it ends the loop only after the
            // current wait and sleep finish.
            if (stopped) return
            try {
                val probe = AnrProbe()
                synchronized(probe) {
                    // Posting inside the synchronized block means the probe cannot notify before
                    // this thread starts waiting, because wait() releases the monitor only once it
                    // begins.
                    if (!handler.post(probe)) return
                    (probe as java.lang.Object).wait(anrTimeoutMs)

                    // Reached either after the full 5000 ms timeout or after an early notify; only
                    // the flag tells them apart.
                    if (!probe.responded) {
                        val errorLogger = ErrorLoggerFactory.get(sdkCore)
                        val anrException = ANRException().apply {
                            stackTrace = handler.looper.thread.stackTrace
                        }
                        StreamsViewModel.emptyAttributes()
                        errorLogger.addError(
                            "Application Not Responding",
                            AnrErrorFlow.SOURCE,
                            anrException,
                            ThreadState.EMPTY
                        )

                        // Block until the probe has run on the handler's thread
                        (probe as java.lang.Object).wait()
                    }
                }
                // With the 500 ms default, a healthy handler is probed about every half second
                // plus its response time.
                if (pollIntervalMs > 0) {
                    Thread.sleep(pollIntervalMs)
                }
            } catch (_: InterruptedException) {
                return
            }
        }
    }
}
