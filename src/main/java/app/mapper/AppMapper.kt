/*
 * Converts data-layer and DTO objects into UI and domain models: language and locale lists,
 * entities, and stream posts that become announcement or assignment items. The companion functions
 * are stateless and can be called without an instance. The instance members keep no fields, so the
 * three constructors all build equivalent objects. Alongside the mapping, searchTrie does a binary
 * search for a dotted label sequence in a sorted, newline-separated byte list. construct satisfies
 * Gson's ObjectConstructor by handing back a new empty list, and getCipher looks up a javax.crypto
 * Cipher with or without an explicit provider.
 */
package app.mapper

import app.collections.CollectionUtils
import app.data.EntityModel
import app.dates.DateFormatter
import app.domain.Entity
import app.languages.LanguageUi
import app.localecodes.DocumentIdResult
import app.locales.FrameworkLocale
import app.streams.AnnouncementItem
import app.streams.AssignmentItem
import app.streams.AssignmentStatusUi
import app.streams.AuthorItem
import app.streams.HeaderItem
import app.streams.SubmissionStatus
import app.ui.UiHelpers
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.locale.android.local.LanguageDTO
import com.branelor.rooms.streams.provider.domain.models.StreamMessage.StreamAnnouncement
import com.branelor.rooms.streams.provider.domain.models.StreamMessage.StreamAssignment
import com.branelor.rooms.streams.provider.domain.models.StreamPost
import com.google.gson.internal.ObjectConstructor
import java.nio.charset.StandardCharsets
import java.security.Provider
import java.util.Calendar
import java.util.Locale
import javax.crypto.Cipher

