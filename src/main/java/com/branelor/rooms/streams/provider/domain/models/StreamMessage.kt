package com.branelor.rooms.streams.provider.domain.models

import com.branelor.attachments.provider.domain.models.Attachment

/**
 * The message of a stream post. Every kind has attachments, links and two dates.
 */
sealed class StreamMessage {
    /** The files attached to the message. */
    abstract val attachments: List<Attachment>

    /** The links attached to the message. */
    abstract val links: List<String>

    /** When the message was created (ISO date-time). */
    abstract val createdAt: String

    /** When the message was last updated (ISO date-time), or empty when it never was. */
    abstract val updatedAt: String

    data class StreamAnnouncement(
        val title: String,
        val description: String,
        val link: String,
        val tags: List<String>,
        override val attachments: List<Attachment>,
        override val links: List<String>,
        override val createdAt: String,
        override val updatedAt: String,
    ) : StreamMessage()

    data class StreamAssignment(
        val title: String,
        val instructions: String,
        val dueDate: String,
        val status: AssignmentStatus,
        val subject: String,
        val className: String,
        val rubric: String?,
        override val attachments: List<Attachment>,
        override val links: List<String>,
        override val createdAt: String,
        override val updatedAt: String,
    ) : StreamMessage()
}

/**
 * Where the student's work on an assignment stands; [statusText] says it in words.
 */
data class AssignmentStatus(
    val submitted: Boolean,
    val reviewed: Boolean,
    val statusText: String,
)
