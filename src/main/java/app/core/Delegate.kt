package app.core

import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigationrail.NavigationRailView
import feed.CombinedFeedUseCase
import framework.Framework
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import app.mapper.AppMapper
import org.json.JSONException
import org.json.JSONObject
import outcome.FailureOutcome
import outcome.SuccessOutcome
import q.P_2
import q.T0_2
import q.w0_2
import remote.RemoteDataSource
import repository.MenusRepository
import result.RequestResult
import result.ResultSuccess
import results.ResultMappers
import app.dispatch.MenusUseCase
import values.ValueRepository

/**
 * Plays one of several roles chosen by kind. Each method casts target to the type its role
 * expects, so calling a method meant for another kind fails with ClassCastException.
 */
open class Delegate : p.i_2, ih.F_2, w0_2, p.v_2, P_2, qg.v_2, G1.t_2, se.b_2 {
    // The object this instance works on; its type depends on kind.
    @JvmField
    var target: Any? = null

    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    constructor(framework: Framework, frameworkMapper: AppMapper) {
        kind = 2
        target = framework
    }

    constructor(remote: RemoteDataSource) {
        kind = 1
        target = remote
    }

    /**
     * The Char argument is never read; it only separates this overload from the
     * single-RemoteDataSource one.
     */
    constructor(calendarRemoteDataSource: RemoteDataSource, c: Char) {
        kind = 24
        target = calendarRemoteDataSource
    }

    constructor(remote: CombinedFeedUseCase) {
        kind = 25
        target = remote
    }

    /**
     * The Byte argument is never read; it only separates this overload from the other
     * RemoteDataSource ones.
     */
    constructor(remote: RemoteDataSource, b: Byte) {
        kind = 17
        target = remote
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 19 leaves target null; every other kind gets a fresh Af.y_2(8).
        when (kind) {
            19 -> {}
            else -> target = Af.y_2(8)
        }
    }

    constructor(b: ni.b_2) {
        kind = 12
        // The settings cache file sits inside the directory held by b.c.
        target = File(b.c as File, "com.crashlytics.settings.json")
    }

