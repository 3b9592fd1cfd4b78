/*
 * Holds file-level helpers for size scaling, resource and temp-file copying, preferences and
 * colour alpha, alongside several composable functions written directly against a composer. Most
 * composables fold per-parameter flags from their changed mask, and where present a defaults mask,
 * into a dirty mask. They skip their body when that mask matches a fixed pattern and composer.y()
 * returns true. Otherwise they emit nodes and cache lambdas by reading composer.J(), comparing the
 * result with W.l.a and storing new values with composer.d0(). Every composable except
 * ConsumeEventEffect ends by storing a restarter object built from its arguments in field d of the
 * scope from composer.s(). ChangeRoomClassScreen feeds view-model state into MainScreenContent,
 * ErrorHandlingScreen feeds LanguageSelector, and copyToFile, getTempFile and closeQuietly
 * together write a raw resource into a freshly created cache file.
 */
@file:JvmName("AppHelpers")

package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.os.StrictMode
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import app.chat.messages.ClickCallback
import app.chat.messages.ComposableRestarter
import app.chat.messages.NavigationIconContent
import app.chat.messages.ScreenRestarter
import app.classmenu.flow.ChangeRoomClassSingletons
import app.classmenu.flow.ChangeRoomClassState
import app.classmenu.flow.ChangeRoomClassViewModel
import app.classmenu.flow.CloseScreenEffect
import app.classmenu.flow.InfoSectionRestarter
import app.classmenu.flow.MainScreenContentRestarter
import app.event.StateEvent
import app.language.Language
import app.model.StableList
import androidx.lifecycle.viewmodel.CreationExtras
import P.A2_2
import P.B2_2
import P.r1_2
import P.s1_2
import P.z2_2
import P5.E0_2
import P5.l0_2
import com.google.gson.JsonParseException
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.KFunction1
import W.*
import P.*
import i0.*
import p0.*
import h2.*

private const val UNSET_SIZE = -Float.MAX_VALUE

/**
 * Scales size by sizeType: 0 multiplies by primaryFactor, 1 by secondaryFactor, 2 returns size as
 * is, and any other type yields UNSET_SIZE. For example, size 2.5 with sizeType 1 and
 * secondaryFactor 3 returns 7.5.
 */
fun lerp(size: Float, sizeType: Int, secondaryFactor: Int, primaryFactor: Int): Float {
    // UNSET_SIZE is an exact match on -Float.MAX_VALUE and passes through untouched, so it is
    // never scaled into another value such as negative infinity (for example, -Float.MAX_VALUE
    // times 2).
    if (size == UNSET_SIZE) return UNSET_SIZE
    return when (sizeType) {
        0 -> size * primaryFactor
        1 -> size * secondaryFactor
        2 -> size
        else -> UNSET_SIZE
    }
}

/**
 * Reads one attribute from the platform Animation_Activity style and returns its resource id, or
 * -1 when the style does not define that attribute.
 */
fun getActivityAnimationResource(context: Context, attr: Int): Int {
    val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = array.getResourceId(0, -1)
    // The id is read before recycle() because a TypedArray must not be used after it is recycled.
    array.recycle()
    return resourceId
}

/**
 * Maps each Tb.d_2 to an Ob.c_2 built from six of its fields and returns a new list ordered by the
 * Comparator from Bc.b_2(8); an empty receiver gives an empty list.
 */
fun List<Tb.d_2>.toSortedItems(): List<Ob.c_2> {
    return map { item ->
        Ob.c_2(item.c, item.a_3, item.b, item.d, item.e, item.f)
    }.sortedWith(Bc.b_2(8))
}

/**
 * Builds a column on a fill-max-size modifier with the colour-scheme background. It emits
 * ChangeRoomClassSingletons.title with a NavigationIconContent wrapping close, then cm.d_2.b with
 * a colour from p0.t_2.b(..., 0.2f), then a padded, spaced list whose content lambda comes from
 * C9.g_2 with state and action. When defaults bit 2 is set, onAction is replaced by a cached value
 * from D5.i_2(18). When bit 4 is set, onCloseScreen is replaced by one from q5.p_2(0).
 */
