// Library members merged into DispatchLambda that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.chat.messages

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.util.Locale

/**
 * Dispatches on type: each case casts data to the class it expects and returns that case's result,
 * or null for any other type.
 */
class DispatchLambdaLibraryCopies(val type: Int, val data: Any) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val data = data
        return when (type) {
            // Sets a field of the cast object's a and returns Unit.
            9 -> {
                (data as B.o_2).a.value = B.l.a
                Unit
            }
            10 -> (data as K.W_2).d()
            11 -> K.y0_2(data as C.a0_2, 0.0f)
            // Looks up the input method service from the context of the cast view.
            12 -> ((data as M.v_2).B as View).context.getSystemService("input_method") as InputMethodManager
            13 -> BaseInputConnection((data as M.B_2).a_3, false)
            // Clears one field of the node, then passes it to three calls in order, and reports
            // true.
            19 -> {
                val node = data as N.h_2
                node.c0 = null
                P5.l0_2.y(node)
                Ff.e0_2.A(node)
                zg.d_2.F(node)
                true
            }
            // Same steps as case 19 for the other node class, clearing its own field.
            20 -> {
                val node = data as N.k_2
                node.Y = null
                P5.l0_2.y(node)
                Ff.e0_2.A(node)
                zg.d_2.F(node)
                true
            }
            // Builds the database helper; when B names a file and D is set, the file is placed
            // under the app's no-backup directory by absolute path, otherwise B is passed as it
            // is.
            21 -> {
                val openHelper = data as N3.h_2
                val helper: SQLiteOpenHelper
                if (openHelper.B != null && openHelper.D) {
                    val context = openHelper.A
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, openHelper.B).absolutePath
                    helper = N3.g_2(openHelper.A, absolutePath, N3.c_2(), openHelper.C, openHelper.E)
                } else {
                    helper = N3.g_2(openHelper.A, openHelper.B, N3.c_2(), openHelper.C, openHelper.E)
                }
                // Write-ahead logging follows G in both branches.
                helper.setWriteAheadLoggingEnabled(openHelper.G)
                helper
            }
            // Cases 22 to 25 format fixed warning texts with Locale.US so that number and text
            // formatting do not follow the device locale.
            22 -> String.format(Locale.US, "Attempting to start a new session on the last known view (%s) failed because that view has been disposed. ", (data as Ne.K_2).b)
            23 -> String.format(Locale.US, "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.", (data as Ne.G_2).b)
            24 -> String.format(Locale.US, "RUM Action (%s on %s) was dropped, because another action is still active for the same view", (data as Ne.w_2).a_3, data.b)
            25 -> String.format(Locale.US, "The computed duration for the view: %s was 0 or negative. In order to keep the view we forced it to 1ns.", (data as Ne.W_2).c)
            26 -> {
                O.I_2.a
                o0.c_2(((data as W.X0_2).value as o0.c_2).a)
            }
            // Runs data as a function and returns its result.
            27 -> (data as () -> Any?)()
            28 -> Oi.n_2(data as R1.g_2)
            else -> null
        }
    }
}