class AppMapper :
    ObjectConstructor<Any> {
    companion object {
        /**
         * Copies each DTO's language name and code into a LanguageUi, keeping list order, and
         * returns a fresh ArrayList; an empty input gives an empty list.
         */
        @JvmStatic
        fun mapLanguages(languages: List<LanguageDTO>): ArrayList<LanguageUi> =
            languages.map { dto ->
                LanguageUi(dto.language, dto.code)
            }.toCollection(ArrayList())

        /**
         * Produces one DocumentIdResult per locale, in input order, pairing its id with a
         * normalized language code. For example, zh with country TW gives zh-tw, zh with HK gives
         * zh-cn, ji gives yi, and fr stays fr.
         */
        @JvmStatic
        fun normalizeLocales(frameworkLocales: ArrayList<FrameworkLocale>): ArrayList<DocumentIdResult> =
            frameworkLocales.map { locale ->
                val code =
                    if (locale.language == Locale("zh").language) {
                        // Chinese always carries a region; anything other than cn or tw falls back to cn.
                        val country = locale.country.lowercase(Locale.ROOT)
                        "${locale.language}-${if (country == "cn" || country == "tw") country else "cn"}"
                    } else {
                        // The code ji is rewritten to yi; any other non-Chinese language passes
                        // through as its bare language code, with the country dropped.
                        if (locale.language == "ji") {
                            "yi"
                        } else {
                            locale.language
                        }
                    }
                DocumentIdResult(locale.id, code)
            }.toCollection(ArrayList())

        @JvmStatic
        fun toEntity(model: EntityModel): Entity {
            // This is a positional copy, so the argument order must match the order of Entity's
            // constructor parameters.
            return Entity(model.id,model.title,
                model.enabled,
                model.timestamp)
        }

        // Binary search over newline-separated rules for the labels joined by dots, starting at labelIndex.
        @JvmStatic
        fun searchTrie(
            bytes: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int,
        ): String? {
            // low and high are byte offsets into the rule list, which must be sorted byte-wise.
            // Each pass either returns a match or moves one bound past or before the probed line,
            // so the range shrinks.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Search back to the beginning of the line holding the midpoint.
                var mid = (low + high) / 2
                // mid can reach -1 when the midpoint lies in the first line, which makes lineStart
                // 0.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1

                // Skip ahead to the end of the line.
                var end = 1
                // Scanning begins one byte after lineStart and stops at the next newline, so every
                // line, including the last, must end with a newline for this to stay inside the
                // array.
                while (bytes[lineStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineStart + end
                val lineLength = lineEnd - lineStart

                // Compare the labels, with dots between them, against the line byte by byte.
                var currentLabel = labelIndex
                // When true, the next compared byte is a synthetic dot between two labels rather
                // than a label byte.
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compareResult: Int
                while (true) {
                    val labelValue: Int
                    if (expectDot) {
                        labelValue = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are compared as unsigned values, so UTF-8 bytes above 0x7F sort
                        // after ASCII, which matches a byte-wise sorted list.
                        labelValue = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    compareResult = labelValue - (bytes[lineStart + lineByte].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) {
                        // The line is exhausted with every byte equal so far; the length check
                        // below decides the result.
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        // All labels are consumed, and the remaining line bytes decide the outcome
                        // below.
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // This is set to -1 so that the increment after the dot comparison brings it
                    // back to 0 for the next label's first byte. For example, labels a and b
                    // against line a.b compare a, then the dot, then b, ending with compareResult
                    // 0 and nothing left on either side, so a.b is returned.
                    labelByte = -1
                }

                // A positive result means the labels sort after this line, so the search continues
                // just past it. A negative result drops to high = mid and searches before it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // On an equal prefix, the lengths decide: more label bytes left than line
                    // bytes means the labels sort later, fewer means earlier, and equal means an
                    // exact match.
                    val lineBytesLeft = lineLength - lineByte
                    var labelBytesLeft = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(bytes, lineStart, lineLength, StandardCharsets.UTF_8) // Found a match.
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // high becomes the newline before the probed line, which excludes that line from
                // the remaining range.
                high = mid
            }
            return null // No rule found.
        }
    }

    constructor() {}

    constructor(attachmentsUIDataMapper: UiHelpers, variant: Int) {}

    constructor(variant: Int) {}

    /**
     * Gson calls this to create an instance; every call returns a new empty mutable list, whatever
     * the target type.
     */
    override fun construct(): Any {
        return mutableListOf<Any>()
    }

    /**
     * A null provider uses the default provider lookup by transformation name; otherwise the given
     * Provider is asked directly. Lookup failures thrown by Cipher.getInstance propagate to the
     * caller.
     */
    fun getCipher(fullId: String?, data: Provider?): Any {
        return when (data) {
            null -> {
                Cipher.getInstance(fullId)
            }
            else -> {
                Cipher.getInstance(fullId,data)
            }
        }
    }

    /**
     * Builds the header item for one stream post: the author, display date, creation date and
     * attachments are computed once, then the post kind picks the concrete item.
     */
    fun toUiMessage(post: StreamPost): HeaderItem {
        // firstName and lastName are joined with a single space, so an author with both names
        // empty shows as a lone space.
        val authorItem = AuthorItem(
            name = post.author.firstName + " " + post.author.lastName,
            imageUrl =  post.author.photo
        )

        // The date shown is the update date when there is one, otherwise the creation date;
        // dateCreated below is always the creation date.
        val date = if (CollectionUtils.isNotEmpty(post.message.updatedAt)) {
            // Both formatted parts of the chosen date are joined as primary, a pipe, then
            // secondary.
            DateFormatter.formatPrimary(post.message.updatedAt) + " | " +
                    DateFormatter.formatSecondary(post.message.updatedAt)
        } else {
            DateFormatter.formatPrimary(post.message.createdAt) + " | " +
                    DateFormatter.formatSecondary(post.message.createdAt)
        }

        // Uppercasing uses the device's default locale, so letters such as i can change form under
        // locales like Turkish.
        val timestamp = date.uppercase(Locale.getDefault())

        val dateCreated = DateFormatter.formatSecondary(post.message.createdAt)

        // File attachments come first, then each link as an AttachmentUI of type LINK whose id,
        // url and name are all the link text.
        val allAttachments =
            (post.message.attachments.map { UiHelpers.toAttachmentUi(it) } + post.message.links.map { link ->
                AttachmentUI(
                    id = link,
                    url = link,
                    name = link,
                    type = "LINK"
                )
            })

        return when (post.kind) {
            StreamPost.Kind.ANNOUNCEMENT -> {
                // The cast assumes the kind matches the message type; a mismatch throws
                // ClassCastException.
                val announcement = post.message as StreamAnnouncement
                AnnouncementItem(
                    id = post.id,
                    title=  announcement.title,
                    author = authorItem,
                    description = announcement.description,
                    timeStamp = DateFormatter.formatTime(timestamp),
                    datePosted = dateCreated,
                    attachments = allAttachments,
                    link = announcement.link,
                    postType = post.threadTitle,
                    tags= announcement.tags,
                    isPinned = post.pinned,
                )
            }
            StreamPost.Kind.ASSIGNMENT -> {
                val announcement = post.message as StreamAssignment
                val timeStamp = DateFormatter.formatTime(timestamp)
                val dueDate = announcement.dueDate
                // A submitted assignment is never overdue; otherwise it is overdue when the parsed
                // due date is before the current moment.
                val isOverdue = if (announcement.status.submitted) {
                    false
                } else {
                    val calendar = DateFormatter.parseDate(dueDate)
                    val today = Calendar.getInstance().apply {
                        timeInMillis = System.currentTimeMillis()
                    }
                    calendar.before(today)
                }
                val status = announcement.status
                val subtitle = status.statusText

                // reviewed is checked before submitted, so a post that is both reviewed and
                // submitted is REVIEWED.
                val statusType = when {
                    status.reviewed -> SubmissionStatus.REVIEWED
                    status.submitted -> SubmissionStatus.NEEDS_REVIEW
                    else -> SubmissionStatus.NOT_SUBMITTED
                }
                AssignmentItem(
                    id = post.id,
                    title= announcement.title,
                    author = authorItem,
                    description =  announcement.instructions ,
                    timeStamp = timeStamp,
                    datePosted = dateCreated,
                    attachments = allAttachments,
                    subject = announcement.subject,
                    className = announcement.className,
                    dueDate = dueDate,
                    isOverdue = isOverdue,
                    status = AssignmentStatusUi(subtitle, statusType),
                    rubric = announcement.rubric
                )
            }
            // Unknown and tagged-announcement kinds yield a placeholder announcement that keeps
            // only the post id, with empty texts, author and lists.
            StreamPost.Kind.UNKNOWN,
            StreamPost.Kind.ANNOUNCEMENT_TAGGED ->
                AnnouncementItem(
                    id = post.id,
                    title = "",
                    author = AuthorItem("", ""),
                    description = "",
                    timeStamp = "",
                    datePosted = "",
                    attachments = emptyList(),
                    link = "",
                    tags = emptyList(),
                    isPinned = false
                )
        }
    }
}