@Suppress("UNCHECKED_CAST")
fun MainScreenContent(
    state: ChangeRoomClassState,
    onAction: ((Any?) -> Unit)?,
    onCloseScreen: (() -> Unit)?,
    composer: W.p_2,
    changed: Int,
    defaults: Int,
) {
    composer.V(-2041466440)
    // The state slot uses bits 1-2. When changed has neither bit set there, composer.h(state)
    // picks 4 over 2, and the result is ORed onto changed.
    var dirty = if ((changed and 6) == 0) (if (composer.h(state)) 4 else 2) or changed else changed
    val actionDefault = defaults and 2
    var action = onAction
    // A defaulted onAction sets its slot to 0x30 without calling composer.h. Otherwise the slot
    // gets 32 or 16 from composer.h(onAction).
    if (actionDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onAction)) 32 else 16)
    }
    val closeDefault = defaults and 4
    var close = onCloseScreen
    // onCloseScreen follows the same scheme under defaults bit 4 and slot 0x180, with 256 or 128.
    if (closeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onCloseScreen)) 256 else 128)
    }
    // 0x93 keeps bit 0 and the low marker bit of each of the three slots, and 146 (0x92) needs 2,
    // 16 and 128 with bit 0 clear. For example, changed 0 with every composer.h call returning
    // false gives 2|16|128 = 146, so the body is skipped when composer.y() is true; any 4, 32 or
    // 256 breaks the match.
    if ((dirty and 0x93) == 146 && composer.y()) {
        composer.O()
    } else {
        val empty = W.l.a
        // The default action is built and stored with d0 only while composer.J() still returns
        // W.l.a, so later calls reuse the same instance.
        if (actionDefault != 0) {
            composer.T(7273932)
            var value = composer.J()
            if (value == empty) {
                value = D5.i_2(18)
                composer.d0(value)
            }
            action = value as (Any?) -> Unit
            composer.q(false)
        }
        if (closeDefault != 0) {
            composer.T(7275084)
            var value = composer.J()
            if (value == empty) {
                value = q5.p_2(0)
                composer.d0(value)
            }
            close = value as () -> Unit
            composer.q(false)
        }
        composer.T(7276255)
        // CloseScreenEffect is rebuilt when composer.h(state) is true or the close slot holds
        // exactly 256. A defaulted close holds 384 there, so it never triggers a rebuild by
        // itself.
        val effectChanged = composer.h(state) or ((dirty and 0x380) == 256)
        var effect = composer.J()
        if (effectChanged || effect == empty) {
            effect = CloseScreenEffect(state, close, null)
            composer.d0(effect)
        }
        composer.q(false)
        W.d_2.e(composer, state, effect as (Any?, Any?) -> Any?)

        val companion = i0.l.a
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val colorScheme = P.V_2.a
        val background = androidx.compose.foundation.a.a(
            fillMaxSize,
            (composer.k(colorScheme) as P.T_2).f(),
            p0.I_2.a
        )
        val verticalArrangement = E.n_2.c
        val horizontalAlignment = i0.b_2.M
        val columnPolicy = E.z_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val columnModifier = i0.a.d(composer, background)
        val constructor = G0.j_2.b
        // When composer.O is true a node is created with G0.j_2.b, otherwise g0() is called. The
        // measure policy, locals and modifier are then applied through W.d_2.N with the matching
        // G0.j_2 setters.
        composer.X()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        W.d_2.N(composer, columnPolicy, G0.j_2.e)
        W.d_2.N(composer, columnLocals, G0.j_2.d)
        val setCompositeKey = G0.j_2.f
        // The composite key is rewritten through n2.a.v only when composer.O is true or
        // composer.J() differs from columnKey.
        if (composer.O || composer.J() != columnKey) {
            n2.a.v(columnKey, composer, columnKey, setCompositeKey)
        }
        W.d_2.N(composer, columnModifier, G0.j_2.c)

        // 24 and 16 are passed to the title's padding through a.j. 24 is given for all four
        // arguments of the list padding through a.i, and 16 is the list spacing from E.n_2.g.
        val outerPadding = 24f
        val innerSpacing = 16f
        val topBarPadding = androidx.compose.foundation.layout.a.j(companion, 0.0f, outerPadding, 0.0f, innerSpacing, 5)
        P.B_2.d(
            0, 1573302, 40, (composer.k(colorScheme) as P.T_2).f(), 0L, composer,
            ChangeRoomClassSingletons.title, topBarPadding,
            e0.b_2.b(1904888904, NavigationIconContent(close, 3), composer), null
        )
        cm.d_2.b(null, p0.t_2.b((composer.k(colorScheme) as P.T_2).d(), 0.2f), 1f, 0.0f, composer, 384, 9)
        val listPadding = androidx.compose.foundation.layout.a.i(companion, outerPadding, outerPadding, outerPadding, outerPadding)
        val listSpacing = E.n_2.g(innerSpacing)
        composer.T(-229973700)
        // The list content lambda is rebuilt when composer.h(state) is true or the action slot
        // holds 32. A defaulted action holds 0x30 there (48), so it never matches.
        val contentChanged = composer.h(state) or ((dirty and 0x70) == 32)
        var content = composer.J()
        if (contentChanged || content == empty) {
            content = C9.g_2(17, state, action)
            composer.d0(content)
        }
        composer.q(false)
        android.support.v4.media.session.b_2.i(
            listPadding, null, null, false, listSpacing, horizontalAlignment, null, false,
            content as (Any?) -> Unit, composer, 221184, 206
        )
        composer.q(true)
    }
    // Runs on both the skipped and drawn paths. The restarter receives the resolved action and
    // close, which are the cached defaults when the defaults bits are set.
    val scope = composer.s()
    if (scope != null) {
        scope.d = MainScreenContentRestarter(state, action, close, changed, defaults)
    }
}

