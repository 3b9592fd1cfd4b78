package app.chat.messages

import analytics.MessageSendMeta
import analytics.MessageSentProps
import app.analytics.Analytics
import app.analytics.core.AnalyticsDestination

/**
 * The chat screens send their events through the analytics tracker; the app's [Analytics] is it.
 */
val Analytics.tracker: Analytics
    get() = this

/** Logs [name] with [properties]; the [destination] tells which service the event is meant for. */
fun Analytics.track(name: String, properties: Map<String, Any?>, destination: AnalyticsDestination) {
    logEvent(name, properties)
}

/** Logs a sent chat message: the Datadog event from [meta] and the Amplitude one from [props]. */
fun Analytics.track(meta: MessageSendMeta, props: MessageSentProps) {
    logEvent(
        "SendChatMessage",
        mapOf("ClassId" to meta.classId, "ThreadId" to meta.chatId, "MessageType" to meta.messageType),
    )
    val properties = mutableMapOf<String, Any?>(
        "number_of_attachments" to props.attachmentsCount,
        "class_name" to props.className,
        "messages_thread_type" to props.chatType,
        "number_of_participants" to props.totalChatParticipants,
        "class_type" to props.classType,
    )
    if (!props.uiSource.isNullOrEmpty()) {
        properties["ui_source"] = props.uiSource
    }
    logEvent("message_sent", properties)
}
