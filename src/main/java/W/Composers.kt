@file:OptIn(InternalComposeApi::class)

package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/** Compose's Composer by the name its callers use. */
typealias p_2 = Composer

/** startRestartGroup. */
fun p_2.V(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup, wrapped so that the caller can set the restart block through [RestartScope.d]. */
fun p_2.s(): RestartScope? = endRestartGroup()?.let { RestartScope(it) }

/** startReplaceGroup. */
fun p_2.T(key: Int) = startReplaceGroup(key)

/** startReplaceableGroup. */
fun p_2.U(key: Int) = startReplaceableGroup(key)

/** end(isNode): endNode for true, endReplaceGroup for false. */
fun p_2.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** changed(Any?). */
fun p_2.f(value: Any?): Boolean = changed(value)

/** changed(Boolean). */
fun p_2.g(value: Boolean): Boolean = changed(value)

/** changed(Int). */
fun p_2.d(value: Int): Boolean = changed(value)

/** changedInstance. */
fun p_2.h(value: Any?): Boolean = changedInstance(value)

/** skipping. */
fun p_2.y(): Boolean = skipping

/** skipToGroupEnd. */
fun p_2.O() = skipToGroupEnd()

/** inserting. */
val p_2.O: Boolean get() = inserting

/** rememberedValue. */
fun p_2.J(): Any? = rememberedValue()

/** updateRememberedValue. */
fun p_2.d0(value: Any?) = updateRememberedValue(value)

/** consume. */
fun <T> p_2.k(key: CompositionLocal<T>): T = consume(key)

/** startDefaults. */
fun p_2.Q() = startDefaults()

/** endDefaults. */
fun p_2.r() = endDefaults()

/** defaultsInvalid. */
fun p_2.x(): Boolean = defaultsInvalid

/** compoundKeyHash. */
val p_2.P: Int get() = compoundKeyHash

/** currentCompositionLocalMap. */
fun p_2.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode. */
fun p_2.X() = startReusableNode()

/** createNode. */
fun <T> p_2.l(factory: () -> T) = createNode(factory)

/** useNode. */
fun p_2.g0() = useNode()

/**
 * The scope that endRestartGroup returns. Setting [d] hands the block to updateScope, so the
 * group is recomposed by calling it.
 */
class RestartScope(private val scope: ScopeUpdateScope) {
    var d: Function2<*, *, *>? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            if (value != null) scope.updateScope(value as (Composer, Int) -> Unit)
        }
}

/**
 * Runs [content] as a composable lambda in this composer's composition; bridges that hold the
 * composer themselves call composable functions this way.
 */
fun p_2.invokeComposable(content: @androidx.compose.runtime.Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}