/**
 * Collects viewModel.state through l0_2.p and casts its value to ChangeRoomClassState. It then
 * calls MainScreenContent with that state, a cached viewModel::add and topBarNavigationClick,
 * passing defaults 0 so neither callback is replaced.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("TopBarWithNavigation")
fun ChangeRoomClassScreen(
    topBarNavigationClick: () -> Unit,
    viewModel: ChangeRoomClassViewModel,
    composer: W.p_2,
    changed: Int,
) {
    composer.V(-911483705)
    // topBarNavigationClick gets 4 or 2 in bits 1-2 and viewModel gets 32 or 16 in bits 4-6. The
    // skip test 0x13 == 18 needs both at their 2 and 16 values with bit 0 clear.
    var dirty = if ((changed and 6) == 0) (if (composer.h(topBarNavigationClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(viewModel)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.y()) {
        composer.O()
    } else {
        composer.Q()
        // When bit 0 of changed is set and composer.x() is false, composer.O() is called between
        // Q() and r(). No defaults are computed here, so both outcomes continue into the body.
        if ((changed and 1) != 0 && !composer.x()) {
            composer.O()
        }
        composer.r()
        val state = l0_2.p(viewModel.state, composer).value as ChangeRoomClassState
        composer.T(1357936629)
        val viewModelChanged = composer.h(viewModel)
        var add = composer.J()
        if (viewModelChanged || add == W.l.a) {
            // The bound reference is recreated only when composer.h(viewModel) is true or nothing
            // is stored yet. This means MainScreenContent receives the same action instance for
            // the same view model.
            add = viewModel::add
            composer.d0(add)
        }
        composer.q(false)
        // Shifting dirty left by 6 moves the click slot from bits 1-3 to bits 7-9, which is
        // MainScreenContent's onCloseScreen slot. For example, 4 becomes 256. Masking with 0x380
        // drops the viewModel bits, so MainScreenContent compares state and onAction itself.
        MainScreenContent(
            state,
            add as KFunction1<Any?, Unit>,
            topBarNavigationClick,
            composer,
            (dirty shl 6) and 0x380,
            0
        )
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = ScreenRestarter(changed, 2, topBarNavigationClick, viewModel)
    }
}

/**
 * Builds a row whose modifier comes from androidx.compose.foundation.c_2.c with a cached
 * ClickCallback wrapping onCloseScreen, or a default from q5.p_2(0) when defaults bit 0x20 is set.
 * With showAvatar, the row gets a background from P.V_2 at 0.2 and an s1_2 shape, and Al.n_2.c
 * comes first. Otherwise Bf.p_2.e is applied with 1f and 0.1. A column then shows title and
 * teacherName in two typography styles, followed by P.E_2.a when editable is true.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("TeacherHeader")
fun InfoSectionComposable(
    title: String,
    teacherName: String,
    modifier: i0.o_2?,
    editable: Boolean,
    showAvatar: Boolean,
    onCloseScreen: (() -> Unit)?,
    composer: W.p_2,
    changed: Int,
    defaults: Int,
) {
    composer.V(1008875013)
    val titleDirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    // title takes 4 or 2 in bits 1-2 and teacherName takes 32 or 16 in bits 4-6. 0x180 is always
    // ORed in for the modifier slot without any comparison.
    var dirty = (if ((changed and 0x30) == 0) titleDirty or (if (composer.f(teacherName)) 32 else 16) else titleDirty) or 0x180
    // editable takes 2048 or 1024 under 0xc00 and showAvatar takes 16384 or 8192 under 0x6000,
    // both compared with composer.g.
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(editable)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(showAvatar)) 16384 else 8192)
    }
    // A defaulted onCloseScreen fills its slot with 0x30000. Otherwise composer.h picks 131072 or
    // 65536.
    val clickDefault = defaults and 0x20
    var click = onCloseScreen
    if (clickDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onCloseScreen)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 plus the low marker of six slots, and 74898 is 2+16+128+1024+8192+65536.
    // Skipping therefore needs every slot at its low value with bit 0 clear. The skipped path
    // reports the caller's modifier, while the drawn path reports i0.l.a.
    val resultModifier: i0.o_2?
    if ((dirty and 0x12493) == 74898 && composer.y()) {
        composer.O()
        resultModifier = modifier
    } else {
        val companion = i0.l.a
        val empty = W.l.a
        if (clickDefault != 0) {
            composer.T(-1793949923)
            var value = composer.J()
            if (value == empty) {
                value = q5.p_2(0)
                composer.d0(value)
            }
            click = value as () -> Unit
            composer.q(false)
        }
        composer.T(-1793945871)
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
        composer.T(-1793947281)
        // Only the click slot decides a rebuild: 131072 means composer.h returned true. A
        // defaulted callback holds 0x30000 under mask 0x70000 and never matches.
        val clickChanged = (dirty and 0x70000) == 131072
        var clickHandler = composer.J()
        if (clickChanged || clickHandler == empty) {
            clickHandler = ClickCallback(click, 6)
            composer.d0(clickHandler)
        }
        composer.q(false)
        val clickable = androidx.compose.foundation.c_2.c(7, fillMaxWidth, null, clickHandler as () -> Unit, false)
        val decorated: i0.o_2
        if (showAvatar) {
            composer.T(1850748933)
            decorated = androidx.compose.foundation.a.a(
                clickable,
                p0.t_2.b((composer.k(P.V_2.a) as P.T_2).d(), 0.2f),
                (composer.k(s1_2.a) as r1_2).a
            )
            composer.q(false)
        } else {
            composer.T(1850949255)
            decorated = Bf.p_2.e(
                clickable,
                1f,
                p0.t_2.b((composer.k(P.V_2.a) as P.T_2).d(), 0.1f),
                (composer.k(s1_2.a) as r1_2).a
            )
            composer.q(false)
        }
        composer.q(false)
        // 12 and 14 are passed to a.i in the order horizontal, vertical, horizontal, vertical.
        val horizontalPadding = 12f
        val verticalPadding = 14f
        val padded = androidx.compose.foundation.layout.a.i(
            decorated, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
        )
        val horizontalAlignment = i0.b_2.M
        val rowArrangement = E.n_2.h(8f, horizontalAlignment)
        val verticalAlignment = i0.b_2.K
        val rowPolicy = E.d0_2.a(rowArrangement, verticalAlignment, composer, 54)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowModifier = i0.a.d(composer, padded)
        val constructor = G0.j_2.b
        composer.X()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        val setMeasurePolicy = G0.j_2.e
        W.d_2.N(composer, rowPolicy, setMeasurePolicy)
        val setLocals = G0.j_2.d
        W.d_2.N(composer, rowLocals, setLocals)
        val setCompositeKey = G0.j_2.f
        if (composer.O || composer.J() != rowKey) {
            n2.a.v(rowKey, composer, rowKey, setCompositeKey)
        }
        val setModifier = G0.j_2.c
        W.d_2.N(composer, rowModifier, setModifier)
        val rowScope = E.g0_2.a
        composer.T(-1464296782)
        // Al.n_2.c is emitted only when showAvatar is true. The surrounding T/q pair is opened and
        // closed on both outcomes.
        if (showAvatar) {
            Al.n_2.c(null, (composer.k(P.V_2.a) as P.T_2).d(), composer, 0, 1)
        }
        composer.q(false)
        val weighted = E.g0_2.a(rowScope, companion, 1.0f)
        val columnPolicy = E.z_2.a(E.n_2.i(4f, verticalAlignment), horizontalAlignment, composer, 54)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val columnModifier = i0.a.d(composer, weighted)
        composer.X()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        W.d_2.N(composer, columnPolicy, setMeasurePolicy)
        W.d_2.N(composer, columnLocals, setLocals)
        if (composer.O || composer.J() != columnKey) {
            n2.a.v(columnKey, composer, columnKey, setCompositeKey)
        }
        W.d_2.N(composer, columnModifier, setModifier)
        val typography = B2_2.b
        val titleStyle = (composer.k(typography) as A2_2).k
        val colorScheme = P.V_2.a
        // Title text gets dirty and 0xe, which is title's own slot. Teacher text gets (dirty shr
        // 3) and 0xe, moving teacherName's slot from bits 4-6 to bits 1-3, so 32 becomes 4.
        z2_2.b(
            title, null, (composer.k(colorScheme) as P.T_2).d(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composer, dirty and 0xe, 0, 65530
        )
        val teacherStyle = (composer.k(typography) as A2_2).l
        z2_2.b(
            teacherName, null, (composer.k(colorScheme) as P.T_2).d(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, teacherStyle, composer, (dirty shr 3) and 0xe, 0, 65530
        )
        composer.q(true)
        composer.T(-1464275032)
        if (editable) {
            P.E_2.a(
                Bf.p_2.e(companion, 1f, (composer.k(colorScheme) as P.T_2).d(), (composer.k(s1_2.a) as r1_2).a),
                0L, 0L, null, composer, 0
            )
        }
        composer.q(false)
        composer.q(true)
        resultModifier = companion
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = InfoSectionRestarter(title, teacherName, resultModifier, editable, showAvatar, click, changed, defaults)
    }
}

/**
 * Calls ki.u0_2.b with modifier given a background from p0.t_2.d and p0.I_2.a. Its content comes
 * from LanguageListContent built from languages, selectedLanguage and onEvent.
 */
