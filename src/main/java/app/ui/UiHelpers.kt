package app.ui

import D2.d_2
import Ig.y_2
import Sd.c_2
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.InstructionDialog
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI
import com.branelor.spartanburgsc.R
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import app.registry.b_2
import notifications.Announcement
import notifications.Message

/**
 * kind only matters to a(); the companion functions, b() and processComponents ignore it.
 */
class UiHelpers(private val kind: Int) : y_2, b_2, c_2 {
    companion object {
        @JvmStatic
        fun toAttachmentUi(attachment: Attachment) =
            attachment.run {
                // isFlagged is carried into isVo; every other field keeps its name.
                AttachmentUI(
                    id = id,
                    publicUrl = publicUrl,
                    fileName = fileName,
                    mimeType = mimeType,
                    isVo = isFlagged,
                    thumbnail = thumbnail,
                    altText = altText
                )
            }

        @JvmStatic
        fun toAnnouncementUi(announcement: Announcement) =
            announcement.run {
                // isRead takes pinned, markCount takes count and threadId takes link; the other
                // fields copy by name.
                AnnouncementUI(
                    id = id,
                    title = title,
                    message = message,
                    date = date,
                    author = author.run {
                        // Inside run, id and the name fields resolve to the author, shadowing the
                        // announcement's own id.
                        AuthorUI(
                            id = id,
                            firstName = firstName,
                            lastName = lastName,
                            avatarUrl = avatarUrl
                        )
                    },
                    wards = wards.map {
                        // Wards map one to one in list order; an empty list stays empty.
                        it.run {
                            WardUI(
                                id = id,
                                name = name,
                                type = type,
                                code = code,
                                status = status
                            )
                        }
                    },
                    isRead = pinned,
                    markCount = count,
                    threadId = link
                )
            }

        @JvmStatic
        fun toMessageUi(message: Message) =
            message.run {
                // Unlike announcements, isRead and threadId copy straight from the same-named
                // message fields.
                MessageUI(
                    id = id,
                    title = title,
                    body = body,
                    date = date,
                    author = author.run {
                        AuthorUI(
                            id = id,
                            firstName = firstName,
                            lastName = lastName,
                            avatarUrl = avatarUrl
                        )
                    },
                    wards = wards.map {
                        it.run {
                            WardUI(
                                id = id,
                                name = name,
                                type = type,
                                code = code,
                                status = status
                            )
                        }
                    },
                    participants = participants.map {
                        it.run {
                            ParticipantUI(
                                id = id,
                                name = name,
                                role = role
                            )
                        }
                    },
                    isRead = isRead,
                    priority = priority,
                    threadId = threadId,
                    url = url
                )
            }

        @JvmStatic
        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            positiveActionTextId: Int? = null,
            negativeActionTextId: Int? = null,
            onActionPressed: () -> Unit = {},
            onCancelPressed: () -> Unit = {},
        ) {
            // One tag serves every caller, so while any dialog from here is added, further calls
            // are skipped whatever their text.
            val simpleName = UiHelpers::class.java.simpleName
            // Only show the dialog when it is not already added under this tag
            if (fragmentManager.findFragmentByTag(simpleName)
                    ?.isAdded != true
            ) {
                val instructionDialog = InstructionDialog()
                // Style is set before show so it applies when the dialog is created.
                instructionDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                instructionDialog.onCancelPressed = onCancelPressed
                instructionDialog.onActionPressed = onActionPressed
                instructionDialog.instruction = title
                instructionDialog.message = message
                // The action label comes from negativeActionTextId, defaulting to R.string.got_it;
                // positiveActionTextId becomes the cancel label and may stay null.
                instructionDialog.actionTextId = negativeActionTextId ?: R.string.got_it
                instructionDialog.cancelTextId = positiveActionTextId
                // Back press and outside touches do not dismiss it.
                instructionDialog.isCancelable = false
                instructionDialog.show(fragmentManager, simpleName)
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // myLooper() is null on threads without a looper, which therefore report false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    /**
     * The flag is ignored; kind 26 matches no branch in a(), so a() reads the x3_2 flag.
     */
    constructor(flag: Boolean) : this(26)

    /**
     * Anything other than a MutableList throws ClassCastException; a list is emptied in place.
     */
    override fun b(value: Any?) {
        (value as MutableList<*>).clear()
    }

    // Replaces the factory of every named component
    fun processComponents(registrar: ComponentRegistrar): List<Component<*>> {
        val list = ArrayList<Component<*>>()
        for (registered in registrar.components) {
            var component = registered
            val name = component.name
            // Unnamed components pass through as is; the result keeps the registrar's order and
            // count.
            if (name != null) {
                component = component.withFactory(d_2(12, name, component))
            }
            list.add(component)
        }
        return list
    }

    // Reads the measurement flag selected by kind
    override fun a(): Any? {
        return when (kind) {
            // Each B.get() result is ignored but still called before the flag is read; callers
            // must cast the Any? by kind.
            7     -> a4_2.B.get().let { c4_2.e.a() as Boolean }
            8     -> g4_2.B.get().let { i4_2.a.a() as Boolean }
            9     -> q3_2.B.get().let { s3_2.a.a() as Boolean }
            10     -> C3_2.B.get().let { E3_2.a.a() as Boolean }
            // Kinds 11, 14 and 17 truncate the Long to Int: 4294967297 becomes 1.
            11     -> T2_2.B.get().let { V2_2.S.a() as Long }.toInt()
            12     -> T2_2.B.get().let { V2_2.N.a() as Long }
            13     -> T2_2.B.get().let { V2_2.F.a() as Long }
            14     -> T2_2.B.get().let { V2_2.a0.a() as Long }.toInt()
            15     -> U3_2.B.get().let { W3_2.e.a() as Long }
            16     -> U3_2.B.get().let { W3_2.c.a() as Double }
            17     -> T2_2.B.get().let { V2_2.n.a() as Long }.toInt()
            18     -> T2_2.B.get().let { V2_2.i.a() as Long }
            19     -> T2_2.B.get().let { V2_2.f.a() as String? }
            20     -> r3_2.B.get().let { t3_2.a.a() as Boolean }
            21     -> l3_2.B.get().let { n3_2.b.a() as Boolean }
            22     -> h4_2.B.get().let { j4_2.c.a() as Boolean }
            else      -> x3_2.B.get().let { z3_2.a.a() as Boolean }
        }
    }
}
