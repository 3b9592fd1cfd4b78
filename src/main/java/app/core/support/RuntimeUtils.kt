/*
 * Groups unrelated helpers. A Gson ObjectConstructor yields empty TreeMaps, a trimmer shortens
 * very long stack traces, and a function does signed piecewise-linear interpolation. There is also
 * an in-place RenderScript blur and a mapping from a teacher DTO to an entity that tolerates
 * nulls. The remaining instance methods do nothing, or return null, an empty string or the current
 * time. blurBitmap reads the shared renderScript field, so that field must be assigned before any
 * blur.
 */
package app.core.support

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.rooms.classinfo.TeacherEntity
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.util.TreeMap

class RuntimeUtils : ObjectConstructor<Any> {

    fun a(context: Context) {}

    fun b(value: String) {}

    // Keeps the first and last 512 frames of stack traces longer than 1024 frames
    fun e(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        // Only the frames at both ends survive. For 1500 frames, indices 0–511 go to slots 0–511,
        // and indices 988–1499 go to slots 512–1023.
        val resized = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, resized, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, resized, 512, 512)

        return resized
    }

    fun g(file: File): File? = null

    fun j() {}

    fun k(flag: Boolean): File? = null

    fun n(): Long = System.currentTimeMillis()

    fun o(): Long = System.currentTimeMillis()

    fun p() {}

    fun q(): File? = null

    fun r(): String = ""

    /**
     * Each call gives a new, empty TreeMap, so maps built by Gson through this constructor keep
     * their keys in sorted order.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    companion object {
        // @JvmField exposes these as plain static fields to Java callers.
        @JvmField
        var renderScript: RenderScript? = null

        @JvmField
        var ourInstance: RuntimeUtils? = null

        // Piecewise-linear lookup of |positionInRange| in inputs, mapped onto outputs and keeping the sign
        @JvmStatic
        fun interpolate(positionInRange: Float, inputs: FloatArray, outputs: FloatArray): Float {
            val absPositionInRange: Float = kotlin.math.abs(positionInRange)
            val signum: Float = kotlin.math.sign(positionInRange)
            // The lookup needs inputs sorted ascending and outputs at least as long. binarySearch
            // returns the index on an exact hit, or else -(insertionPoint) - 1.
            var index: Int = inputs.binarySearch(absPositionInRange)
            return if (index >= 0) {
                signum * outputs[index]
            } else {
                // Incrementing and negating recovers the insertion point, and lower is the entry
                // just below it. For inputs [1,2,4], outputs [10,20,40] and position -3, the
                // search gives -3, so upper = 2 and lower = 1. The fraction is then (3-2)/(4-2) =
                // 0.5, and the result is -(20·0.5+20) = -30.
                index++
                val upper: Int = -index
                val lower: Int = upper - 1
                // Past the last input, the value is extended along the line through the origin
                // with slope lastOutput/lastInput. The signed position keeps the sign, so 8 gives
                // 40/4·8 = 80.
                if (lower >= inputs.size - 1) {
                    val lastInput: Float = inputs[inputs.size - 1]
                    val lastOutput: Float = outputs[inputs.size - 1]
                    if (lastInput != 0f) lastOutput / lastInput * positionInRange else 0f
                } else {
                    val lowerInput: Float
                    val upperInput: Float
                    val lowerOutput: Float
                    val upperOutput: Float
                    // Below the first input, the function interpolates between (0,0) and the first
                    // point.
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
                    val fraction: Float =
                        if (lowerInput == upperInput) 0f else (absPositionInRange - lowerInput) / (upperInput - lowerInput)
                    signum * ((upperOutput - lowerOutput) * kotlin.math.max(0f, kotlin.math.min(1f, fraction)) + lowerOutput)
                }
            }
        }

        @JvmStatic
        fun blurBitmap(src: Bitmap, radius: Int) {
            val input = Allocation.createFromBitmap(renderScript, src)
            val output = Allocation.createTyped(renderScript, input.type)
            val script: ScriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setRadius(radius.toFloat())
            script.setInput(input)
            script.forEach(output)
            // The blurred pixels are copied back over src, so the caller's bitmap is changed in
            // place. The allocations and the script are destroyed afterwards.
            output.copyTo(src)
            input.destroy()
            output.destroy()
            script.destroy()
        }

        // A null DTO, or any null field in it, becomes an empty string. The arguments are
        // positional, so their order must match the TeacherEntity constructor.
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