fun LanguageSelector(
    selectedLanguage: Language?,
    languages: StableList<Language>,
    onEvent: (Any?) -> Unit,
    modifier: i0.o_2?,
    composer: W.p_2,
    changed: Int,
) {
    composer.V(1853351072)
    // For selectedLanguage, bit 3 of changed chooses composer.h instead of composer.f. Either way,
    // a true result sets 4, otherwise 2.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(selectedLanguage) else composer.h(selectedLanguage)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(languages)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onEvent)) 256 else 128)
    }
    // modifier takes 2048 or 1024 under 0xc00. The skip pattern 0x493 == 1170 requires 2, 16, 128
    // and 1024 across the four slots with bit 0 clear.
    val fullDirty = if ((changed and 0xc00) == 0) dirty or (if (composer.f(modifier)) 2048 else 1024) else dirty
    if ((fullDirty and 0x493) == 1170 && composer.y()) {
        composer.O()
    } else {
        ki.u0_2.b(
            androidx.compose.foundation.a.a(modifier, p0.t_2.d, p0.I_2.a),
            null, 0L, 0L, null, 0.0f,
            e0.b_2.b(1455062244, LanguageListContent(languages, selectedLanguage, onEvent, 2), composer),
            composer, 1572864, 62
        )
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = ComposableRestarter(changed, 3, onEvent, selectedLanguage, languages, modifier)
    }
}

