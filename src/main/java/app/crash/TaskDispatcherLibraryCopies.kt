// Library members merged into TaskDispatcher that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.crash

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Process
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.work.CoroutineWorker
import c2.t_2
import callbacks.GetAuthUser
import com.google.android.material.carousel.CarouselLayoutManager
import com.launchdarkly.sdk.android.E_2
import com.launchdarkly.sdk.android.n_2
import com.onesignal.core.internal.application.impl.ApplicationService
import compat.CompatWrapper
import deferred.LazyValue
import delegates.FakeDelegate2
import errors.IteratorErrors
import events.DelayedEvent
import eventsource.FakeWorker
import eventsource.ReadyState
import app.util.AppHelpers
import holders.FakeHolder
import host.AppComponent
import host.FakeOwner
import keyboard.KeyboardTask
import keyboard.SoftKeyboardController
import logging.LogLevel
import logging.LogTarget
import playback.SurfaceListener
import screen.StreamsViewModel
import semantics.SuspendState0
import session.AssignmentHost
import sources.FakeSource
import storage.LocalStoreHelper
import textinput.FakeDelegate
import textinput.KeyboardCommand
import java.util.ArrayDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * The branches of [TaskDispatcher] that copy library code, kept under their original kinds.
 */
class TaskDispatcherLibraryCopies : Runnable {
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val verifier = target as NativeCrashLoader
                // restores the last persisted state from the native crash directory
                val dataDir = verifier.crashDirectory
                val logger = verifier.internalLogger
                // Nothing is read or cleared when the directory check fails; clearCrashData is
                // reached only through the finally below.
                if (LocalStoreHelper.existsSafe(dataDir, logger)) {
                    try {
                        val crashFiles = LocalStoreHelper.listFilesSafe(dataDir, logger)
                        if (crashFiles != null) {
                            for (file in crashFiles) {
                                // Entries whose name is null are skipped, and names other than the
                                // four below are ignored.
                                val fileName = file.name ?: continue
                                when (fileName) {
                                    "network_information" -> {
                                        val bytes = verifier.fileReader.readBytes(file)
                                        // An empty file leaves the stored value null rather than
                                        // passing an empty string to the deserializer.
                                        val content = if (bytes.isEmpty()) null else String(bytes, Charsets.UTF_8)
                                        verifier.lastNetworkInfo =
                                            content?.let { verifier.networkInfoDeserializer.deserialize(it) }
                                    }
                                    "last_view_event" -> {
                                        val content = verifier.readFileContent(file, verifier.viewEventFileReader)
                                        verifier.lastViewEvent =
                                            content?.let { verifier.viewEventDeserializer.deserialize(it) }
                                    }
                                    "user_information" -> {
                                        val bytes = verifier.fileReader.readBytes(file)
                                        val content = if (bytes.isEmpty()) null else String(bytes, Charsets.UTF_8)
                                        verifier.lastUserInfo =
                                            content?.let { verifier.userInfoDeserializer.deserialize(it) }
                                    }
                                    "crash_log" -> {
                                        val content = LocalStoreHelper.readTextSafe(file, logger)
                                        verifier.lastNdkCrashLog =
                                            content?.let { verifier.ndkCrashLogDeserializer.deserialize(it) }
                                    }
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        AppHelpers.log(
                            verifier.internalLogger,
                            LogLevel.ERROR,
                            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                            { "Unable to read the native crash directory" },
                            e
                        )
                    } finally {
                        // Runs whether the reads succeed or throw, so stored crash data is cleared
                        // once this pass has tried to restore it.
                        verifier.clearCrashData()
                    }
                }
            }
            1 -> {
                val runnerA = target as AssignmentHost
                // Decrements the count and stores it before any check. For example, 1 becomes 0
                // and triggers onRelease, while 0 becomes -1 and throws with message "-1".
                val remaining = runnerA.referenceCount - 1
                runnerA.referenceCount = remaining
                if (remaining <= 0) {
                    if (remaining >= 0) {
                        runnerA.releaseCallback.onRelease()
                    } else {
                        throw IllegalStateException(runnerA.referenceCount.toString())
                    }
                }
            }
            2 -> {
                val clazzA = target as SphericalGLSurfaceView
                // The video surface is detached from each listener's player only when H is set,
                // and that happens before G and H are released.
                clazzA.H?.let {
                    for (obj in clazzA.A) {
                        (obj as SurfaceListener).player.setVideoSurface(null)
                    }
                }
                clazzA.G?.release()
                clazzA.H?.release()
                // Nulling both after release makes a second run a no-op, because release is only
                // called through the safe calls above.
                clazzA.G = null
                clazzA.H = null
            }
            3 -> {
                val holder = target as AndroidComposeView
                holder.T0 = false
                val lastEvent = holder.N0_3!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT, so the stored event is handed to E only
                // when it is a hover-exit; any other action throws.
                if (lastEvent.actionMasked == 10) {
                    holder.E(lastEvent)
                } else {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
            4 -> {
                val worker = target as SuspendState0
                Trace.beginSection("measureAndLayout")
                // Each trace section sits in its own try/finally, so beginSection and endSection
                // stay paired even when the traced call throws.
                try {
                    val nodes = worker.view
                    nodes.r(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    worker.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both steps finish; if either one throws, the flag stays true.
                worker.checkingForSemanticsChanges = false
            }
            5 -> {
                val holder = target as FakeHolder
                // persists the queued values to the preferences
                val threadLock = holder.fourth as ArrayDeque<String>
                // The deque itself is used as the monitor, so the loop below iterates while
                // holding that lock.
                synchronized(threadLock) {
                    (holder.first as SharedPreferences).edit().putString(
                        holder.second as String,
                        buildString {
                            for (value in holder.fourth as ArrayDeque<String>) {
                                append(value)
                                // Every value is followed by the separator, including the last
                                // one. For example, ["a","b"] with "," is stored as "a,b,".
                                append(holder.third as String)
                            }
                        }
                    ).commit()
                }
            }
            6 -> {
                val callback = target as IntentBindRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + callback.intent.action + " finishing.")
                callback.taskSource.c(null)
            }
            9 -> {
                val vm = target as StreamsViewModel
                vm.onEvent(DelayedEvent())
            }
            10 -> {
                val delegate = target as RippleHostView
                RippleHostView.a(delegate)
            }
            11 -> {
                val holder = target as FakeHolder
                // A position is reported only while a non-null player is playing, and only if a
                // listener is present.
                val player = holder.second as MediaPlayer?
                if (player != null && player.isPlaying) {
                    val listener = holder.third as GetAuthUser?
                    listener?.onPositionChanged(player.currentPosition)
                }
            }
            12 -> {
                val tab = target as FakeDelegate
                // Cleared first, so a command queued while this run is in progress can schedule a
                // new runnable.
                tab.pendingRunnable = null
                val restartInput = Ref.ObjectRef<Boolean?>()
                val showKeyboard = Ref.ObjectRef<Boolean?>()
                val manager = tab.commandQueue
                val size = manager.size
                // folds the queued commands into one input restart and one keyboard visibility change
                if (size > 0) {
                    var index = 0
                    // Later commands override earlier ones. Ordinal 0 sets both flags true and
                    // ordinal 1 sets both false. Ordinals 2 and 3 change only the keyboard flag,
                    // and only when the restart flag is not false. For example, [1, ShowKeyboard]
                    // leaves the keyboard hidden, while [ShowKeyboard] alone shows it and leaves
                    // restartInput null.
                    do {
                        val tabManager = manager.content[index] as KeyboardCommand
                        when (tabManager.ordinal) {
                            0 -> {
                                showKeyboard.element = true
                                restartInput.element = true
                            }
                            1 -> {
                                showKeyboard.element = false
                                restartInput.element = false
                            }
                            2, 3 -> {
                                if (restartInput.element != false) {
                                    showKeyboard.element = tabManager == KeyboardCommand.ShowKeyboard
                                }
                            }
                        }
                    } while (++index < size)
                }
                // The queue is emptied even when it held no commands.
                manager.clear()
                val imiHost = tab.inputMethodHost
                // When the restart flag is true, input is restarted before the keyboard is shown
                // or hidden.
                if (restartInput.element == true) {
                    val adaptiveCallback = imiHost.inputMethodManager as LazyValue<InputMethodManager>
                    adaptiveCallback.value.restartInput(imiHost.view as View)
                }
                val openKbn = showKeyboard.element
                if (openKbn != null) {
                    if (openKbn) {
                        ((imiHost.keyboardHolder as CompatWrapper).controller as SoftKeyboardController).show()
                    } else {
                        ((imiHost.keyboardHolder as CompatWrapper).controller as SoftKeyboardController).hide()
                    }
                }
                // When the restart flag is false, the restart comes after the visibility change;
                // when it is null, no restart happens.
                if (restartInput.element == false) {
                    (imiHost.inputMethodManager as LazyValue<InputMethodManager>).value.restartInput(imiHost.view as View)
                }
            }
            13 -> {
                val watcher = target as FakeWorker
                // The same counter is passed to every connect call and is read by waitBeforeRetry
                // to compute the delay before the next attempt.
                val async = AtomicLong()
                var attempt = 0
                try {
                    // The loop ends only when the thread is interrupted or the ready state becomes
                    // SHUTDOWN, so connect returning normally leads straight into another attempt.
                    while (!Thread.currentThread().isInterrupted && watcher.readyState.get() != ReadyState.SHUTDOWN) {
                        // The first connect happens without waiting. After that, waitBeforeRetry
                        // runs before each reconnect and returns the attempt number to use next.
                        if (attempt == 0) {
                            attempt++
                        } else {
                            attempt = watcher.waitBeforeRetry(async.get(), attempt)
                        }
                        watcher.connect(async)
                    }
                } catch (e: RejectedExecutionException) {
                    // A rejected execution ends the loop quietly: currentCall is cleared and the
                    // exception is logged only at debug level.
                    watcher.currentCall = null
                    watcher.logger.debug(e, "Rejected execution exception ignored: {}")
                }
            }
            14 -> {
                val layout = target as CarouselLayoutManager
                layout.Y0()
            }
            15 -> {
                val callback = target as t_2
                val hA = callback.p0
                val hB = callback.D
                hA.F.k(hB)
                // D is passed on exactly once; a later run passes null.
                callback.D = null
            }
            16 -> {
                val fragment = target as FakeDelegate2
                fragment.update()
            }
            17 -> {
                val edit = target as EditText
                edit.requestFocus()
                val rB = KeyboardTask(2, edit)
                // Focus is requested now, and the KeyboardTask is posted to the view's message
                // queue, so it runs on a later pass of that queue, after this run returns.
                edit.post(rB)
            }
            19 -> {
                val checker = target as n_2
                val iterator = checker.e.iterator()
                if (iterator.hasNext()) {
                    // Any element present in e makes this run throw; an empty collection makes it
                    // a no-op.
                    throw IteratorErrors.unexpectedElement(iterator)
                }
            }
            20 -> {
                val worker = target as E_2
                // Lowers the priority of whichever thread runs this task; the change persists on
                // that thread afterwards.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // Closing the stream and resetting i and a happen under the worker's monitor, so
                // code that also synchronizes on the worker sees either the old state or the fully
                // stopped one.
                synchronized(worker) {
                    val stream = worker.a
                    stream?.close()
                    worker.i = false
                    worker.a = null
                    worker.m.h("Stopped.")
                }
            }
            21 -> {
                val service = target as com.onesignal.common.threading.b_2
                ApplicationService.b(service)
            }
            22 -> {
                val broadcaster = target as com.onesignal.core.internal.purchases.impl.c_2
                com.onesignal.core.internal.purchases.impl.c_2.a(broadcaster)
            }
            23 -> {
                val worker = target as CoroutineWorker
                CoroutineWorker.a(worker)
            }
            25 -> {
                val server = target as FakeSource
                val active = server.handler as eg.h_2
                val commandRunnable = cj.c_2(6, server)
                active.w(commandRunnable)
            }
            26 -> {
                val runnable = target as FakeOwner
                // The pending task runs at most once per run() call; if it throws, pendingTask is
                // not cleared.
                runnable.pendingTask?.run()
                runnable.pendingTask = null
            }
            27 -> {
                val generator = target as AppComponent
                AppComponent.dispatch(generator)
            }
        }
    }
}
