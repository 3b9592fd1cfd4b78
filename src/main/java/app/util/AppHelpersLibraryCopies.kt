// Library copies that reference library internals absent from this source; no app code calls
// them; kept out of the build, listed in pom.xml build.pending.
@file:JvmName("AppHelpersLibraryCopies")

package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import P5.E0_2
import com.google.gson.JsonParseException
import Xe.K1_2
import Xe.f1_2

/**
 * The most negative Float, which stripSizeSpans writes into builder.k.
 */
private const val UNSET_SIZE = -Float.MAX_VALUE

/**
 * When options.a equals this value, emitSamplesInRange starts at segment 0 and never builds a
 * partial piece around an anchor.
 */
private const val TIME_UNSET = -9223372036854775807L

/** Reads a value that continues into the next field whenever all bits of the current field are set. */
fun readVariableLength(bits: H2.J_2, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
    // The condition passed here requires that no field width exceeds 31 bits.
    q2.a.e(maxOf(maxOf(firstBits, secondBits), thirdBits) <= 31)
    val firstMax = (1 shl firstBits) - 1
    val secondMax = (1 shl secondBits) - 1
    com.bumptech.glide.d_2.d(com.bumptech.glide.d_2.d(firstMax, secondMax), 1 shl thirdBits)

    // At each stage, if bits.c() is below the next width the result is -1, so callers must be
    // ready for -1 instead of a value.
    if (bits.c() < firstBits) return -1

    var value = bits.l(firstBits)
    // The next field is added only when the current one is all ones. With widths 5, 8 and 16, a
    // first field of 31 followed by 10 gives 41. A first field of 31 followed by 255 and then 3
    // gives 289.
    if (value == firstMax) {
        if (bits.c() < secondBits) return -1
        val second = bits.l(secondBits)
        value += second

        if (second == secondMax) {
            if (bits.c() < thirdBits) return -1
            value += bits.l(thirdBits)
        }
    }
    return value
}