/**
 * The viewModel argument is kept only when bit 0 of changed is set and composer.x() is false;
 * otherwise a LanguageViewModel is obtained through com.launchdarkly.sdk.android.D_2.L from the
 * composition's ViewModelStoreOwner. Its uiState feeds three flows. The close event goes to
 * ConsumeEventEffect with an S5.g_2 wrapper around onCloseScreen. The error event goes to Mh.b_2.a
 * with an S5.h_2 wrapper around onShowError and the current Context. The selected language and
 * list go to LanguageSelector with executeAction.
 */
@Suppress("UNCHECKED_CAST")
fun ErrorHandlingScreen(
    onShowError: (Any?) -> Unit,
    onCloseScreen: () -> Unit,
    modifier: i0.o_2?,
    viewModel: LanguageViewModel?,
    composer: W.p_2,
    changed: Int,
) {
    composer.V(752342362)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onShowError)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onCloseScreen)) 32 else 16)
    }
    // 0x180 always fills the modifier slot. When changed has nothing under 0xc00, 0x400 is added
    // as well, giving 0x580.
    var dirtyWithDefaults = dirty or 0x180
    if ((changed and 0xc00) == 0) {
        dirtyWithDefaults = dirty or 0x580
    }
    // The skip test 0x493 == 1170 needs 2, 16, 128 and 1024 in the four slots with bit 0 clear. On
    // that path the caller's modifier and viewModel go to the restarter unchanged.
    val resultModifier: i0.o_2?
    val resultViewModel: LanguageViewModel?
    if ((dirtyWithDefaults and 0x493) == 1170 && composer.y()) {
        composer.O()
        resultModifier = modifier
        resultViewModel = viewModel
    } else {
        composer.Q()
        val currentDirty: Int
        if ((changed and 1) != 0 && !composer.x()) {
            composer.O()
            // Both branches clear 0x1c00, so the viewModel slot never reaches currentDirty.
            currentDirty = dirtyWithDefaults and 0x1c00.inv()
            resultModifier = modifier
            resultViewModel = viewModel
        } else {
            val companion = i0.l.a
            composer.U(1729797275)
            // Throws IllegalStateException when k2.b_2.a returns null. The extras come from g()
            // when the owner is an h2.t_2, else CreationExtras.Empty.
            val owner = k2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is h2.t_2) owner.g() else CreationExtras.Empty
            val created = com.launchdarkly.sdk.android.D_2.L(LanguageViewModel::class, owner, extras, composer)
            composer.q(false)
            resultViewModel = created as LanguageViewModel
            resultModifier = companion
            currentDirty = dirtyWithDefaults and 0x1c00.inv()
        }
        composer.r()
        // This path can throw only if the caller passed a null viewModel with bit 0 set and
        // composer.x() false.
        val screenViewModel = resultViewModel!!
        val uiState = l0_2.p(screenViewModel.uiState, composer)
        val closeEvent = (uiState.value as LanguageScreenState).closeEvent
        composer.T(1462912146)
        val consumeCloseChanged = composer.h(screenViewModel)
        var consumeClose = composer.J()
        val empty = W.l.a
        // Both LanguageEventConsumer instances differ only in their integer argument, and each is
        // rebuilt whenever composer.h(screenViewModel) is true.
        if (consumeCloseChanged || consumeClose == empty) {
            consumeClose = LanguageEventConsumer(screenViewModel, 1)
            composer.d0(consumeClose)
        }
        composer.q(false)
        composer.T(1462915749)
        // closeAction is rebuilt when the onCloseScreen slot holds 32. showError is rebuilt when
        // onShowError's slot holds 4 or composer.h(context) is true, so a new Context yields a new
        // callback.
        val closeChanged = (currentDirty and 0x70) == 32
        var closeAction = composer.J()
        if (closeChanged || closeAction == empty) {
            closeAction = S5.g_2(onCloseScreen, null)
            composer.d0(closeAction)
        }
        composer.q(false)
        ConsumeEventEffect(closeEvent, consumeClose as () -> Unit, closeAction as (Any?) -> Any?, composer)

        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val errorEvent = (uiState.value as LanguageScreenState).errorEvent
        composer.T(1462920528)
        val consumeErrorChanged = composer.h(screenViewModel)
        var consumeError = composer.J()
        if (consumeErrorChanged || consumeError == empty) {
            consumeError = LanguageEventConsumer(screenViewModel, 2)
            composer.d0(consumeError)
        }
        composer.q(false)
        composer.T(1462924108)
        val showErrorChanged = ((currentDirty and 0xe) == 4) or composer.h(context)
        var showError = composer.J()
        if (showErrorChanged || showError == empty) {
            showError = S5.h_2(onShowError, context, null)
            composer.d0(showError)
        }
        composer.q(false)
        Mh.b_2.a(errorEvent, consumeError as () -> Unit, showError as (Any?) -> Any?, composer)

        val selectedLanguage = (uiState.value as LanguageScreenState).selectedLanguage
        val languages = (uiState.value as LanguageScreenState).languages
        composer.T(1462929342)
        val executeChanged = composer.h(screenViewModel)
        var executeAction = composer.J()
        if (executeChanged || executeAction == empty) {
            executeAction = screenViewModel::executeAction
            composer.d0(executeAction)
        }
        composer.q(false)
        // (currentDirty shl 3) and 0x1c00 moves bits 7-9 to bits 10-12, LanguageSelector's
        // modifier slot. For example, 0x180 becomes 0xc00. The other three slots arrive as 0, so
        // LanguageSelector compares them itself.
        LanguageSelector(
            selectedLanguage,
            languages,
            executeAction as KFunction1<Any?, Unit>,
            resultModifier,
            composer,
            (currentDirty shl 3) and 0x1c00
        )
    }
    val scope = composer.s()
    if (scope != null) {
        // The restarter receives resultModifier and resultViewModel, so a view model obtained here
        // is carried along with it.
        scope.d = ComposableRestarter(onShowError, onCloseScreen, resultModifier, resultViewModel, changed)
    }
}

