/*
 * Wraps one object of many possible kinds behind several interfaces. subTypes2 records the kind,
 * and wrappedValue holds the object. Each method casts wrappedValue to the one type it needs, so a
 * method only works on a wrapper built with the matching constructor; on any other kind, the cast
 * throws ClassCastException. The kind code also chooses the branch in createSession and toString.
 * For example, the ClipData constructor builds kind 18, and build() turns it into a kind-19
 * wrapper for the ContentInfo getters.
 */
package compat

import amplitude.AmplitudeSource
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import api.ApiGateway
import arrays.SizedArray
import base.LazyValue
import cache.DiskCache
import checks.Preconditions
import collection.SnapshotMap
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.m0_2
import counter.Counter
import effect.AmplitudeEffect
import effectfactory.EffectInitializer
import encoder.EncodeOptions
import encoder.ResourceEncoder
import events.OnEventListener
import frames.FrameTask
import gesture.InternalLink
import handlers.EventHandler
import loader.CompatAdapter
import pending.RequestHolder
import pool.ByteArrayPool
import app.recycler.update.AdapterSnapshot
import recycler.RecyclerUpdate
import remote.RemoteClient
import request.RequestAdapter
import request.RequestHandle
import request.RequestParams
import request.RequestSetup
import request.RequestSource
import request.TimerSource
import request.ValueHolder
import results.SnapshotResult
import session.SessionActivity
import session.SessionHandler
import sessions.SessionCallback
import sessions.SessionResponse
import snapshot.RawEntry
import snapshot.SnapshotEntry
import snapshot.SnapshotRecord
import source.ContentSource
import tasks.PendingTask
import units.PackedFloat
import units.UnitCompare
import viewcompat.ContentInfoHelper
import viewcompat.ContentInfoSource
import viewcompat.ContentPayload
import viewcompat.ContentSink
import viewcompat.InsetsControllerApi30
import viewcompat.LegacyViewCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException

