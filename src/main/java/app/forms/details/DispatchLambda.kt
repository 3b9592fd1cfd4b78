@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.forms.details

import G0.s0_2

import H0.S0_2
import H0.U0_2
import H0.a1_2
import H0.d1_2

import android.view.KeyEvent

import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder

import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.notification.center.ui.announcements.AnnouncementNotificationCenterFragment
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.pbis.behavior.StudentOverviewFragment

import h2.z0_2

import kotlin.jvm.internal.Lambda

/** Several small lambdas merged into one class; [kind] picks the body that [invoke] runs. */
class DispatchLambda(
    val kind: Int,
    val owner: Any?,
    val state: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each kind casts owner and state to different types, so a DispatchLambda built with a kind
     * and objects that do not match throws ClassCastException here. Any kind outside 0 to 28 runs
     * the else body.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The lazy owner's default factory if it has one, else the fragment's own.
                val ownerValue = (state as Lazy<*>).value
                // The lazy value must be a z0_2. Only an owner that is also an h2.t_2 can supply a
                // factory.
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                // The fragment's own f() is used when the owner is not an h2.t_2, or when its f()
                // returns null.
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as ESignatureEmailValidationFragment).f()
            }
            // Kinds 1 to 4, 6, 9, 16 to 23 and 25 to 28 repeat kind 0. Only the fragment type used
            // for the fallback differs.
            1 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as FormV2DetailsFragment).f()
            }
            2 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as StaffDetailBottomSheet).f()
            }
            3 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AttachmentViewerFragment).f()
            }
            4 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AttachmentsBottomSheetDialog).f()
            }
            // Builds the message text only. The owner string comes first and the url from state
            // goes at the end.
            5 -> {
                val url = (state as Yl.f_2).e.a
                return (owner as String) + " for OkHttp instrumentation is not found, skipping tracking of request with url=" + url
            }
            6 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationCenterErrorDialog).f()
            }
            // The placement scope comes from the layout delegate when that is present. Otherwise
            // it is looked up from nodeScope.a_3.
            7 -> {
                val nodeScope = owner as G0.Q
                val layoutDelegate = nodeScope.a().O
                var placementScope: E0.Q? = null
                if (layoutDelegate != null) placementScope = layoutDelegate.I
                if (placementScope == null) {
                    placementScope = G0.L_2.a(nodeScope.a_3).placementScope
                }
                val placementNode = state as G0.O_2
                val layerBlock = placementNode.a0
                // The two branches are the same except for the third argument to f0. A null layer
                // block is passed as null.
                if (layerBlock == null) {
                    val placeable = nodeScope.a()
                    val position = placementNode.b0
                    val zIndex = placementNode.c0
                    E0.Q.a(placementScope, placeable)
                    placeable.f0(c1.h_2.c(position, placeable.E), zIndex, null)
                } else {
                    val placeable = nodeScope.a()
                    val position = placementNode.b0
                    val zIndex = placementNode.c0
                    E0.Q.a(placementScope, placeable)
                    placeable.f0(c1.h_2.c(position, placeable.E), zIndex, layerBlock)
                }
                return Unit
            }
            // Nothing is invoked when A.e() returns null. The call still returns Unit.
            8 -> {
                val callback = (owner as s0_2).A.e()
                if (callback != null) {
                    val layoutDelegate = state as G0.U_2
                    callback.invoke(G0.T_2(layoutDelegate))
                }
                return Unit
            }
            9 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationsFragment).f()
            }
            10 -> {
                val rect = owner as o0.d_2?
                var result: Any? = null
                // A non-null rect is returned unchanged. Without one, a value is built only when
                // node.J0().M is true, and otherwise the result is null.
                if (rect == null) {
                    val node = state as G0.h0_2
                    if (node.J0().M) {
                        result = com.bumptech.glide.c_2.i(0L, Ff.e0_2.M(node.C))
                    }
                } else {
                    result = rect
                }
                return result
            }
            11 -> {
                return AndroidComposeView.c(owner as AndroidComposeView, state as KeyEvent)
            }
            // Detaches the holder from the views handler and from both maps, so no stale pairing
            // remains on either side.
            12 -> {
                val view = owner as AndroidComposeView
                val group = view.androidViewsHandler
                val holder = state as ViewFactoryHolder
                group.removeViewInLayout(holder)
                val layoutNodeToHolder = view.androidViewsHandler.layoutNodeToHolder
                // The removed value is the layout node paired with this holder. It is then used as
                // the key to clear the reverse map.
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                holder.setImportantForAccessibility(0)
                return Unit
            }
            // Each delta is the range's current value minus the value recorded on the last call. A
            // null range or a null last value counts as zero.
            13 -> {
                val scope = owner as S0_2
                val firstRange = scope.E
                val secondRange = scope.F
                val lastFirstValue = scope.C
                val lastSecondValue = scope.D
                var firstDelta = 0.0f
                if (firstRange != null && lastFirstValue != null) firstDelta = ((firstRange.a_3 as () -> Any?).invoke() as Number).toFloat() - lastFirstValue
                var secondDelta = 0.0f
                if (secondRange != null && lastSecondValue != null) secondDelta = ((secondRange.a_3 as () -> Any?).invoke() as Number).toFloat() - lastSecondValue
                // Accessibility state is refreshed only when at least one value moved. For
                // example, last 10f and now 25f gives a delta of 15f.
                if (firstDelta != 0.0f || secondDelta != 0.0f) {
                    val semanticsId = scope.A
                    val delegate = state as H0.K_2
                    val virtualId = delegate.E(semanticsId)
                    val currentNode = delegate.t().c(delegate.n) as U0_2?
                    if (currentNode != null) {
                        // An IllegalStateException here is swallowed, so the invalidate and the
                        // scrolled-node update below still run.
                        try {
                            val nodeInfo = delegate.o
                            if (nodeInfo != null) nodeInfo.k(delegate.k(currentNode))
                        } catch (e: IllegalStateException) {}
                    }
                    delegate.d.invalidate()
                    val scrolledNode = delegate.t().c(virtualId) as U0_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (firstRange != null) delegate.q.i(virtualId, firstRange)
                                if (secondRange != null) delegate.r.i(virtualId, secondRange)
                                delegate.A(layoutNode)
                            }
                        }
                    }
                }
                // The current values are recorded on every call, so the next call measures its
                // delta from this point.
                if (firstRange != null) scope.C = (firstRange.a_3 as () -> Any?).invoke() as Float?
                if (secondRange != null) scope.D = (secondRange.a_3 as () -> Any?).invoke() as Float?
                return Unit
            }
            // Kinds 14 and 15 each undo a single registration: a listener, and a disposer passed
            // to b.
            14 -> {
                (owner as AbstractComposeView).removeOnAttachStateChangeListener(state as a1_2)
                return Unit
            }
            15 -> {
                val disposer = state as d1_2
                (owner as h2.z_2).b(disposer)
                return Unit
            }
            16 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AthleticsFragment).f()
            }
            17 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AnnouncementNotificationCenterFragment).f()
            }
            18 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesListFragment).f()
            }
            19 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadFragment).f()
            }
            20 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadMembersFragment).f()
            }
            21 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as ReportMessageFragment).f()
            }
            22 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesNotificationsFragment).f()
            }
            23 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationCenterMessagesBottomSheet).f()
            }
            // The IME action is forwarded to fieldState.u. The call always reports true.
            24 -> {
                val fieldState = owner as K.W_2
                val action = (state as W0.o_2).e
                val imeAction = W0.n_2(action)
                fieldState.u.invoke(imeAction)
                return true
            }
            25 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadAttachmentsFragment).f()
            }
            26 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as BehaviorActivityLogFragment).f()
            }
            27 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as BehaviorFragment).f()
            }
            28 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as z0_2
                var factoryOwner: h2.t_2? = null
                if (storeOwner is h2.t_2) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.f()
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as StudentOverviewFragment).f()
            }
            else -> {
                // Computes a packed offset from the selection handle. When any step has nothing to
                // work with, the NaN value below is returned.
                val magnifierSize = ((state as W.b0_2).value as c1.j_2).a
                val manager = owner as O.S_2
                // Packed offset with both coordinates NaN.
                var result = 9205357640488583168L
                val position = manager.g()
                if (position != null) {
                    var text: P0.f_2? = null
                    val fieldState = manager.d
                    if (fieldState != null) text = fieldState.a.a
                    // An empty text leaves the result as NaN.
                    if (text != null && text.A.length != 0) {
                        val handle = manager.o.value as K.K_2?
                        var branch: Int
                        if (handle == null) branch = -1
                        else branch = O.V_2.`$SwitchMap$K$K_2`[handle.ordinal]
                        // A null handle maps to -1 and also leaves the result as NaN.
                        if (branch != -1) {
                            var selectionOffset: Long
                            // Branches 1 and 2 read the high 32 bits of j().b, and branch 3 reads
                            // the low 32 bits. Any other branch throws. For example, b = (5L shl
                            // 32) or 9 gives 5 for branches 1 and 2, and 9 for branch 3.
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                selectionOffset = manager.j().b and 4294967295L
                            } else {
                                selectionOffset = manager.j().b shr 32
                            }
                            val offset = selectionOffset.toInt()
                            val fieldState1 = manager.d
                            if (fieldState1 != null) {
                                val layoutResult = fieldState1.d()
                                if (layoutResult != null) {
                                    val fieldState2 = manager.d
                                    if (fieldState2 != null) {
                                        val currentText = fieldState2.a.a
                                        if (currentText != null) {
                                            val mappedOffset = manager.b.b(offset)
                                            // Keeps the mapped offset within 0 to the text length,
                                            // so a stale offset cannot index past the end.
                                            val transformedOffset = com.launchdarkly.sdk.android.D_2.l(mappedOffset, 0, currentText.A.length)
                                            val x = o0.c_2.d(layoutResult.d(position.a))
                                            val paragraph = layoutResult.a
                                            val line = paragraph.e(transformedOffset)
                                            val firstBound = paragraph.f(line)
                                            val secondBound = paragraph.g(line)
                                            // Bounds x to the line's horizontal extent. min and
                                            // max are taken because f(line) and g(line) may come
                                            // in either order.
                                            val clampedX = com.launchdarkly.sdk.android.D_2.k(x, Math.min(firstBound, secondBound), Math.max(firstBound, secondBound))
                                            // A zero size skips this check. Otherwise the point is
                                            // kept only when clamping moved x by no more than half
                                            // the width in the high 32 bits. For example, a width
                                            // of 200 allows up to 100.
                                            if (c1.j_2.a(magnifierSize, 0L) || !(Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)) {
                                                val multiParagraph = paragraph.b
                                                val lineTop = multiParagraph.d(line)
                                                // y is halfway between d(line) and b(line). For
                                                // example, 40 and 60 give 50.
                                                result = cm.l.b(clampedX, (multiParagraph.b(line) - lineTop) / 2 + lineTop)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The result is either the computed point or the NaN value.
                return o0.c_2(result)
            }
        }
    }
}