/**
 * Passes onConsume and onAction through W.d_2.L, then builds an s5.c_2 effect from event and both
 * results. The effect is rebuilt when composer.f returns true for any of the three or nothing is
 * stored yet, and it is handed to W.d_2.e with event. This composable takes no changed mask and
 * stores no restarter.
 */
fun ConsumeEventEffect(
    event: StateEvent,
    onConsume: () -> Unit,
    onAction: (Any?) -> Any?,
    composer: W.p_2,
) {
    composer.T(-2137946081)
    val currentConsume = W.d_2.L(onConsume, composer)
    val currentAction = W.d_2.L(onAction, composer)
    composer.T(1311222886)
    val effectChanged = composer.f(event) or composer.f(currentConsume) or composer.f(currentAction)
    var effect = composer.J()
    if (effectChanged || effect == W.l.a) {
        effect = s5.c_2(event, currentConsume, currentAction, null)
        composer.d0(effect)
    }
    composer.q(false)
    @Suppress("UNCHECKED_CAST")
    W.d_2.e(composer, event, effect as (Any?, Any?) -> Any?)
    composer.q(false)
}

/**
 * Builds a row on a 32-sized modifier with the colour-scheme background. The row holds E0_2.a with
 * initials and imageUrl, followed by fullName in upper case in the scheme's d() colour.
 */
