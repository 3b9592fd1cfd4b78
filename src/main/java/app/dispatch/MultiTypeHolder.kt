package app.dispatch

import D3.D0
import D3.b0_2
import G0.I_2
import G0.z0_2
import H2.H_2
import U0.E_2
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase_Impl
import app.chat.messages.StateFlowAdapter
import branding.Brand
import chat.mapping.ChatMapper
import chat.utils.ChatUtils
import com.branelor.media.formsv2.provider.repository.remote.api.models.BrandResponseDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import com.google.android.gms.internal.measurement.V_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import dining.DiningRepository
import id.AttachmentSubmissionUI
import locale.CurrentLocaleUseCase
import localization.AppLocale
import mapping.BrandMapper
import n3.D_2
import remote.SubmissionRemoteDataSource
import repository.BrandingApi
import repository.StreamsRepository
import resource.DataResource
import resource.EmptyResource
import resource.Resource
import result.ApiResult
import result.DefaultError
import result.ResultError
import result.ResultSuccess
import section.GetCurrentSectionUseCase
import sections.Section
import stream.StreamInfo
import streams.StreamError
import streams.StreamLoaded
import submissionapi.SubmissionApi
import ward.GetCurrentWardUseCase
import wards.Ward
import wm.M_2
import wm.w_2
import xd.u_2
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet
import java.util.Locale
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holder whose behavior depends on [kind]; each constructor sets a kind and fills the two slots.
 */
class MultiTypeHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : vd.m_2, qi.a, s2.e_2, wm.f_2 {

    constructor(service: AppMeasurementDynamiteService, v: V_2) : this(5, v, service)

    constructor(getCurrentLocaleUseCase: CurrentLocaleUseCase, repository: LocaleRepository) :
        this(19, getCurrentLocaleUseCase, repository)

    constructor(getCurrentSectionUseCase: GetCurrentSectionUseCase, diningRepository: DiningRepository) :
        this(12, getCurrentSectionUseCase, diningRepository)

    constructor(brandingApi: BrandingApi, brandMapper: BrandMapper) : this(7, brandingApi, brandMapper)

    constructor(internalLogger: ce.h_2) : this(15, internalLogger, LinkedHashMap<Any?, Any?>())

    constructor(api: SubmissionApi, remoteDataSource: SubmissionRemoteDataSource, mapper: U4.a) :
        this(17, api, remoteDataSource)

    constructor(context: Context, gestureListener: Pe.c_2) :
        this(9, gestureListener, Ki.c_2(context, gestureListener))

    constructor(database: WorkDatabase_Impl) : this(0, database, E6.b_2(database, 13))

    constructor(strategies: Array<qi.a>) : this(20, strategies, Ua.c_2())

    constructor(streamsRepository: StreamsRepository, getCurrentWardUseCase: GetCurrentWardUseCase) :
        this(8, streamsRepository, getCurrentWardUseCase)

    /**
     * Holds one slot per list element, and createTracks fills the slot at the same index.
     */
    constructor(list: List<*>) : this(18, list, arrayOfNulls<H_2>(list.size))

    constructor(context: Context, value: String) :
        this(10, context.applicationContext.getSharedPreferences("SharedPrefs", 0).edit(), value)

    constructor(source: al.d_2, config: Bd.a, handler: Zk.b_2) :
        this(13, source, CompositeSource(config, handler, al.a()))

    constructor(getNotificationsUseCase: GetNotificationsUseCase, currentLocaleUseCase: CurrentLocaleUseCase) :
        this(6, getNotificationsUseCase, currentLocaleUseCase)

    constructor(context: Context) : this(21, context.applicationContext, Ff.f_2(9, false))

    /**
     * Kinds with no branch below get two GetNotificationsUseCase(4) slots. Kind 22 leaves both
     * slots null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                this.primary = Y.d_2(arrayOfNulls<Reference<*>>(16))
                this.secondary = ReferenceQueue<Any?>()
            }
            11 -> {
                this.primary = Tg.a(3)
                this.secondary = T0.b_2()
            }
            16 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            22 -> {
            }
            23 -> {
                // The counter starts at Int.MIN_VALUE with no data.
                val stateFlow = Ll.n_2.c(fl.h_2(Int.MIN_VALUE, null))
                this.primary = stateFlow
                this.secondary = StateFlowAdapter(stateFlow, 2)
            }
            25 -> {
                // Kind 25 starts with a head entry and an empty key map, which get, put,
                // removeLast and toString all rely on.
                this.primary = yd.c_2(null)
                this.secondary = HashMap<Any?, Any?>()
            }
            else -> {
                this.primary = GetNotificationsUseCase(4)
                this.secondary = GetNotificationsUseCase(4)
            }
        }
    }

    /**
     * The D0 flags start at 0, and findView and isViewWithinBounds set them before each use.
     */
    constructor(callback: b0_2) : this(1, callback, D0().apply { a_3 = 0 })

