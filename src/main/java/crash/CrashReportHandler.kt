/*
 * Acts as an uncaught-exception handler: it writes a crash event to the logs and rum features,
 * waits up to 100 ms for the core's executor to drain, flushes pending stack-trace reports, then
 * passes the exception to the handler it replaced. Absent features and leftover tasks are reported
 * through the internal logger.
 */
package crash

import logging.Audience

import logging.LogLevel

import messages.InternalMessage

import core.SdkCore

import state.GlobalState

import reports.StackTraceHelper

import android.content.Context

import com.launchdarkly.sdk.android.D_2

import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CrashReportHandler(
    val sdkCore: SdkCore,
    appContext: Context
) : Thread.UncaughtExceptionHandler {
    /**
     * Null unless the installer stores the handler this one replaced; when null, the crash is not
     * forwarded anywhere.
     */
    var previousHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Held weakly so the handler does not keep the context alive; it may already be cleared when a
     * crash arrives.
     */
    val appContextRef: WeakReference<Context> = WeakReference(appContext)

    override fun uncaughtException(t: Thread, e: Throwable) {
        // If the logs feature is absent, or the chain otherwise yields null, the unavailable-logs
        // notice is logged instead of the event.
        sdkCore.getFeature("logs")
            ?.write(
                newEvent = mapOf(
                    "threadName" to t.name,
                    "throwable" to e,
                    "timestamp" to System.currentTimeMillis(),
                    "message" to buildCrashMessage(e),
                    "type" to JVM_CRASH_NAME,
                    "loggerName" to CRASH_LOGGER_NAME
                )
            ) ?: sdkCore.internalLogger.log(
                LogLevel.INFO,
                Audience.USER,
                CrashMessage.LOGS_UNAVAILABLE
            )
        sdkCore.getFeature("rum")
            ?.write(
                newEvent = mapOf(
                    "type" to JVM_CRASH_NAME,
                    "throwable" to e,
                    "message" to buildCrashMessage(e)
                )
            ) ?: sdkCore.internalLogger.log(
            LogLevel.INFO,
            Audience.USER,
            CrashMessage.RUM_UNAVAILABLE
        )

        // Give queued tasks a bounded time to finish before the crash propagates
        val executor = sdkCore.executorProvider().executor() as? ThreadPoolExecutor
        // Only a ThreadPoolExecutor exposes task counts, so any other executor skips the wait
        // entirely.
        if (executor != null) {
            val logger = sdkCore.internalLogger
            val startNs = System.nanoTime()
            val timeoutNs = TimeUnit.MILLISECONDS.toNanos(MAX_WAITING_TIME_MS)
            val sleepMs = D_2.n(MAX_WAITING_TIME_MS, 0L, 10L)
            while (true) {
                // taskCount minus completedTaskCount counts tasks still queued or running; with 5
                // scheduled and 3 done, 2 remain and the loop sleeps.
                if (executor.taskCount - executor.completedTaskCount <= 0L) {
                    break
                }
                var interrupted = false
                try {
                    Thread.sleep(sleepMs)
                } catch (ie: InterruptedException) {
                    try {
                        // Restores the interrupt flag that sleep cleared so later code still sees
                        // it; the interrupted flag then ends the wait.
                        Thread.currentThread().interrupt()
                    } catch (se: SecurityException) {
                        logger.log(
                            LogLevel.ERROR,
                            Audience.MAINTAINER,
                            InternalMessage.INTERRUPT_FAILED,
                            se
                        )
                    }
                    interrupted = true
                } catch (iae: IllegalArgumentException) {
                    logger.log(
                        LogLevel.WARN,
                        Audience.MAINTAINER,
                        InternalMessage.INVALID_SLEEP_DURATION,
                        iae
                    )
                }
                // Polling continues until 100 ms have elapsed or an interrupt occurred; an
                // IllegalArgumentException from sleep does not stop it.
                if (System.nanoTime() - startNs < timeoutNs && !interrupted) {
                    continue
                }
                // Reaching here means time ran out or the thread was interrupted; the warning is
                // logged only if work is still pending.
                if (executor.taskCount - executor.completedTaskCount > 0L) {
                    sdkCore.internalLogger.log(
                        LogLevel.WARN,
                        Audience.USER,
                        CrashMessage.CRASH_IN_PROGRESS
                    )
                }
                break
            }
        }

        val appContext = appContextRef.get()
        if (appContext != null && GlobalState.currentInstance() != null) {
            StackTraceHelper.flushPendingReports(appContext, sdkCore.internalLogger)
        }

        previousHandler?.uncaughtException(t, e)
    }

    @Suppress("VariableNaming")
    companion object {

        private const val JVM_CRASH_NAME = "jvm_crash"
        private const val CRASH_LOGGER_NAME = "crash"
        private const val MAX_WAITING_TIME_MS = 100L

        /**
         * A null, empty or whitespace message falls back to the class name: an
         * IllegalStateException without message gives "Application crash detected:
         * java.lang.IllegalStateException"; anonymous or local classes have no canonicalName, so
         * simpleName is used.
         */
        fun buildCrashMessage(e: Throwable): String {
            val message = e.message
            return if (message.isNullOrBlank()) {
                "Application crash detected: ${e.javaClass.canonicalName ?: e.javaClass.simpleName}"
            } else {
                message
            }
        }
    }
}
