/*
 * Turns chat and attachment DTOs or domain models into UI models through stateless companion
 * functions, and also acts as a Gson ObjectConstructor. mapChatList sends each thread through
 * mapChatThread, which picks a title with resolveChatTitle, and mapAttachments sends each item
 * through mapAttachment. The mappings substitute defaults for null input instead of failing. The
 * instance side adds a clock read and trim, which shortens stack traces by dropping extra copies
 * of repeating frame runs.
 */
package chat.mapping

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import app.model.AttachmentSubmissionUI
import app.ui.AttachmentSubmission
import attachments.AttachmentsDataMapper
import chat.ui.ChatListUI
import chat.ui.ChatParticipantUI
import chat.ui.ChatThreadUI
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.google.gson.internal.ObjectConstructor
import logging.Logger
import result.Outcome
import result.ResultSuccess
import java.util.TreeSet

/**
 * Only construct reads kind, and there only the value 7 changes the result.
 */
class ChatMapper(val kind: Int) : ObjectConstructor<Any> {

    constructor(kind: Int, flag: Boolean) : this(kind)

    constructor(attachmentsDataMapper: AttachmentsDataMapper) : this(11)

    /**
     * The context is read but not kept, so this gives a mapper whose only state is kind 22.
     */
    constructor(context: Context) : this(22) {
        context.applicationContext
    }

    constructor(values: IntArray, animator: ValueAnimator) : this(14)

    companion object {

        // @Volatile makes a write on one thread visible to reads on others, and @JvmField exposes
        // the property to Java as a static field.
        @JvmField
        @Volatile
        var INSTANCE: ChatMapper? = null

        /** Whether [result] is a success. */
        @JvmStatic
        fun isSuccess(result: Outcome<*>): Boolean = result is ResultSuccess

        fun mapSubmission(submission: AttachmentSubmission): AttachmentSubmissionUI {
            return AttachmentSubmissionUI(
                submission.id,
                submission.comment,
                submission.attachments.map { it.id })
        }

        fun mapAttachments(list: List<Attachment>?): ArrayList<AttachmentUI> {
            val list1 = ArrayList<AttachmentUI>()
            // A null list leaves the result empty. map is used only for the add side effect, so
            // the input order is kept.
            list?.map { list1.add(mapAttachment(it)) }
            return list1
        }

        fun mapAttachment(attachment: Attachment): AttachmentUI {
            val ui = AttachmentUI(
                id = attachment.id,
                name = attachment.fileName,
                url = attachment.publicUrl,
                type = attachment.mimeType,
                isFlagged = attachment.isFlagged
            )
            return ui
        }

        fun mapChatThread(dto: ChatThreadDTO?, userId: String): ChatThreadUI {
            // With a null dto, the strings come out empty, isUnread is true and the counts are
            // zero. The title falls back to the other participants' names: with an empty backend
            // title and others named A B and C D, it becomes "A B, C D".
            val participants = dto?.participants ?: emptyList()
            val nonCurrentUser = participants.filter { it.userId != userId }
            val resolvedTitle = resolveChatTitle(
                backendTitle = dto?.title ?: "",
                participantsTitle = nonCurrentUser.joinToString(", ") { "${it.firstName} ${it.lastName}" }
            )

            return ChatThreadUI(
                id = dto?.id ?: "",
                chatId = dto?.termId ?: "",
                classId = dto?.classId ?: "",
                channel = dto?.channel ?: "",
                title = resolvedTitle,
                attachmentCount = dto?.attachmentCount ?: "",
                lastMessage = dto?.lastMessageSent?.content ?: "",
                participants = participants.map { participant ->
                    ChatParticipantUI(
                        participant.id ?: "",
                        participant.userId ?: "",
                        participant.firstName ?: "",
                        participant.lastName ?: "",
                        participant.avatarUrl ?: "",
                        participant.email ?: "",
                        participant.participantType ?: "",
                        translateMessages = participant.translateMessages ?: false
                    )
                },
                updatedAt = dto?.lastMessageSent?.createdAt ?: "",
                isUnread = dto?.unreadMessages ?: true,
                totalMessageCount = 0,
                participantCount = dto?.totalParticipantsCount ?: 0,
                flaggedMessageCount = dto?.flaggedMessageCount ?: 0,
                hasFlaggedMessage = dto?.lastMessageSent?.isFlagged ?: false,
                wardNames = participants.flatMap { participant ->
                    participant.wards.orEmpty().map { "${it.firstName} ${it.lastName}" }
                },
                lastMessageSender = "${dto?.lastMessageSent?.createdBy?.firstName ?: ""} " +
                        (dto?.lastMessageSent?.createdBy?.lastName ?: ""),
                threadType = dto?.threadType ?: "",
                lastMessageReadAt = dto?.participants?.firstOrNull { it.userId == userId }?.lastMessageReadAt
                    ?: 0L,
                translateMessages = participants.firstOrNull { it.userId == userId }?.translateMessages
                    ?: false,
                showTranslateBanner = dto?.showTranslateBanner ?: false,
                resolutionType = dto?.lastMessageSent?.flagDetails?.resolutionType ?: "",
                flagStatus = dto?.lastMessageSent?.flagDetails?.status ?: "",
                visibility = dto?.lastMessageSent?.visibility ?: "",
            )
        }

        fun resolveChatTitle(backendTitle: String, participantsTitle: String): String {
            Logger.d("Chat title = Title: $backendTitle, participantsTitle = $participantsTitle")
            return if (backendTitle.isEmpty()) participantsTitle else backendTitle
        }

        fun mapChatList(dto: ChatListDTO?, userId: String): ChatListUI {
            // Missing paging values default to zero items and one page. pageInfo receives the page
            // count, not the whole page info.
            return ChatListUI(
                chatThreads = dto?.chatThreads?.map { mapChatThread(it, userId) } ?: emptyList(),
                next = dto?.nextPageToken ?: "",
                previous = dto?.previousPageToken ?: "",
                totalItems = dto?.pageInfo?.totalItems?.toInt()
                    ?: 0,
                pageInfo = dto?.pageInfo?.totalPages?.toInt() ?: 1
            )
        }

    }