fun AvatarWithName(
    imageUrl: String?,
    initials: String,
    fullName: String,
    modifier: i0.o_2?,
    composer: W.p_2,
    changed: Int,
) {
    composer.V(-1955031127)
    var dirty = if ((changed and 6) == 0) (if (composer.f(imageUrl)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(initials)) 32 else 16)
    }
    // fullName takes 256 or 128 under 0x180, and 0xc00 is always added for the modifier slot.
    val fullDirty = (if ((changed and 0x180) == 0) dirty or (if (composer.f(fullName)) 256 else 128) else dirty) or 0xc00
    val resultModifier: i0.o_2?
    if ((fullDirty and 0x493) == 1170 && composer.y()) {
        composer.O()
        resultModifier = modifier
    } else {
        val companion = i0.l.a
        val colorScheme = P.V_2.a
        val background = androidx.compose.foundation.a.a(companion, (composer.k(colorScheme) as P.T_2).f(), p0.I_2.a)
            .e(androidx.compose.foundation.layout.c_2.a)
        val avatarSize = 32f
        val sized = androidx.compose.foundation.layout.c_2.b(background, avatarSize)
        val verticalAlignment = i0.b_2.K
        val rowPolicy = E.d0_2.a(E.n_2.g(8f), verticalAlignment, composer, 54)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowModifier = i0.a.d(composer, sized)
        val constructor = G0.j_2.b
        composer.X()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        W.d_2.N(composer, rowPolicy, G0.j_2.e)
        W.d_2.N(composer, rowLocals, G0.j_2.d)
        val setCompositeKey = G0.j_2.f
        if (composer.O || composer.J() != rowKey) {
            n2.a.v(rowKey, composer, rowKey, setCompositeKey)
        }
        W.d_2.N(composer, rowModifier, G0.j_2.c)
        // The changed value combines the initials slot kept at bits 4-6, a constant 6 in the first
        // slot, and imageUrl's slot shifted left by 12 into bits 13-15. For example, imageUrl 4
        // and initials 32 give 16384 + 32 + 6 = 16422.
        E0_2.a(
            avatarSize, initials, null, false, imageUrl, 0L, 0L, null, composer,
            (fullDirty and 0x70) or 6 or ((fullDirty shl 12) and 0xe000), 236
        )
        // Kotlin's uppercase() uses the invariant locale, so the result does not depend on the
        // device language.
        val upperName = fullName.uppercase()
        z2_2.b(
            upperName, null, (composer.k(colorScheme) as P.T_2).d(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131066
        )
        composer.q(true)
        resultModifier = companion
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = ComposableRestarter(imageUrl, initials, fullName, resultModifier, changed, 5)
    }
}

