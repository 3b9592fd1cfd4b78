/*
 * Switches on the integer type captured at construction to decide what invoke returns: it calls
 * the captured function, returns a captured fragment or its arguments, defers to a nested
 * DispatchLambda or ReportFragmentLambda, or computes a timestamp without touching data. Every
 * cast of data is unchecked, so a type paired with data of the wrong class fails with
 * ClassCastException only when invoke runs.
 */
package app.chat.messages

import android.database.sqlite.SQLiteOpenHelper
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.branelor.chat.ui.ParticipantClassSelectorFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

// Runs one of several small lambdas, picked by type, on the captured data.
class DispatchLambda(val type: Int, val data: Any) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val data = data
        return when (type) {
            0 -> (data as () -> Any?)()
            1 -> {
                val fragment = data as ParticipantClassSelectorFragment
                // Null arguments raise IllegalStateException instead of being returned as null.
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            2 -> data as RecordAudioMessageFragment
            3 -> (data as DispatchLambda).invoke()
            4 -> (data as ReportFragmentLambda).invoke()
            5 -> (data as () -> Any?)()
            6 -> data as NotificationCenterMessagesBottomSheet
            7 -> (data as DispatchLambda).invoke()
            8 -> {
                // Process start time expressed on the System.nanoTime() clock
                val sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                // Example: elapsedRealtime 10000 ms and a process start of 4000 ms give sinceStart
                // 6000, so the result is System.nanoTime() minus 6,000,000,000.
                System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(sinceStart)
            }
            14 -> (data as () -> Any?)()
            15 -> data as BehaviorActivityLogFragment
            16 -> (data as DispatchLambda).invoke()
            17 -> (data as () -> Any?)()
            18 -> (data as () -> Any?)()
            else -> {
                (data as () -> Any?)()
                // The else branch discards the call's result and returns true.
                true
            }
        }
    }
}