    fun initialize(context: Context) {
        // Nothing to initialize.
    }

    fun elapsedRealtime(): Long {
        // Milliseconds since boot, which keep counting during deep sleep and ignore wall-clock
        // changes.
        return SystemClock.elapsedRealtime()
    }

    // Removes repeated runs of frames, keeping at most ten consecutive occurrences of each run.
    @Suppress("UNCHECKED_CAST")
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // For each frame that began a loop step, this records the latest such index. Frames inside
        // a consumed run are not recorded.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var repetitions = 1
        var trimmedSize = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var lastHandled = index
            var repeated = false
            if (previousIndex != null) {
                // A frame seen before at previousIndex suggests that the run from previousIndex to
                // index-1 repeats starting at index. The check below needs the whole run to fit
                // before the end.
                val runLength = index - previousIndex
                if (index + runLength <= elements.size) {
                    repeated = true
                    for (offset in 0 until runLength) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                    if (repeated) {
                        // Example with fifteen copies of frame X: index 0 is kept as new with
                        // repetitions at 1. Indexes 1 to 9 each match a run of length 1 and are
                        // copied until repetitions reaches 10. Indexes 10 to 14 match but are
                        // skipped, which leaves ten frames.
                        if (repetitions < 10) {
                            System.arraycopy(elements, index, trimmed, trimmedSize, runLength)
                            trimmedSize += runLength
                            repetitions++
                        }
                        lastHandled = index + runLength - 1
                    }
                }
            }
            if (!repeated) {
                trimmed[trimmedSize] = elements[index]
                trimmedSize++
                repetitions = 1
            }
            lastIndexes[element] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(trimmed, 0, result, 0, trimmedSize)
        // The cast holds because every slot below trimmedSize was written. When nothing was
        // dropped, the input array itself is returned.
        return if (trimmedSize < elements.size) result as Array<StackTraceElement> else elements
    }

    override fun construct(): Any {
        // Gson calls construct for an empty instance to fill. Kind 7 gives a TreeSet, which needs
        // comparable elements, and any other kind gives a LinkedHashMap, which keeps insertion
        // order.
        return when (kind) {
            7 -> TreeSet<Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }
}
