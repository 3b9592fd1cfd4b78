/*
 * Zero-argument lambda whose behavior depends on variant, with one captured object in function0
 * that each branch casts to the type it needs. Many branches return function0 as a fragment, or
 * invoke it and cast the result to h2.z0_2, which lets LazyFactoryLambda instances chain. Others
 * count written bytes, toggle state, check files or group entries. Any variant above 28 falls into
 * the grouping branch.
 */
package app.compose.ui

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.classsectionmenu.ChangeRoomsClassFragment
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class LazyFactoryLambda(
    val variant: Int,
    val function0: Any?
) : Lambda<Any?>(0), ul.a {

    /**
     * Wraps a ul.a as variant 23; the factory must also be a Lambda, or the cast throws
     * ClassCastException.
     */
    constructor(factory: ul.a) : this(23, factory as Lambda<*>)

    override fun invoke(): Any? {
        when (this.variant) {
            0 -> return CallbackHolder.delegate(this.function0 as CallbackHolder).T(D0.c)
            1 -> {
                val countingSink = P4.a(im.g_2())
                val bufferedSink = im.b_2.c(countingSink)
                val body = this.function0 as P4.h_2
                // The body writes into the wrapper from im.b_2.c, and flush runs before B is read
                // from the P4.a object, which is the value returned.
                body.a(bufferedSink)
                bufferedSink.flush()
                val byteCount = countingSink.B
                val iterator = (body.A.values as Iterable<*>).iterator()
                // Any value left in body.A turns into the exception from n2.a.h, so the count is
                // returned only when that collection is empty.
                if (iterator.hasNext()) {
                    throw n2.a.h(iterator)
                }
                return byteCount
            }
            2 -> {
                val countryCodeSelectorFragment: c2.t_2 = this.function0 as CountryCodeSelectorFragment
                val arguments = countryCodeSelectorFragment.F
                arguments ?: throw IllegalStateException("Fragment " + countryCodeSelectorFragment + " has null arguments")
                return arguments
            }
            3 -> return this.function0 as LoginFragment
            4 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            5 -> return this.function0 as TermsOfUseFragment
            6 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            7 -> return ((this.function0 as P9.m_2).invoke() as h2.z0_2)
            8 -> return ((this.function0 as C9.t_2).invoke() as h2.z0_2)
            9 -> return ((this.function0 as C9.t_2).invoke() as h2.z0_2)
            10 -> return this.function0 as StudentNotesFragment
            11 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            12 -> {
                val file = (this.function0 as R1.E_2).a_3.invoke() as File
                val absolutePath = file.getAbsolutePath()
                // Check and add share the lock on R1.E_2.j, so two calls with the same path cannot
                // both pass; the path stays in R1.E_2.i afterwards, so a later call for it throws.
                synchronized(R1.E_2.j) {
                    val activeFiles = R1.E_2.i
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            13 -> {
                val toggleState = this.function0 as S.a
                val flowState = toggleState.J
                // getValue must hold a Boolean, or the cast throws before the value is flipped.
                toggleState.J.setValue(!(flowState.getValue() as Boolean))
                return fl.o_2.a
            }
            14 -> {
                zg.d_2.F(this.function0 as S.b_2)
                return fl.o_2.a
            }
            15 -> return ((this.function0 as S6.g_2).invoke() as h2.z0_2)
            16 -> return this.function0 as RoomsCompleteFormsFragment
            17 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            18 -> return ((this.function0 as S7.s_2).invoke() as h2.z0_2)
            19 -> return this.function0 as RoomsPendingFormsFragment
            20 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            21 -> return ((this.function0 as Sc.v_2).invoke() as h2.z0_2)
            22 -> return ((this.function0 as T8.q_2).invoke() as h2.z0_2)
            23 -> {
                try {
                    // Only SSLPeerUnverifiedException is mapped to gl.w_2.A; any other exception
                    // from the wrapped call reaches the caller.
                    return (this.function0 as ul.a).invoke() as List<*>
                } catch (unused: SSLPeerUnverifiedException) {
                    return gl.w_2.A
                }
            }
            24 -> {
                val file2 = (this.function0 as O6.n_2).invoke() as File
                // The file is returned only when rl.h_2.M on it equals "preferences_pb"; anything
                // else throws IllegalStateException.
                if (rl.h_2.M(file2) != "preferences_pb") {
                    throw IllegalStateException("File extension for file: " + file2 + " does not match required extension for Preferences file: preferences_pb")
                }
                return file2
            }
            25 -> return this.function0 as ChangeRoomsClassFragment
            26 -> return ((this.function0 as LazyFactoryLambda).invoke() as h2.z0_2)
            27 -> return ((this.function0 as V7.v_2).invoke() as h2.z0_2)
            28 -> return ((this.function0 as Vc.d_2).invoke() as h2.z0_2)
            else -> {
                // Groups the entries by key; several entries under one key are collected into a list
                val value = this.function0 as W.k0_2
                val mutableScatterMultiMap = w.E_2(value.a.size)
                val entries = value.a
                for (index in 0 until entries.size) {
                    val entry = entries[index] as W.P_2
                    var item: Any? = entry
                    // Entries with a non-null b are keyed by the pair of a and b, and others by a
                    // alone, so the same a with different b values lands under different keys.
                    val key: Any = if (entry.b != null) W.O_2(entry.a, entry.b) else entry.a
                    val iE = mutableScatterMultiMap.e(key)
                    // A negative result from e means the key is absent, and its bitwise inverse is
                    // the slot to write; otherwise it is the slot of the existing value.
                    val absent = iE < 0
                    val existing = if (absent) null else mutableScatterMultiMap.c[iE]
                    // Example: entries x, y and z under one key leave x, then gl.p_2.c0(x, y), and
                    // z is added to that value in place if it is a MutableList.
                    if (existing != null) {
                        if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = existing as MutableList<Any?>
                            list.add(item)
                            item = list
                        } else {
                            item = gl.p_2.c0(existing, item)
                        }
                    }
                    if (absent) {
                        val i2 = iE.inv()
                        mutableScatterMultiMap.b[i2] = key
                        mutableScatterMultiMap.c[i2] = item
                    } else {
                        mutableScatterMultiMap.c[iE] = item
                    }
                }
                return W.a0_2(mutableScatterMultiMap)
            }
        }
    }
}