    constructor(f: n2.f_2) {
        kind = 6
        target = AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0).setUsage(1)
            .apply {
                if (q2.t_2.a_3 >= 29) {
                    n2.d_2.a(this, 1)
                }
                if (q2.t_2.a_3 >= 32) {
                    n2.e_2.a(this, 0)
                }
            }
            .build()
    }

    constructor(repository: MenusUseCase) {
        kind = 11
        target = repository
    }

    constructor(repository: ValueRepository) {
        kind = 27
        target = repository
    }

    constructor(value: String) {
        kind = 28
        target = AtomicReference(value)
    }

    private fun ignoreMenu(menu: p.k_2) {}

    private fun ignoreMenuChange(menu: p.k_2) {}

    /**
     * Returns whether the [MenuItem] was handled.
     */
    override fun h(menu: p.k_2, item: MenuItem): Boolean {
        val t = target
        return when (kind) {
            3 -> {
                t as NavigationBarView
                false
            }
            4 -> { t as NavigationView ; false}
            else -> {
                // A null listener means the item is reported as not handled.
                val listener = (t as ActionMenuView).d0
                if (listener != null) {
                    val toolbar: Toolbar = (listener as T0_2).A
                    // Entries in toolbar.j0.C get the item first. If any of them returns true, the
                    // toolbar's own click listener is never called.
                    val handledByProvider = (toolbar.j0.C as CopyOnWriteArrayList<*>).any { (it as c2.E_2).a.o() }
                    if (handledByProvider) true else
                        toolbar.l0?.onMenuItemClick(item) ?: false
                } else
                    false
            }

        }
    }

    override fun j(value: Int) { }

    override fun k() {
        val x = (target as qg.x_2)
        x.j.values.forEach { (it as pg.a).h() }
        x.q.p = Collections.emptySet()
    }

    override fun l(menu: p.k_2) {
        val t = target
        when (kind) {
            3, 4 -> { }
            else -> {
                (t as ActionMenuView).V?.l(menu)
            }
        }
    }

    override fun m(): Boolean {
        return true
    }

    override fun p(index: Int, fraction: Float) { }

    override fun i(value: Int) { }

    override fun g(status: og.b_2, api: pg.c_2, flag: Boolean) { }

    override fun f() {
        (target as qg.x_2).let { x ->
            x.e.let {
                it.lock()
                // The new x.o is built, started and announced while x.e is held. Waiters woken
                // through x.f therefore always see the new x.o.
                try {
                    x.o = qg.r_2(
                            x,
                            x.l,
                            x.m,
                            x.h,
                            x.n,
                            x.e,
                            x.g
                    );
                    x.o.k();
                    x.f.signalAll();
                } finally {
                    it.unlock();
                }
            }
        }
    }

    override fun t(menu: p.k_2): Boolean {
        val t = (target as q.k_2)
        // The menu identical to t.C is refused without changing t.Y.
        return if (menu === t.C)
            false
        else {
            t.Y = (menu as p.C_2).a0.A
            t.E?.t(menu) ?: false
        }
    }

    override fun b(value: String) {
        (target as AtomicReference<String>).set(value)
    }

    override fun d(menu: p.k_2, item: p.m_2) {
        (target as p.e_2).F.removeCallbacksAndMessages(menu)
    }

    override fun n(value: Int) { }

    override fun o(menu: p.k_2, item: p.m_2) {
        val popup = (target as p.e_2)
        val handler: Handler = popup.F
        // Every pending callback is dropped, even when the menu is not found below.
        handler.removeCallbacksAndMessages(null)
        var index = -1
        for (i in popup.H.indices) {
            if (menu === (popup.H[i] as p.d_2).b) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // This is null when the menu is the last entry in popup.H.
        val nextListener =
            if (index + 1 < popup.H.size) popup.H[index + 1] as p.d_2 else null
        val runnable = E3.z_2(this, nextListener, item, menu, 9, false)
        val uptimeMillis = SystemClock.uptimeMillis()
        // The runnable is posted with menu as its token, so d() can cancel it for that menu alone
        // before the 200 ms run.
        popup.F.postAtTime(runnable, menu, uptimeMillis + 200L)
    }

    override fun q(view: View, insets: G1.I0_2): G1.I0_2 {
        return (target as CoordinatorLayout).let { x ->
            if (!Objects.equals(x.N, insets)) {
                x.N = insets
                x.O = insets.d() > 0
                // The view draws only while x.O is set or a background exists.
                x.setWillNotDraw(!x.O && x.getBackground() == null)
                if (!insets.a.n()) {
                    val childCount = x.getChildCount()
                    for (i in 0 until childCount) {
                        val childAt = x.getChildAt(i)
                        if (childAt.getFitsSystemWindows()) {
                            val layoutParams = childAt.getLayoutParams() as s1.e_2
                            if (layoutParams.a_3 != null && insets.a.n()) {
                                break
                            }
                        }

                    }
                }
                x.requestLayout()
            }
            // The insets are passed on unchanged.
            insets
        }

    }

    override fun a(bundle: Bundle) {

    }

    override fun c(menu: p.k_2, allClosed: Boolean) {
        if (menu is p.C_2) {
            menu.Z.k().c(false)
        }
        (target as q.k_2).E?.c(menu, allClosed)
    }

    override fun e(view: View, insets: G1.I0_2, relativePadding: ih.G_2): G1.I0_2 {
        val navigationBarInsets = insets.a.f(7)
        (target as NavigationRailView).let {
            // A null side flag falls back to fitsSystemWindows. The += changes the caller's
            // relativePadding object.
            if (it.H ?: it.getFitsSystemWindows()) {
                relativePadding.b += navigationBarInsets.b
            }
            if (it.I ?: it.getFitsSystemWindows()) {
                relativePadding.d += navigationBarInsets.d
            }
            if (it.J ?: it.getFitsSystemWindows()) {
                // When ih.D_2.o(view) holds, the start padding takes c instead of a.
                relativePadding.a += if (ih.D_2.o(view)) navigationBarInsets.c else navigationBarInsets.a
            }
            view.setPaddingRelative(relativePadding.a, relativePadding.b, relativePadding.c, relativePadding.d)
        }
        return insets
    }

    @Throws(JSONException::class)
    fun parseSettings(settingsJson: JSONObject): pi.b_2 {
        // getInt throws JSONException when the key is missing.
        val settingsVersion = settingsJson.getInt("settings_version")
        val transform: pi.c_2 =
            if (settingsVersion == 3) {
                U4.a(0)
            } else {
                Log.e(
                        "FirebaseCrashlytics",
                        ("Could not determine SettingsJsonTransform for settings version "
                                + settingsVersion
                                + ". Using default settings values."),
                        null
                )
                U0.F_2(0)
            }
        return transform.g(target as Tg.a, settingsJson)
    }

    /**
     * Returns null both when the file is missing and when reading or parsing throws. The stream is
     * closed in every case, and fis stays null when no file exists.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        try {
            var toReturn: JSONObject? = null
            val settingsFile = (target as File)
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                toReturn = JSONObject(hi.g_2.i(fis))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
            return toReturn
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            hi.g_2.b(fis, "Error while closing settings cache file.")
        }
        return null
    }

    fun setSelectedIndex(index: Int, selected: Boolean) {
        if (selected) {
            (target as Af.y_2).b(index)
        } else {
            // Deselecting only checks the type; nothing is called on target.
            target as Af.y_2
        }
    }

    suspend fun loadRemote(): Any? {
        val useCase = (target as MenusUseCase)
        val result = (useCase.repository as MenusRepository).load()
        return ResultMappers.toOutcome(result as RequestResult)
    }

    suspend fun fetchRemoteValue(key: String): Any {
        val repository = (target as ValueRepository)
        val result = (repository.source as i1.c_2).w(key) as RequestResult
        // A failure is turned into an empty FailureOutcome, so its details are dropped.
        if (ResultMappers.isFailure(result)) {
            return FailureOutcome()
        }
        return SuccessOutcome((result as ResultSuccess).value)
    }

    // Reads the caption service descriptors (tag 134) into caption track formats.
    fun parseCea608Tracks(descriptor: A0.z_2) : List<Any?>? {
        // If no tag-134 descriptor appears, the list held in target is returned. If several
        // appear, the last one wins.
        var list: List<Any?>? = target as Ih.F_2<*>?
        val data = q2.l(descriptor.D as ByteArray)
        while (data.a() > 0) {
            val tag = data.t()
            val length = data.t()
            // Each descriptor is skipped to its end with F(end), however many bytes its parser
            // read.
            val end = data.b + length
            if (tag == 134) {
                val tracks = ArrayList<Any?>()
                list = tracks
                // Only the low 5 bits count. For example, 0xE3 gives 3 services.
                val count = data.t() and 0x1f
                for (i in 0..<count) {
                    val language = data.r(3, Hh.e_2.c)
                    val flags = data.t()
                    val isDigital = (flags and 0x80) != 0
                    val channel: Int
                    val mimeType: String
                    if (isDigital) {
                        // The low 6 bits give the channel. For example, flags 0x85 means digital,
                        // channel 5. Analog services are always channel 1.
                        channel = flags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val settings = data.t().toByte()
                    // Skips one byte that is not read.
                    data.G(1)
                    val initData: List<ByteArray>? =
                        if (isDigital) Collections.singletonList(
                            if ((settings.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                        ) else null
                    val builder = n2.p_2()
                    builder.l = n2.F_2.k(mimeType)
                    builder.d = language
                    builder.E = channel
                    builder.o = initData
                    tracks.add(n2.q_2(builder))
                }
            }
            data.F(end)
        }
        return list
    }

    fun rotateAroundPivot(x: Float, y: Float, pivot: Long) {
        val rotatedXY = (target as i1.c_2).p()
        // Moves to the pivot, applies c, then moves back. The second m undoes the first, so the
        // pivot stays fixed.
        rotatedXY.m(o0.c_2.d(pivot), o0.c_2.e(pivot))
        rotatedXY.c(x, y)

        rotatedXY.m(o0.c_2.d(pivot).unaryMinus(), o0.c_2.e(pivot).unaryMinus())
    }

    fun translate(dx: Float, dy: Float) {
        val translateMatrix = (target as i1.c_2).p()
        translateMatrix.m(dx, dy)
    }

    fun clampAndMove(left: Float, top: Float, right: Float, bottom: Float) {
        val context = target as i1.c_2
        val clampedMatrix = context.p()
        // The new size is the current size minus both insets on each axis. For example, width 100
        // with left 10 and right 20 gives 70.
        val clamped = com.launchdarkly.sdk.android.D_2.b(
            o0.f_2.d(context.C()) - (right + left),
            o0.f_2.b(context.C()) - (bottom + top)
        )
        // The negated form also rejects NaN sizes, not only negative ones.
        if (!(o0.f_2.d(clamped) >= 0.0f) || !(o0.f_2.b(clamped) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.U(clamped)
        clampedMatrix.m(left, top)
    }



}
