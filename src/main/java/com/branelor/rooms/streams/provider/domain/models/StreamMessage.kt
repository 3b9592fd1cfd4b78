package com.branelor.rooms.streams.provider.domain.models

import com.branelor.attachments.provider.domain.models.Attachment

/**
 * The message of a stream post. Every kind has attachments, links and two dates.
 */
sealed class StreamMessage {
    /** The files attached to the message. */
    abstract fun u(): List<Attachment>

    /** When the message was created (ISO date-time). */
    abstract fun v(): String

    /** The links attached to the message. */
    abstract fun w(): List<String>

    /** When the message was last updated (ISO date-time), or empty when it never was. */
    abstract fun z(): String

    data class StreamAnnouncement(
        val title: String,
        val description: String,
        val link: String,
        val tags: List<String>,
        val attachments: List<Attachment>,
        val links: List<String>,
        val createdAt: String,
        val updatedAt: String,
    ) : StreamMessage() {
        override fun u(): List<Attachment> = attachments
        override fun v(): String = createdAt
        override fun w(): List<String> = links
        override fun z(): String = updatedAt
    }

    data class StreamAssignment(
        val title: String,
        val instructions: String,
        val dueDate: String,
        val status: AssignmentStatus,
        val subject: String,
        val className: String,
        val rubric: String?,
        val attachments: List<Attachment>,
        val links: List<String>,
        val createdAt: String,
        val updatedAt: String,
    ) : StreamMessage() {
        override fun u(): List<Attachment> = attachments
        override fun v(): String = createdAt
        override fun w(): List<String> = links
        override fun z(): String = updatedAt
    }
}

/**
 * Where the student's work on an assignment stands; [statusText] says it in words.
 */
data class AssignmentStatus(
    val submitted: Boolean,
    val reviewed: Boolean,
    val statusText: String,
)
