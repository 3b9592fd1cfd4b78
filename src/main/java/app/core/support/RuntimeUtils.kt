package app.core.support

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser
import app.rooms.classinfo.TeacherEntity
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.JsonObject
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.util.TreeMap
import org.json.JSONException

class RuntimeUtils : Ye.h_2, bi.e_2, ObjectConstructor<Any>, SubtitleParser.Factory, z0.a, ge.d_2, me.e_2,
    p.v_2, qi.a, se.b_2, ue.b_2, xe.a {

    override fun a(context: Context) {}

    override fun b(value: String) {}

    override fun c(menu: p.k_2, closing: Boolean) {}

    override fun getCueReplacementBehavior(format: Format): Int = 1

    // Keeps the first and last 512 frames of stack traces longer than 1024 frames
    override fun e(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        // Example: 1500 frames keep indices 0–511 and 988–1499, and drop the 476 in between.
        val resized = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, resized, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, resized, 512, 512)

        return resized
    }

    override fun f(sdkCore: ce.e_2, context: Context) {}

    override fun g(file: File): File? = null

    @Throws(JSONException::class)
    override fun h(o: Any?): String {
        // Any argument that is not a Yd.h_2 makes this cast throw. A null id, name or email is
        // left out of the JSON.
        val model = o as Yd.h_2
        val json = JsonObject()
        val id = model.a
        if (id != null) {
            json.addProperty("id", id)
        }
        val name = model.b
        if (name != null) {
            json.addProperty("name", name)
        }
        val email = model.c
        if (email != null) {
            json.addProperty("email", email)
        }
        // Extra properties are added unless their key is reserved
        for (entry in model.d.entries) {
            val key = entry.key as String
            val value = entry.value
            if (key !in Yd.h_2.e) {
                json.add(key, we.b_2.g(value))
            }
        }
        return json.asJsonObject.toString()
    }

    override fun i(container: If.a): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun j() {}

    override fun k(flag: Boolean): File? = null

    /**
     * Never returns a parser. supportsFormat is false for every format, so callers that check it
     * first don't reach this.
     */
    override fun create(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun n(): Long = System.currentTimeMillis()

    override fun o(): Long = System.currentTimeMillis()

    override fun p() {}

    override fun q(): File? = null

    override fun r(): String = ""

    override fun supportsFormat(format: Format): Boolean = false

    override fun t(menu: p.k_2): Boolean = false

    /**
     * Gson fills this map. A TreeMap keeps its keys sorted, so they must be mutually comparable.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    companion object {
        @JvmField
        var renderScript: RenderScript? = null

        @JvmField
        var ourInstance: RuntimeUtils? = null

        // Piecewise-linear lookup of |positionInRange| in inputs, mapped onto outputs and keeping the sign
        @JvmStatic
        fun interpolate(positionInRange: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // Example: inputs [1, 2] and outputs [10, 30] give -20 for -1.5 and 60 for 4.
            val absPositionInRange: Float = kotlin.math.abs(positionInRange)
            val signum: Float = kotlin.math.sign(positionInRange)
            // inputs must be ascending for binarySearch. On a miss it returns -(insertion point) -
            // 1, and the next two lines turn that back into the insertion point.
            var index: Int = inputs.binarySearch(absPositionInRange)
            return if (index >= 0) {
                signum * outputs[index]
            } else {
                index++
                val upper: Int = -index
                val lower: Int = upper - 1
                // Past the last input, the result follows the line through the origin and the last
                // point. Empty inputs throw here.
                if (lower >= inputs.size - 1) {
                    val lastInput: Float = inputs[inputs.size - 1]
                    val lastOutput: Float = outputs[inputs.size - 1]
                    if (lastInput != 0f) lastOutput / lastInput * positionInRange else 0f
                } else {
                    val lowerInput: Float
                    val upperInput: Float
                    val lowerOutput: Float
                    val upperOutput: Float
                    // Below the first input, the segment starts at (0, 0).
                    if (lower == -1) {
                        upperInput = inputs[0]
                        upperOutput = outputs[0]
                        lowerInput = 0f
                        lowerOutput = 0f
                    } else {
                        lowerInput = inputs[lower]
                        upperInput = inputs[upper]
                        lowerOutput = outputs[lower]
                        upperOutput = outputs[upper]
                    }
                    // Equal neighbouring inputs give fraction 0 instead of dividing by zero.
                    val fraction: Float =
                        if (lowerInput == upperInput) 0f else (absPositionInRange - lowerInput) / (upperInput - lowerInput)
                    signum * ((upperOutput - lowerOutput) * kotlin.math.max(0f, kotlin.math.min(1f, fraction)) + lowerOutput)
                }
            }
        }

        @JvmStatic
        fun blurBitmap(src: Bitmap, radius: Int) {
            // renderScript must be assigned beforehand. The blurred pixels overwrite src.
            val input = Allocation.createFromBitmap(renderScript, src)
            val output = Allocation.createTyped(renderScript, input.type)
            // U8_4 means four 8-bit channels per pixel. setRadius throws if radius is outside the
            // intrinsic's accepted range.
            val script: ScriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setRadius(radius.toFloat())
            script.setInput(input)
            script.forEach(output)
            output.copyTo(src)
        }

        // A null teacher, or any null field, becomes an empty string rather than null.
        @JvmStatic
        fun toTeacherEntity(teacher: TeacherResponseDTO?) = TeacherEntity(
            teacher?.id ?: "",
            teacher?.firstName ?: "",
            teacher?.lastName ?: "",
            teacher?.email ?: "",
            teacher?.avatarUrl ?: "",
            teacher?.entityType ?: "",
            teacher?.classCount ?: "",
            teacher?.createdAt ?: "",
            teacher?.updatedAt ?: "",
            teacher?.archivedAt ?: ""
        )
    }
}