/** Resets the size settings of the cue and removes size spans from its text. */
fun stripSizeSpans(builder: p2.a) {
    builder.k = UNSET_SIZE
    builder.j = Int.MIN_VALUE
    val text = builder.a
    if (text is Spanned) {
        // A Spanned that is not Spannable is first copied into a SpannableString, because spans
        // can only be removed from a Spannable. Text that is not Spanned at all keeps its spans
        // check skipped.
        if (text !is Spannable) {
            builder.a = SpannableString.valueOf(text)
        }
        val spannable = builder.a as Spannable
        val length = spannable.length
        // Spans of every type are listed, but only AbsoluteSizeSpan and RelativeSizeSpan are
        // removed, so other styling stays.
        for (span in spannable.getSpans(0, length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

fun createScrollableModifier(
    modifier: i0.o_2,
    state: C.B0_2,
    orientation: C.a0_2,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: C.p_2?,
    interactionSource: D.k_2?,
    composer: W.p_2
): i0.o_2 {
    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
    val overscrollConfig = composer.k(A.u0_2.a) as A.t0_2?
    val scrollConfig: A.v0_2
    // With an overscroll config, the A.n_2 value is kept in the composer. It is rebuilt only when
    // composer.f reports a change of context or overscrollConfig, or when composer.J() returns
    // W.l.a. Without a config, the shared A.s0_2.C_3 is used.
    if (overscrollConfig != null) {
        composer.T(1586021609)
        val configChanged = composer.f(context) or composer.f(overscrollConfig)
        var value = composer.J()
        if (configChanged || value == W.l.a) {
            value = A.n_2(context, overscrollConfig)
            composer.d0(value)
        }
        scrollConfig = value as A.n_2
        composer.q(false)
    } else {
        composer.T(1586120933)
        composer.q(false)
        scrollConfig = A.s0_2.C_3
    }

    val vertical = C.a0_2.Vertical
    // Vertical scrolling uses A.G_2.c; every other orientation uses A.G_2.b.
    val orientationModifier = if (orientation == vertical) A.G_2.c else A.G_2.b

    // reverseDirection is passed as given only for horizontal scrolling in a right-to-left layout;
    // otherwise it is inverted. For example, false reaches the call as true for vertical
    // scrolling.
    return androidx.compose.foundation.gestures.a.b(
        modifier.e(orientationModifier).e(scrollConfig.b()),
        state,
        orientation,
        scrollConfig,
        enabled,
        if (composer.k(H0.o0_2.l) as c1.k_2 == c1.k_2.Rtl && orientation != vertical) reverseDirection else !reverseDirection,
        flingBehavior,
        interactionSource,
        null
    )
}

fun skipFlaggedFields(bits: H2.J_2) {
    bits.w(3)
    bits.w(8)
    // Both flags are taken before either optional field, so the 5-wide and 6-wide fields come
    // after the two flags in stream order.
    val hasFirst = bits.k()
    val hasSecond = bits.k()
    if (hasFirst) {
        bits.w(5)
    }
    if (hasSecond) {
        bits.w(6)
    }
}

fun skipGroupDefinitions(bits: H2.J_2) {
    val mode = bits.l(2)
    var valueBits = 6
    // Mode 0 has one 6-wide field and no count; modes 1 to 3 read a count first.
    if (mode == 0) {
        bits.w(6)
        return
    }
    var secondFieldBits = 5
    // If readVariableLength returns -1, count becomes 0 and no entries follow.
    val count = readVariableLength(bits, 5, 8, 16) + 1
    if (mode == 1) {
        // Mode 1 entries are a fixed 7 bits each, so a count of 3 moves over 21 bits in one call;
        // mode 3 has nothing after the count.
        bits.w(count * 7)
    } else if (mode == 2) {
        val coarse = bits.k()
        val multiplier = if (coarse) 1 else 5
        // A set flag makes the fields 7 and 8 wide with multiplier 1; a clear flag keeps 5 and 6
        // with multiplier 5. For example, a raw value of 36 then becomes 180.
        if (coarse) {
            secondFieldBits = 7
        }
        if (coarse) {
            valueBits = 8
        }
        var index = 0
        while (index < count) {
            val value: Int
            if (bits.k()) {
                bits.w(7)
                value = 0
            } else {
                if (bits.l(2) == 3 && bits.l(secondFieldBits) * multiplier != 0) {
                    bits.v()
                }
                value = bits.l(valueBits) * multiplier
                // Values 0 and 180 take one call fewer here and never check the pair flag below.
                if (value != 0 && value != 180) {
                    bits.v()
                }
                bits.v()
            }
            // A paired entry is skipped together with this one.
            if (value != 0 && value != 180 && bits.k()) {
                index++
            }
            index++
        }
    }
}

fun emitSamplesInRange(subtitle: e3.d_2, options: e3.h_2, output: q2.c_2) {
    val anchor: Long = options.a
    var startLeftSegIndex: Int
    // With no anchor, every segment from index 0 is emitted and no partial piece is made.
    if (anchor == TIME_UNSET) {
        startLeftSegIndex = 0
    } else {
        startLeftSegIndex = subtitle.a(anchor)
        // A result of -1 moves the start to subtitle.f(), so the forward loop below emits nothing.
        if (startLeftSegIndex == -1) {
            startLeftSegIndex = subtitle.f()
        }
        // A previous segment that starts exactly at the anchor is included whole, so no piece is
        // split off it.
        if (startLeftSegIndex > 0 && subtitle.d(startLeftSegIndex - 1) == anchor) {
            startLeftSegIndex--
        }
    }

    var emittedInitPartial = false
    if (anchor != TIME_UNSET && startLeftSegIndex < subtitle.f()) {
        val initChunks = subtitle.e(anchor)
        val initRightSegStart = subtitle.d(startLeftSegIndex)
        if (!initChunks.isEmpty()) {
            val start = options.a
            // For example, with an anchor of 5000 and the next start at 8000, a piece from 5000
            // lasting 3000 is emitted. Nothing is emitted when no chunks exist at the anchor.
            if (start < initRightSegStart) {
                // Part of the segment from the anchor up to the next event.
                output.accept(e3.a(initChunks, start, initRightSegStart - start))
                emittedInitPartial = true
            }
        }
    }

    for (segIndex in startLeftSegIndex until subtitle.f()) {
        emitSingleSegment(subtitle, segIndex, output)
    }

    // When options.b is set, the earlier segments follow, wrapping around. After a partial piece,
    // the start steps back one, so the segment cut at the anchor is left out of this loop. Only
    // its part from its own start up to the anchor is added, for example 3000 long for a start of
    // 2000 and an anchor of 5000.
    if (options.b) {
        if (emittedInitPartial) {
            startLeftSegIndex--
        }
        for (segIndex in 0 until startLeftSegIndex) {
            emitSingleSegment(subtitle, segIndex, output)
        }
        if (emittedInitPartial) {
            // Part of the segment before the anchor.
            output.accept(
                e3.a(subtitle.e(anchor), subtitle.d(startLeftSegIndex), anchor - subtitle.d(startLeftSegIndex))
            )
        }
    }
}

fun containsPoint(rect: o0.d_2, x: Float, y: Float): Boolean {
    val left = rect.a_3
    // All four bounds are inclusive, so a point lying exactly on any edge counts as inside; if
    // rect.a_3 is greater than rect.c, no x can match.
    return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
}

fun createRoomDatabase(context: Context, klass: Class<*>, name: String?): E3.u_2 {
    // For a name that Bl.q_2.W accepts, the call throws IllegalArgumentException before any E3.u_2
    // is built.
    if (Bl.q_2.W(name)) {
        throw IllegalArgumentException(
            "Cannot build a database with null or empty name. " +
                "If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        )
    }
    return E3.u_2(context, klass, name)
}

fun parseApplication(jsonObject: com.google.gson.o_2): Xe.J_2 {
    // IllegalStateException, NumberFormatException and NullPointerException are each rethrown as
    // JsonParseException carrying the cause, so callers handle one type; the other parsers below
    // do the same.
    try {
        val id: String = jsonObject.u("id").n()
        return Xe.J_2(id)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Application", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Application", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Application", e)
    }
}

fun parseDdSession(jsonObject: com.google.gson.o_2): Xe.s0_2 {
    try {
        // A missing plan gives a null plan. A name that matches no Xe.B0_2 entry makes first throw
        // NoSuchElementException, which none of the catch clauses wraps.
        val plan = jsonObject.u("plan")?.n()?.let { planName ->
            Xe.B0_2.values().first { it.A.toString() == planName }
        }
        return Xe.s0_2(plan)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type DdSession", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type DdSession", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type DdSession", e)
    }
}

fun parseResource(jsonObject: com.google.gson.o_2): Xe.c1_2 {
    try {
        val id = jsonObject.u("id")?.n()
        // Only type and url are read without a null check; every other field may be absent and
        // then stays null.
        val typeName: String = jsonObject.u("type").n()
        val type = f1_2.values().first { it.A == typeName }
        // The method stays 0 when absent; otherwise it is the first of z.j_2.f(6) whose Xe.A_2.k
        // name equals the text.
        var method = 0
        val methodName = jsonObject.u("method")?.n()
        if (methodName != null) {
            method = z.j_2.f(6).first { Xe.A_2.k(it) == methodName }
        }
        val url: String = jsonObject.u("url").n()
        val statusCode = jsonObject.u("status_code")?.h()
        val duration = jsonObject.u("duration")?.h()
        val size = jsonObject.u("size")?.h()
        // Each nested object is handed as it.f() to its own converter.
        val redirect = jsonObject.u("redirect")?.let { Mh.b_2.p(it.f()) }
        val dns = jsonObject.u("dns")?.let { zg.d_2.m(it.f()) }
        val connect = jsonObject.u("connect")?.let { pm.a.y(it.f()) }
        val ssl = jsonObject.u("ssl")?.let { E0_2.m(it.f()) }
        val firstByte = jsonObject.u("first_byte")?.let { Dh.b_2.q(it.f()) }
        val download = jsonObject.u("download")?.let { Bf.p_2.j(it.f()) }
        val provider = jsonObject.u("provider")?.let { Mh.a.m(it.f()) }
        return Xe.c1_2(
            id, type, method, url, statusCode, duration, size,
            redirect, dns, connect, ssl, firstByte, download, provider
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Resource", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Resource", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Resource", e)
    }
}

fun parseReplayStats(jsonObject: com.google.gson.o_2): K1_2 {
    try {
        // All three counts are optional, so an empty object yields a K1_2 of three nulls.
        return K1_2(
            jsonObject.u("records_count")?.h(),
            jsonObject.u("segments_count")?.h(),
            jsonObject.u("segments_total_raw_size")?.h(),
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    }
}

fun resolveGmsPickImagesActivity(context: c2.x_2): ResolveInfo? {
    // Android's resolveActivity returns null when no activity handles the action.
    return context.packageManager
        .resolveActivity(Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112)
}

fun resolvePickImagesActivity(context: c2.x_2): ResolveInfo? {
    return context.packageManager
        .resolveActivity(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112)
}

fun getVisualMimeType(input: i.d_2): String? {
    // Any input that is neither of the two shown types throws.
    return when (input) {
        is i.c_2 -> "image/*"
        is i.b_2 -> null
        else -> throw NoWhenBranchMatchedException()
    }
}

fun logToTarget(
    logger: Xd.d_2,
    level: Xd.b_2,
    target: Xd.c_2,
    messageBuilder: () -> String,
    throwable: Throwable?,
    onlyOnce: Boolean,
    defaults: Int,
) {
    // Bit 8 of defaults drops the throwable and bit 0x10 turns off onlyOnce; for example, 24 does
    // both.
    val error = if ((defaults and 8) != 0) null else throwable
    val once = if ((defaults and 0x10) != 0) false else onlyOnce
    val internalLogger = logger as ce.h_2
    // Ordinals 1 and 2 do nothing when their logger or sdk core is null, and any other ordinal
    // does nothing at all.
    when (target.ordinal) {
        0 -> {
            val onceMessages = internalLogger.e
            internalLogger.a(internalLogger.c, level, messageBuilder, error, once, onceMessages)
        }
        1 -> {
            val maintainerLogger = internalLogger.d
            if (maintainerLogger != null) {
                internalLogger.a(maintainerLogger, level, messageBuilder, error, once, internalLogger.f)
            }
        }
        2 -> {
            val sdkCore = internalLogger.b
            if (sdkCore != null) {
                val rumFeature = sdkCore.j("rum")
                if (rumFeature != null) {
                    val message = messageBuilder()
                    // Only this branch builds the message here and checks it against
                    // internalLogger.g, so a repeated message is dropped once it has been sent.
                    if (once) {
                        val sentMessages = internalLogger.g
                        if (sentMessages.contains(message)) {
                            return
                        }
                        sentMessages.add(message)
                    }
                    rumFeature.a(
                        if (level != Xd.b_2.ERROR && level != Xd.b_2.WARN && error == null) {
                            mapOf("type" to "telemetry_debug", "message" to message)
                        } else {
                            mapOf("type" to "telemetry_error", "message" to message, "throwable" to error)
                        }
                    )
                }
            }
        }
    }
}

fun logToTargets(
    logger: Xd.d_2,
    level: Xd.b_2,
    targets: List<Xd.c_2>,
    messageBuilder: () -> String,
    throwable: Throwable?,
    defaults: Int,
) {
    var error = throwable
    if ((defaults and 8) != 0) {
        error = null
    }
    val internalLogger = logger as ce.h_2
    for (target in targets) {
        // Passing 16 forces onlyOnce off for every target, and the error was already cleared above
        // when bit 8 was set.
        logToTarget(internalLogger, level, target, messageBuilder, error, false, 16)
    }
}

fun observeReads(node: i0.n_2, block: () -> Unit) {
    var observer = node.G
    // The observer is created on first use and stored in node.G, so later calls reuse it.
    if (observer == null) {
        observer = G0.k0_2(node as G0.j0_2)
        node.G = observer
    }
    G0.n_2.g(node).snapshotObserver.a(observer, G0.k0_2.B, block)
}

fun emitSingleSegment(timeline: e3.d_2, segIndex: Int, output: q2.c_2) {
    val segmentStart = timeline.d(segIndex)
    val segmentSamples = timeline.e(segmentStart)

    // A segment with no samples returns before the index check, so an empty last segment passes.
    if (segmentSamples.isEmpty()) {
        return
    }

    // A last segment with samples throws, because no next start exists to give its duration.
    if (segIndex == timeline.f() - 1) {
        throw IllegalStateException()
    }

    val segmentDurationUs = timeline.d(segIndex + 1) - timeline.d(segIndex)

    // The duration is the next start minus this one, for example 4000 minus 1000 gives 3000; a
    // duration of zero or less emits nothing.
    if (segmentDurationUs > 0L) {
        output.accept(e3.a(segmentSamples, segmentStart, segmentDurationUs))
    }
}