open class CompatWrapper : RequestSource, ResourceEncoder, ContentSource, RecyclerUpdate, EventHandler,
    SessionHandler, ContentSink, ContentInfoSource {

    // Selects which kind of object is wrapped and how the shared methods behave
    @JvmField
    val subTypes2: Int

    /**
     * Stays mutable and nullable. Kind 22 starts with null, and the explicit constructors store
     * whatever value they are given.
     */
    @JvmField
    var wrappedValue: Any? = null

    constructor(subTypes: Int, value: Any?) {
        subTypes2 = subTypes
        wrappedValue = value
    }

    constructor(cache: DiskCache) :
            this(26, cache)

    constructor(remote: ApiGateway) :
            this(9, remote)

    constructor(remote: RemoteClient) :
            this(13, remote)

    /**
     * Creates a default object for the given kind code. For example, kind 5 gets
     * TimerSource(500L), and kind 10 gets a nested CompatWrapper(5). Any code not listed, such as
     * 3, gets an empty HashSet. Kind 24 passes this wrapper to SessionCallback before wrappedValue
     * is assigned.
     */
    constructor(subTypes: Int) {
        subTypes2 = subTypes
        wrappedValue = when (subTypes) {
            1 -> SnapshotMap<SnapshotEntry>(null)
            2 -> com.bumptech.glide.d_2.r(EffectInitializer.INSTANCE)
            4 -> RequestSetup(7)
            5 -> TimerSource(500L)
            7 -> SizedArray(arrayOfNulls<RequestHolder>(16))
            8 -> Counter(0)
            10 -> CompatWrapper(5)
            22 -> null
            24 -> SessionCallback(this)
            else -> HashSet<Any>()
        }
    }

    /**
     * Uses kind 21 for both paths. On API 30 and above it wraps an InsetsControllerApi30 with its
     * view set; below 30 it uses LegacyViewCompat.
     */
    constructor(view: View) :
            this(21, if (Build.VERSION.SDK_INT >= 30) InsetsControllerApi30(view).apply {
                this.view = view
            }
            else
                LegacyViewCompat(view)
            )

    /**
     * Uses the same kind 21 as the View constructor, but with no view and only the controller set.
     */
    constructor(insetsController: WindowInsetsController) :
            this(21, InsetsControllerApi30(null).apply { this.insetsController = insetsController })

    constructor(context: Context, listener: InternalLink) :
            this(20, GestureDetector(context, listener, null))

    constructor(info: ContentInfo) : this(19, info)

    /**
     * Kind 18 holds a ContentInfo.Builder, which addLinkUri, addFlags, addExtras and build expect.
     * Kind 19 holds the finished ContentInfo.
     */
    constructor(clip: ClipData, source: Int) :
            this(18, ContentInfoHelper.createBuilder(clip, source))

    /**
     * Always returns false, whatever the command.
     */
    fun onCommand(command: Int, arg: Int, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * Maps the result code to its constant name. Code 9 and any unlisted code log an empty
     * message.
     */
    fun reportInstallResult(code: Int, args: Serializable?) {
        val s = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only codes 6, 7 and 8 log at error level, and args must then be a Throwable or null, or
        // the cast throws. All other codes log at debug level.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", s, args as Throwable?)
        } else {
            Log.d("ProfileInstaller", s)
        }

        (wrappedValue as ProfileInstallReceiver).resultCode = code
    }


    /**
     * Builds one SnapshotRecord per entry, using the kind-1 SnapshotMap in wrappedValue as memory
     * of entries that were down earlier. For example, entry 3 arriving down for the first time has
     * no stored state. Its record repeats its own uptime and position with isScreen false, and it
     * is then stored. When entry 3 arrives again not down, its record takes the stored uptime and
     * the stored screenPosition passed through view.D, plus the stored down flag. The stored state
     * is then removed.
     */
    @Suppress("UNCHECKED_CAST")
    fun toSnapshot(event: ApiGateway, view: AndroidComposeView): SnapshotResult {
        val list = event.entries as ArrayList<RawEntry>
        val snapshotMap = SnapshotMap<SnapshotRecord>(list.size)
        for (i in 0 until list.size) {
            val entry = list[i]
            val entryId: Long = entry.id
            val previous = wrappedValue as SnapshotMap<SnapshotEntry>
            val existing = previous.get(entryId) as SnapshotEntry?
            var id = existing?.uptime ?: entry.uptime
            var screenId = existing?.let { view.D(it.screenPosition) } ?: entry.position
            val isScreen = existing?.down ?: false

            snapshotMap.set(
                entry.id, SnapshotRecord(
                    entry.id,
                    entry.uptime, entry.position,
                    entry.down, entry.pressure, id, screenId, isScreen,
                    entry.type, entry.history, entry.scrollDelta, entry.originalPosition
                )
            )

            // Keeps stored state only while an entry stays down, so the map never holds released
            // ids.
            if (entry.down) {
                previous.set(
                    entry.id, SnapshotEntry(
                        entry.uptime, entry.screenPosition, entry.down
                    )
                )
            } else {
                previous.remove(entry.id)
            }
        }

        return SnapshotResult(snapshotMap, event)
    }

    /**
     * Registers listener once. Under the list's lock, a listener already present as the first
     * element of a stored Pair only logs a warning and returns. Otherwise it is wrapped in e0_2
     * and stored with that wrapper.
     */
    fun addOnEventListener(listener: OnEventListener) {
        val measurementBridge = wrappedValue as g0_2
        val eventList = measurementBridge.e
        val eventListener = synchronized(eventList) {
            for (i in 0 until measurementBridge.e.size) {
                if (listener == (measurementBridge.e[i] as Pair<*, *>).first) {
                    Log.w(measurementBridge.a_3, "OnEventListener already registered.")
                    return
                }
            }
            val created = e0_2(listener)
            measurementBridge.e.add(Pair(listener, created))
            created
        }

        // When h is set, a successful direct registration returns early. Each caught exception
        // only logs and falls through to the b call below, which is also the only path when h is
        // null.
        if (measurementBridge.h != null) {
            try {
                measurementBridge.h.registerOnMeasurementEventListener(eventListener)
                return
            } catch (be: BadParcelableException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e0: RemoteException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (iae: IllegalArgumentException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (ise: IllegalStateException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (nnm: NetworkOnMainThreadException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (npe: NullPointerException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (se: SecurityException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (use: UnsupportedOperationException) {
                Log.w(
                    measurementBridge.a_3,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        measurementBridge.b(
            m0_2(
                measurementBridge,
                eventListener,
                2
            )
        )
    }

    /**
     * Ignores every argument.
     */
    fun onSessionEvent(code: Int, response: SessionResponse?, name: String?, bundle: Bundle?) {}

    /**
     * Resumes each held continuation with Unit in index order, then empties the array. An empty
     * array only gets cleared.
     */
    fun resumeAllRequests() {
        val sizedArray: SizedArray<*> = wrappedValue as SizedArray<*>
        for (i in 0..sizedArray.size - 1) {
            val requestHolder: RequestHolder = sizedArray.content[i] as RequestHolder
            requestHolder.continuation.resumeWith(Result.success(Unit))
        }
        sizedArray.clear()
    }

    /**
     * Cancels every held continuation with e. Afterwards the array must be empty, so the
     * cancellations must remove their own entries. For example, if two holders are cancelled and
     * one stays, IllegalStateException is thrown.
     */
    fun cancelRequests(e: CancellationException) {
        val sizedArray: SizedArray<*> = wrappedValue as SizedArray<*>
        val contents = arrayOfNulls<PendingTask>(sizedArray.size)

        // Collect first so cancellation callbacks may change the array while we cancel
        for (i in 0 until contents.size) {
            val requestHolder: RequestHolder = sizedArray.content[i] as RequestHolder
            contents[i] = requestHolder.continuation
        }

        for (content in contents) {
            // Every index was filled by the loop above, so no element is null here.
            content!!.cancel(e)
        }

        if (!sizedArray.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }

    }

    /**
     * Copies the whole InputStream into file through a 65536-byte buffer taken from the pool in
     * wrappedValue. Returns true once the stream reaches end of stream (-1). An IOException
     * returns false and is logged only when debug logging is enabled for "StreamEncoder". The
     * finally block returns the buffer to the pool on both paths.
     */
    override fun writeStreamToFile(value: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = value as InputStream
        val byteArrayPool = wrappedValue as ByteArrayPool
        var fos: OutputStream? = null
        var result = true
        val buffer: ByteArray =
            byteArrayPool.get(65536, ByteArray::class.java) as ByteArray
        try {
            fos = FileOutputStream(file)

            while (true) {
                val read = stream.read(buffer)
                if (read != -1) {
                    fos.write(buffer, 0, read)
                } else {
                    break
                }
            }

            fos.close()
            return result
        } catch (ioe: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ioe)
            }
            result = false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing
                }
            }
            byteArrayPool.put(buffer)
        }

        return result
    }

    override fun resetState() {
        (wrappedValue as SessionActivity).updateState(0, 1)
    }

    /**
     * Kind 4 adapts the RequestSetup(7) made by the kind constructor. Any other kind must hold a
     * CompatWrapper, as kind 10 does, or the cast throws.
     */
    override fun createSession(params: RequestParams): RequestHandle =
        when (subTypes2) {
            4 -> RequestAdapter(1, (wrappedValue as RequestSetup))
            else -> CompatAdapter((wrappedValue as CompatWrapper))
        }

    /**
     * Needs a Parcel in wrappedValue; writePackedUnit writes through it.
     */
    fun writeByte2(value: Byte) {
        (wrappedValue as Parcel).writeByte(value)
    }

    // Writes the unit type as one byte, then the value unless the type is unspecified
    fun writePackedUnit(packed: Long) {
        // Worked values: a raw type of 0 writes byte 0 and no float. A raw type of 4294967296 (1
        // shl 32) writes 1, and 8589934592 (2 shl 32) writes 2. In both cases the float follows.
        val packedValue = PackedFloat.rawType(packed)
        var byte = 0
        if (!UnitCompare.same(packedValue, 0)) {
            if (!UnitCompare.same(packedValue, 4294967296L.toLong())) {
                byte =
                    if (UnitCompare.same(packedValue, 8589934592L.toLong())) 2
                    else 0
            } else {
                byte = 1
            }
        } else {
            byte = 0
        }

        writeByte2(byte.toByte())

        // The type is read again here, so the float is written for every non-zero raw type,
        // including ones that were written as byte 0.
        if (!UnitCompare.same(PackedFloat.rawType(packed), 0L)) {
            writeFloat2(PackedFloat.rawValue(packed))
        }
    }

    fun writeFloat2(value: Float) {
        (wrappedValue as Parcel).writeFloat(value)
    }

    /**
     * This and the next three overrides forward unchanged to the adapter of the AdapterSnapshot
     * held as wrappedValue.
     */
    override fun notifyRangeChanged(position: Int, count: Int) {
        (wrappedValue as AdapterSnapshot).adapter.notifyRangeChanged(position, count)
    }

    override fun notifyRangeRemoved(position: Int, count: Int) {
        (wrappedValue as AdapterSnapshot).adapter.notifyRangeRemoved(position, count)
    }

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        (wrappedValue as AdapterSnapshot).adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun notifyChangedPayload(position: Int, count: Int, payload: Any?) {
        (wrappedValue as AdapterSnapshot).adapter.notifyChangedPayload(position, count, payload)
    }

    /**
     * Always returns null, like getFallback.
     */
    fun findResponse(id: Int): SessionResponse? {
        return null
    }

    fun getFallback(id: Int): SessionResponse? {
        return null
    }

    /**
     * The three add methods each set one field on the kind-18 builder through ContentInfoHelper.
     */
    override fun addLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri((wrappedValue as ContentInfo.Builder), linkUri)
    }

    override fun addFlags(flags: Int) {
        ContentInfoHelper.setFlags((wrappedValue as ContentInfo.Builder), flags)
    }

    override fun addExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(wrappedValue as ContentInfo.Builder, bundle)
    }

    /**
     * Fails fast through checkNotNull when the surface is missing. Otherwise it posts a FrameTask
     * stamped with elapsedRealtime to the feed's handler. If the feed has no handler, nothing is
     * posted, but rendered still becomes true.
     */
    override fun onFrameAvailable() {
        val sessionActivity = wrappedValue as SessionActivity
        Preconditions.checkNotNull(sessionActivity.surface)
        val surface = sessionActivity.surface
        val feed = sessionActivity.feed
        val handler = feed.handler as Handler?
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(FrameTask(feed, surface, elapsedRealtime))
        }
        sessionActivity.rendered = true
    }

    /**
     * The ContentInfo getters below need kind 19, made by the ContentInfo constructor or by
     * build().
     */
    override fun getContentInfo() =
        wrappedValue as ContentInfo

    /**
     * Needs a ValueHolder in wrappedValue.
     */
    override fun getData() =
        (wrappedValue as ValueHolder).value

    override fun getClip2() =
        (wrappedValue as ContentInfo).clip

    override fun getSource2() =
        (wrappedValue as ContentInfo).source

    override fun getFlags2() =
        (wrappedValue as ContentInfo).flags

    /**
     * Builds the kind-18 builder and wraps the result in a new kind-19 wrapper, so the returned
     * payload supports the ContentInfo getters.
     */
    override fun build(): ContentPayload =
        ContentPayload(CompatWrapper((wrappedValue as ContentInfo.Builder).build()))

    /**
     * Only kind 19 prints its ContentInfo; every other kind uses the default Object string.
     */
    override fun toString(): String =
        when (subTypes2) {
            19 -> "ContentInfoCompat{" + wrappedValue as ContentInfo + "}"
            else -> super.toString()
        }

    /**
     * Reads the object held by the LazyValue in wrappedValue and casts it to AmplitudeEffect; the
     * cast throws if it holds another type.
     */
    fun getAmplitudeEffect(amplitude: AmplitudeSource): AmplitudeEffect =
        (wrappedValue as LazyValue<*>).value as AmplitudeEffect

    companion object {
        /**
         * Marked volatile so a write from one thread is seen by reads on others.
         */
        @JvmField
        @Volatile
        var instance: CompatWrapper? = null

        /**
         * Creates a kind-23 wrapper holding a non-hierarchical CollectionInfo with the given row
         * count, column count and selection mode.
         */
        @JvmStatic
        fun ofCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int
        ): CompatWrapper = CompatWrapper(
            23, AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                columnCount,
                false,
                selectionMode
            )
        )
    }
}