/**
 * Does nothing for null and swallows only IOException; any other exception from close() still
 * propagates.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            // Ignored.
        }
    }
}

/**
 * The stream is closed in finally even when the copy fails. If openRawResource itself throws,
 * stream is still null and closeQuietly ignores it, while the exception propagates.
 */
fun copyToFile(file: File, resources: Resources, id: Int): Boolean {
    var stream: InputStream? = null
    try {
        stream = resources.openRawResource(id)
        return copyToFile(file, stream)
    } finally {
        closeQuietly(stream)
    }
}

/**
 * Overwrites file (append false) in 1024-byte chunks until read returns -1, then returns true. An
 * IOException is logged and yields false. Disk writes are permitted on the calling thread for the
 * duration, and finally closes output and restores the previous StrictMode policy. The input
 * stream is left open for the caller to close.
 */
fun copyToFile(file: File, stream: InputStream): Boolean {
    val policy = StrictMode.allowThreadDiskWrites()
    var output: FileOutputStream? = null
    try {
        output = FileOutputStream(file, false)
        val buffer = ByteArray(1024)
        while (true) {
            val read = stream.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
        return true
    } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        return false
    } finally {
        closeQuietly(output)
        StrictMode.setThreadPolicy(policy)
    }
}

/**
 * Uses the application context when it is non-null, falling back to context, and opens the
 * preferences file com.google.firebase.messaging in mode 0 (private).
 */
fun getFirebaseMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * Tries names .font<pid>-<tid>-<i> in the cache directory for i from 0 to 99 and returns the first
 * one createNewFile creates. For example, pid 1234 and tid 1240 try .font1234-1240-0 first.
 * Returns null with no cache directory, or when all 100 names already exist or fail with
 * IOException.
 */
fun getTempFile(context: Context): File? {
    val cacheDir = context.cacheDir ?: return null
    val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
    for (i in 0 until 100) {
        val file = File(cacheDir, prefix + i)
        try {
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // Try the next name.
        }
    }
    return null
}

/** Multiplies the alpha of [color] by [alpha] when [alpha] is below 1. */
fun modulateAlpha(color: Long, alpha: Float): Long {
    // A NaN alpha, or one of 1 or more, returns color unchanged. Otherwise p0.t_2.d(color) is
    // multiplied by alpha and passed with color to p0.t_2.b; for example, 0.8 with alpha 0.5 gives
    // 0.4.
    return if (!alpha.isNaN() && alpha < 1.0f) p0.t_2.b(color, p0.t_2.d(color) * alpha) else color
}