    override fun a(): Type {
        return this.primary as Type
    }

    override fun b(call: w_2): Any {
        // Without an executor the call is returned as is, with no wrapping.
        val executor = this.secondary as Executor?
        return if (executor != null) wm.m_2(executor, call) else call
    }

    fun add(node: I_2, addToBoth: Boolean) {
        val secondarySet = this.secondary as GetNotificationsUseCase
        val primarySet = this.primary as GetNotificationsUseCase
        if (addToBoth) {
            // With addToBoth false, the node goes only into the secondary set, and only if the
            // primary set lacks it.
            primarySet.add(node)
            secondarySet.add(node)
        } else if (!(primarySet.nodes as z0_2).contains(node)) {
            secondarySet.add(node)
        }
    }

    override fun e(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned unchanged; only longer ones go through the
        // trimming strategies.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = this.primary as Array<qi.a>
        var trimmed = elements
        // Only the first strategy in the array is consulted, and only while the trace is still
        // over 1024 frames.
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.e(elements)
        }
        // The fallback in secondary runs only when the strategy result is still over 1024 frames.
        return if (trimmed.size > 1024) (this.secondary as Ua.c_2).e(trimmed) else trimmed
    }

    fun clear() {
        // After clear(), any member that casts a slot fails until the slots are set again.
        primary = null
        secondary = null
    }

    fun contains(node: I_2, inPrimaryOnly: Boolean): Boolean {
        var contains = ((this.primary as GetNotificationsUseCase).nodes as z0_2).contains(node)
        if (!inPrimaryOnly) {
            contains = contains || ((this.secondary as GetNotificationsUseCase).nodes as z0_2).contains(node)
        }
        return contains
    }

    fun createTracks(output: H2.q_2, idGenerator: D_2) {
        var i = 0
        while (true) {
            val trackOutputs = this.secondary as Array<H_2?>
            if (i >= trackOutputs.size) {
                return
            }
            idGenerator.a()
            idGenerator.b()
            val trackOutput = output.n(idGenerator.d, 3)
            // Each format in primary produces one track output, stored at the same index of
            // secondary.
            val format = (this.primary as List<*>)[i] as n2.q_2
            val mimeType = format.m
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            q2.a.d("Invalid closed caption MIME type provided: $mimeType", isClosedCaption)
            var formatId = format.a_3
            // Formats without an id get one from idGenerator after b() advances it.
            if (formatId == null) {
                idGenerator.b()
                formatId = idGenerator.e
            }
            val builder = n2.p_2()
            builder.a = formatId
            builder.l = n2.F_2.k(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.E = format.F
            builder.o = format.p
            trackOutput.a(n2.q_2(builder))
            trackOutputs[i] = trackOutput
            i += 1
        }
    }

    fun findView(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = this.primary as b0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableView: View? = null
        var i = fromIndex
        while (i != toIndex) {
            // Both branches fetch the child the same way, so the value of callback.a does not
            // change which view is read.
            val child: View = when (callback.a) {
                0 -> callback.b.u(i)
                else -> callback.b.u(i)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            // The same D0 instance is refilled for every child and every call, so its fields hold
            // only the last comparison.
            val flags = this.secondary as D0
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            // A child matching the preferred flags ends the scan at once, so it wins over any
            // acceptable match seen earlier.
            if (preferredFlags != 0) {
                flags.a_3 = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a_3 = acceptableFlags
                if (flags.a()) {
                    // Later acceptable matches overwrite earlier ones, so the one nearest toIndex
                    // is returned. toIndex itself is never visited, and fromIndex == toIndex
                    // returns null.
                    acceptableView = child
                }
            }
            i += step
        }
        return acceptableView
    }

    fun getConstructor(typeToken: Ti.a<*>): com.google.gson.internal.m_2 {
        val type = typeToken.b
        val instanceCreators = this.primary as Map<*, *>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        val rawType = typeToken.a
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        // EnumSet and EnumMap are handled before the no-arg constructor, because both need the
        // element type from the full type.
        val specialConstructor: com.google.gson.internal.f_2? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            com.google.gson.internal.f_2(0, type)
        } else if (rawType == EnumMap::class.java) {
            com.google.gson.internal.f_2(1, type)
        } else {
            null
        }
        if (specialConstructor != null) {
            return specialConstructor
        }
        com.google.gson.internal.d_2.f(this.secondary as List<*>)
        var defaultConstructor: com.google.gson.internal.m_2? = null
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor = try {
                rawType.getDeclaredConstructor()
            } catch (exception: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // A failure to make the constructor accessible is not thrown here. It becomes an
                // Eh.k_2 that carries the message.
                val message: String? = try {
                    declaredConstructor.setAccessible(true)
                    null
                } catch (exception: Exception) {
                    "Failed making constructor '" + Si.c_2.b(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        exception.message + Si.c_2.e(exception)
                }
                defaultConstructor = if (message != null) {
                    Eh.k_2(message, 6, false)
                } else {
                    com.google.gson.internal.e_2(1, declaredConstructor)
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        var implementation: com.google.gson.internal.m_2? = null
        // Collection and Map implementations are used only when the type has no usable no-arg
        // constructor.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            implementation = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                Ui.a(7)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                Va.a(7)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                Tg.a(8)
            } else {
                E_2(0)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            implementation = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                U0.F_2(0)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                U4.a(0)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                Ua.c_2()
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(Ti.a<Any>(type.actualTypeArguments[0]).a)
            ) {
                Ui.a(8)
            } else {
                Va.a(8)
            }
        }
        if (implementation != null) {
            return implementation
        }
        // Only interfaces and abstract classes get a message here. Any other type goes to e_2(0).
        val message = checkInstantiable(rawType)
        if (message != null) {
            return Eh.k_2(message, 5, false)
        }
        return com.google.gson.internal.e_2(0, rawType)
    }

    fun get(key: yd.h_2): Any? {
        val keyToEntry = this.secondary as HashMap<yd.h_2, yd.c_2>
        // A hit moves the entry to the head, so put() entries that are read go to the front and
        // removeLast() drains the rest first.
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = yd.c_2(key)
            keyToEntry[key] = entry
        } else {
            // The stored entry keeps its own key, so the key passed in is given to a() instead of
            // being kept.
            key.a()
        }
        // Move the entry to the head of the list
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        val head = this.primary as yd.c_2
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size = values?.size ?: 0
        // Returns the most recently added value for the key, or null when the key has no values
        // left. The entry stays linked even when emptied.
        return if (size > 0) entry.b.removeAt(size - 1) else null
    }

    suspend fun getBrand(id: String): Any {
        val response: M_2
        // Any exception, an unsuccessful response or a null body all give the same
        // ResultError(DefaultError).
        try {
            response = (this.primary as BrandingApi).getBrand(id) as M_2
        } catch (exception: Exception) {
            return ResultError(DefaultError)
        }
        if (!response.a.k()) {
            return ResultError(DefaultError)
        }
        val dto = response.b as BrandResponseDTO? ?: return ResultError(DefaultError)
        // Missing text fields become empty strings, so Brand never receives null for them.
        val brand = Brand(
            dto.id ?: "",
            dto.name ?: "",
            dto.linkColor ?: "",
            dto.primaryColor ?: "",
            dto.logo ?: "",
            android.support.v4.media.session.b_2.E(dto.logoWithName)
        )
        return ResultSuccess(brand)
    }

    suspend fun getStream(channelId: String, wardId: String): Any {
        // An empty wardId means no selection, so the current ward is used. If there is none
        // either, null is passed to fetchStream.
        val selectedWardId = if (wardId.length <= 0) null else wardId
        val wardResult = (this.secondary as GetCurrentWardUseCase).getWard() as Resource
        val currentWard = ChatUtils.getOrNull(wardResult) as Ward?
        val currentWardId = currentWard?.id
        val resolvedWardId = selectedWardId ?: currentWardId
        val streamsRepository = this.primary as StreamsRepository
        val result = (streamsRepository.source as GetNotificationsUseCase).fetchStream(channelId, resolvedWardId) as ApiResult
        if (!ChatMapper.isSuccess(result)) {
            return StreamError((result as ResultError).error.toString())
        }
        val stream = (result as ResultSuccess).data as StreamInfo
        return StreamLoaded(stream.source, stream.title, stream.channel.name)
    }

    override fun n(options: vd.j_2): Int {
        return 2
    }

    suspend fun setLocale(locale: Locale) {
        // The tag is lowercased with Locale.ROOT so the comparison does not depend on the default
        // locale.
        val languageTag = locale.toLanguageTag().lowercase(Locale.ROOT)
        val currentLocale = (this.primary as CurrentLocaleUseCase).getCurrentLocale() as AppLocale
        if (languageTag == currentLocale.languageTag) {
            return
        }
        // Apply the locale as the application-wide locale list
        val localeList = B1.k_2.b(B1.j_2.a(arrayOf(locale)))
        // From API 33 the locale is applied through the locale manager. Below that, the list is
        // stored under a lock and applied only when it differs from the one already set.
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = k.k_2.b()
            if (localeManager != null) {
                k.j_2.b(localeManager, k.i_2.a(localeList.a.a.toLanguageTags()))
            }
        } else if (localeList != k.k_2.C) {
            synchronized(k.k_2.H) {
                k.k_2.C = localeList
                k.k_2.a()
            }
        }
    }

    suspend fun getDiningMenu(): Any {
        val section = (this.primary as GetCurrentSectionUseCase).getSection() as Section
        val diningRepository = this.secondary as DiningRepository
        val result = (diningRepository.dataSource as DiningDataSource).getMenu(section.id) as ApiResult
        // Failures are turned into an EmptyResource, and the error itself is not passed on.
        if (!ChatMapper.isSuccess(result)) {
            return EmptyResource()
        }
        return DataResource((result as ResultSuccess).data)
    }

    fun isNotEmpty(): Boolean {
        // True when either set holds a node.
        return !(((this.secondary as GetNotificationsUseCase).nodes as z0_2).isEmpty() &&
            ((this.primary as GetNotificationsUseCase).nodes as z0_2).isEmpty())
    }

    fun isViewWithinBounds(view: View): Boolean {
        val callback = this.primary as b0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val flags = this.secondary as D0
        // Filled the same way as in findView, but with one fixed flag set.
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a_3 = 24579
        return flags.a()
    }

    fun onTouchEvent(event: MotionEvent) {
        ((this.secondary as Ki.c_2).B as GestureDetector).onTouchEvent(event)
        // An action of 1 is MotionEvent.ACTION_UP. The gesture detector above sees every event,
        // but the listener is reported to only on release.
        if (event.actionMasked == 1) {
            val listener = this.primary as Pe.c_2
            val window = listener.B.get() as Window?
            val decorView = window?.decorView
            val target = listener.H
            if (target != null) {
                val monitor = He.b_2.a(listener.A)
                val touchedView = listener.I.get() as View?
                if (decorView != null && touchedView != null) {
                    val attributes = listener.b(
                        touchedView,
                        vl.a.G(listener.E.get() as Context?, touchedView.id),
                        event
                    )
                    vl.a.F(listener.D, touchedView)
                    monitor.c(target, attributes)
                }
            }
            // Touch state is reset on every release, even when nothing was reported.
            listener.I.clear()
            listener.H = null
            listener.K = 0.0f
            listener.J = 0.0f
        }
    }

    fun put(key: yd.h_2, value: Any?) {
        val keyToEntry = this.secondary as HashMap<yd.h_2, yd.c_2>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = yd.c_2(key)
            entry.d = entry
            // Link the new entry at the tail of the list
            val head = this.primary as yd.c_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    override fun toString(): String {
        return when (this.kind) {
            14 -> (this.primary as Map<*, *>).toString()
            25 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = this.primary as yd.c_2
                var current = head.c
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    // Removes the trailing ", ". With two keys the result looks like
                    // "GroupedLinkedMap( {k1:2}, {k2:0} )".
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    override fun u(data: Any, file: File, options: vd.j_2): Boolean {
        val resource = data as u_2
        val bitmapResource = Ed.d_2((resource.get() as BitmapDrawable).bitmap, this.primary as yd.a)
        return (this.secondary as Ed.b_2).u(bitmapResource, file, options)
    }

    fun removeLast(): Any? {
        val head = this.primary as yd.c_2
        var last = head.d
        while (true) {
            if (last == head) {
                return null
            }
            var removed: Any? = null
            val values = last.b
            val size = values?.size ?: 0
            if (size > 0) {
                removed = last.b.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // Drop the empty entry and its key
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            val keyToEntry = this.secondary as HashMap<yd.h_2, yd.c_2>
            val key = last.a
            keyToEntry.remove(key)
            key.a()
            last = last.d
        }
    }

    fun emit(data: Boolean) {
        val stateFlow = this.primary as Ll.B0_2
        // The counter grows by one on each call. The first call after kind 23 construction yields
        // Int.MIN_VALUE + 1.
        val next = fl.h_2(((stateFlow.value as fl.h_2).A as Number).toInt() + 1, data)
        stateFlow.n(null, next)
    }

    suspend fun updateSubmission(assignmentSubmission: AttachmentSubmissionUI): Any {
        val response: M_2
        try {
            val api = this.primary as SubmissionApi
            val submissionId = assignmentSubmission.id
            // The submission id is sent both as the path argument and inside the body.
            val body = UpdateSubmissionContentDTO(
                assignmentSubmission.id,
                assignmentSubmission.content,
                assignmentSubmission.attachments
            )
            response = api.updateSubmission(submissionId, body) as M_2
        } catch (exception: Exception) {
            return ResultError(DefaultError)
        }
        if (!response.a.k()) {
            return ResultError(DefaultError)
        }
        return ResultSuccess(Any())
    }

    companion object {
        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            // Interfaces also carry the abstract modifier, so they must be checked first to get
            // their own message.
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                    type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    type.name + "\nSee " +
                    "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }
    }
}
