/*
 * Stand-in for the rooms chat server, which can't be had here: the chat endpoints (under /chat)
 * that the app's ChatApi names, served from in-memory threads, messages, participants and read
 * receipts. It keeps what the app sends and answers later calls from it.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Answers the exchange with [answer]'s status and its value as JSON (the stand-ins' one reply). */
internal fun reply(exchange: HttpExchange, answer: Pair<Int, Any?>) {
    val bytes = Gson().toJson(answer.second).toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(answer.first, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}

/** The exchange's query parameters, each value decoded. */
internal fun queryOf(exchange: HttpExchange): Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
    .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

class ChatBackend(server: HttpServer, private val failing: Set<String>) {
    /** The signed-in user as chat knows them (RoomsUser's fields). */
    val me = mapOf("id" to "u1", "isGuardian" to true, "userId" to "u1", "firstName" to "Pat", "lastName" to "Parent",
        "email" to "parent@example.com", "phone" to "", "avatarUrl" to "", "role" to "guardian", "language" to "en", "timezone" to "",
        "organizationId" to "", "wardIds" to emptyList<String>(), "friendlyId" to "", "createdAt" to "")

    /** The threads (ChatThreadDTO's fields) by class id. */
    val threads: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    /** The messages (Message's fields) by thread id, oldest first. */
    val messages: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    /** The threads that the user marked read, in order. */
    val readReceipts: MutableList<String> = CopyOnWriteArrayList()

    /** Whether the user has the thread's messages translated, by thread id. */
    val translations: MutableMap<String, Boolean> = ConcurrentHashMap()

    /** Whether the user dismissed the translate banner, which threads offer until then. */
    @Volatile var bannerDismissed = false

    /** Who marked which thread read: the thread and the user id that the app sent. */
    val readMarks: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    /** The joined threads' events (BodyDTO's fields) that the app has not fetched yet, by thread id. */
    val events: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    /** The translations that the translation service gives, by message id and language ("m1:es"). */
    val translatedTexts: MutableMap<String, String> = ConcurrentHashMap()

    /** The uploaded attachments (AttachmentUI's fields and the upload's size), by id. */
    val attachments: MutableMap<String, Map<String, Any?>> = java.util.concurrent.ConcurrentSkipListMap()
    private val uploads = java.util.concurrent.atomic.AtomicInteger()

    /** How long a sent message's answer takes after the message is kept, as on a slow network. */
    @Volatile var sendAnswerDelayMillis = 0L

    private val gson = Gson()

    /** Tells the app of a new [message] in [threadId] when it joined the thread. */
    private fun publish(threadId: String, message: Map<String, Any?>) {
        events[threadId]?.add(mapOf("payload" to message))
    }

    init {
        server.createContext("/chat") { exchange -> exchange.use { reply(it, route(it)) } }
    }

    /** A thread of class [classId] with [participants] (ParticipantDTO's fields) and a [title]. */
    fun addThread(classId: String, id: String, title: String, participants: List<Map<String, Any?>>, lastMessage: String = "", showTranslateBanner: Boolean = false) {
        threads.getOrPut(classId) { CopyOnWriteArrayList() } += mapOf(
            "id" to id, "classId" to classId, "title" to title, "participants" to participants, "unreadMessages" to true,
            "totalParticipantsCount" to participants.size, "threadType" to "THREAD_TYPE_DEFAULT", "attachmentCount" to "0",
            "lastMessageSent" to mapOf("content" to lastMessage, "createdBy" to participants.firstOrNull()), "showTranslateBanner" to showTranslateBanner,
        )
    }

    /** A message of [author] (MessageAuthor's fields) in thread [threadId]. */
    fun addMessage(threadId: String, id: String, content: String, author: Map<String, Any?>, createdAt: String) {
        messages.getOrPut(threadId) { CopyOnWriteArrayList() } += message(threadId, id, "d-$id", content, author, createdAt).also { publish(threadId, it) }
    }

    private fun message(threadId: String, id: String, deliveryId: String, content: String, author: Any?, createdAt: String) = mapOf(
        "id" to id, "deliveryId" to deliveryId, "chatThreadId" to threadId, "content" to content, "createdAt" to createdAt,
        "status" to 0, "createdBy" to author, "association" to mapOf("associationKind" to "NONE", "associationId" to "", "associationName" to ""),
        "messageAttachments" to emptyList<Any>(), "isFlagged" to false, "markAsRead" to false, "visibility" to "",
        "flagDetails" to mapOf("status" to "", "messageFlagId" to "", "resolvedAt" to "", "resolutionType" to "",
            "reportedBy" to mapOf("firstName" to "", "friendlyId" to "", "id" to "", "lastName" to "", "userId" to "")),
        "translation" to mapOf("content" to "", "language" to ""),
    )

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        if ("chat" in failing) return 500 to mapOf("error" to "failing")
        val parts = exchange.requestURI.path.trim('/').split('/').drop(1)
        val query = queryOf(exchange)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val thread = parts.getOrNull(1)?.let { id -> threads.values.flatten().find { it["id"] == id } }
        return when {
            parts == listOf("me") -> 200 to me
            parts == listOf("translate-banner", "dismissal") -> { bannerDismissed = true; 200 to emptyMap<String, Any>() }
            parts == listOf("threads") -> 200 to mapOf("chatThreads" to threads[query["class_id"]].orEmpty(), "pageInfo" to mapOf("totalItems" to threads[query["class_id"]].orEmpty().size, "totalPages" to 1))
            parts.getOrNull(0) == "messages" && parts.getOrNull(2) == "translation" ->
                translatedTexts["${parts[1]}:${query["language"]}"]?.let { 200 to mapOf("content" to it, "language" to query["language"]) } ?: (404 to mapOf("error" to "no translation"))
            parts.getOrNull(0) == "messages" && parts.getOrNull(2) == "flag" -> {
                val list = messages.values.find { list -> list.any { it["id"] == parts[1] } } ?: return 404 to mapOf("error" to "not found")
                val index = list.indexOfFirst { it["id"] == parts[1] }
                val flag = list[index]["flagDetails"] as Map<*, *>
                list[index] = list[index] + if (parts.getOrNull(3) == "resolution") {
                    mapOf("flagDetails" to flag + mapOf("resolvedAt" to if (query["resolved"] == "true") java.time.Instant.now().toString() else ""))
                } else {
                    mapOf("isFlagged" to true, "flagDetails" to flag + mapOf("status" to "REPORTED", "messageFlagId" to "f-${parts[1]}", "reportedBy" to me),
                        "flagReason" to java.net.URLDecoder.decode(query["reason"].orEmpty(), "UTF-8"))
                }
                200 to list[index]
            }
            parts.getOrNull(0) == "attachments" && exchange.requestMethod == "POST" -> {
                val id = "a${uploads.incrementAndGet()}"
                val name = java.net.URLDecoder.decode(query["name"].orEmpty(), "UTF-8")
                val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
                attachments[id] = mapOf("id" to id, "url" to "http://${exchange.requestHeaders.getFirst("Host")}/chat/attachments/$id", "name" to name, "type" to type, "size" to body.length)
                200 to attachments[id]
            }
            parts.getOrNull(0) == "attachments" -> attachments.remove(parts.getOrNull(1))?.let { 200 to emptyMap<String, Any>() } ?: (404 to mapOf("error" to "not found"))
            thread == null -> 404 to mapOf("error" to "not found")
            parts.getOrNull(2) == "messages" && parts.size == 4 -> {
                val list = messages[thread["id"]].orEmpty().toMutableList()
                val index = list.indexOfFirst { it["id"] == parts[3] }
                when {
                    index < 0 -> 404 to mapOf("error" to "not found")
                    exchange.requestMethod == "DELETE" -> { messages[thread["id"]]?.removeAt(index); 200 to emptyMap<String, Any>() }
                    else -> {
                        val edited = list[index] + ("content" to gson.fromJson(body, Map::class.java)["content"])
                        messages[thread["id"]]!![index] = edited
                        200 to edited
                    }
                }
            }
            parts.getOrNull(2) == "subscription" && exchange.requestMethod == "PUT" -> { events.putIfAbsent(thread["id"] as String, CopyOnWriteArrayList()); 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "subscription" -> { events.remove(thread["id"]); 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "events" -> 200 to events[thread["id"]]?.let { queue -> queue.toList().also { queue.removeAll(it) } }.orEmpty()
            parts.size == 2 -> 200 to thread + mapOf(
                "showTranslateBanner" to (thread["showTranslateBanner"] == true && !bannerDismissed),
                "participants" to (thread["participants"] as List<*>).map { p ->
                    (p as Map<*, *>).let { if (it["userId"] == me["userId"]) it + ("translateMessages" to (translations[thread["id"]] == true)) else it }
                },
            )
            parts.getOrNull(2) == "translation" -> { translations[thread["id"] as String] = query["enabled"] == "true"; 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "read" -> { readReceipts += thread["id"] as String; readMarks += thread["id"] as String to query["user_id"].orEmpty(); 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "messages" && exchange.requestMethod == "POST" -> {
                val sent = gson.fromJson(body, Map::class.java)
                val list = messages.getOrPut(thread["id"] as String) { CopyOnWriteArrayList() }
                val stored = message(thread["id"] as String, "m${list.size + 1}-${sent["deliveryId"]}", sent["deliveryId"] as String, sent["content"] as String, sent["createdBy"], sent["createdAt"] as String) +
                    ("messageAttachments" to (sent["messageAttachments"] ?: emptyList<Any>()))
                list += stored
                publish(thread["id"] as String, stored)
                Thread.sleep(sendAnswerDelayMillis)
                200 to stored
            }
            parts.getOrNull(2) == "messages" -> {
                // Newest first, those older than the "before" message's createdAt.
                val older = messages[thread["id"]].orEmpty().filter { query["before"].isNullOrEmpty() || (it["createdAt"] as String) < query["before"]!! }
                val translated = older.reversed().take(20).map { m ->
                    translatedTexts["${m["id"]}:${query["language"]}"]?.let { m + ("translation" to mapOf("content" to it, "language" to query["language"])) } ?: m
                }
                200 to mapOf("messages" to translated, "hasMore" to (older.size > 20))
            }
            else -> 404 to mapOf("error" to "not found")
        }
    }
}

/**
 * Stand-in for the rooms chat's recipients (part of the chat server that can't be had here): the
 * people of each class whom a new thread may include (ChatParticipant's fields) under
 * /chat/participants, and the threads that the app starts for picked recipients, kept among
 * [chat]'s threads. The class comes as the rooms calls' class_id.
 */
class ChatRecipientsBackend(server: HttpServer, private val failing: Set<String>, private val chat: ChatBackend) {
    /** The people who can join a thread, by class id. */
    val participants: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    private val gson = Gson()

    init {
        server.createContext("/chat/participants") { exchange -> exchange.use { reply(it, route(it)) } }
    }

    /** Someone of class [classId] who can join a thread. */
    fun addParticipant(classId: String, userId: String, name: String, role: String = "PARTICIPANT_TYPE_TEACHER") {
        participants.getOrPut(classId) { CopyOnWriteArrayList() } +=
            mapOf("userId" to userId, "name" to name, "role" to role, "lastSeen" to "", "avatarUrl" to "", "email" to "")
    }

    /** The class's thread whose members are the signed-in user and exactly [ids]. */
    private fun find(classId: String, ids: Set<String>) = chat.threads[classId].orEmpty().find { thread ->
        (thread["participants"] as List<*>).map { (it as Map<*, *>)["userId"] }.toSet() == ids + chat.me["userId"]
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        if ("chat" in failing) return 500 to mapOf("error" to "failing")
        val query = queryOf(exchange)
        val classId = query["class_id"].orEmpty()
        if (exchange.requestURI.path.trimEnd('/') == "/chat/participants") return 200 to participants[classId].orEmpty()
        if (exchange.requestMethod != "POST") {
            return find(classId, query["participant_ids"].orEmpty().split(',').filter { it.isNotEmpty() }.toSet())?.let { 200 to it } ?: (404 to mapOf("error" to "not found"))
        }
        // A new thread of the picked people, unless they already have one.
        val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)
        val thread = body["classId"] as String
        val ids = (body["participantIds"] as List<*>).map { it as String }
        find(thread, ids.toSet())?.let { return 200 to it }
        val people = ids.map { id -> participants[thread].orEmpty().first { it["userId"] == id } }.map { p ->
            val name = (p["name"] as String).split(' ', limit = 2)
            mapOf("id" to "p-${p["userId"]}", "userId" to p["userId"], "firstName" to name[0], "lastName" to name.getOrElse(1) { "" })
        }
        val id = "th-new-${chat.threads.values.sumOf { it.size } + 1}"
        chat.addThread(thread, id, "", listOf(chat.me) + people)
        return 200 to chat.threads.getValue(thread).last()
    }
}

/**
 * Stand-in for the rooms notification center (part of the rooms server that can't be had here),
 * under /notification-center: its messages (notifications.Message's fields), each the latest of a
 * chat thread, and its announcements (notifications.Announcement's fields, "pinned" once read),
 * paged by cursor and filter, by id, and their unread count. A message is read once [chat] has the
 * thread's read receipt; an announcement once it is fetched by id.
 */
class NotificationCenterBackend(server: HttpServer, private val failing: Set<String>, private val chat: ChatBackend) {
    val messages: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()
    val announcements: MutableList<MutableMap<String, Any?>> = CopyOnWriteArrayList()

    init {
        server.createContext("/notification-center") { exchange -> exchange.use { reply(it, route(it)) } }
    }

    private fun person(id: String, name: String) =
        mapOf("id" to id, "firstName" to name.substringBefore(' '), "lastName" to name.substringAfter(' ', ""), "avatarUrl" to null)

    /** The latest message of chat thread [threadId], by [author], to the guardian of [ward] among [participants] (id to name). */
    fun addMessage(threadId: String, body: String, author: String, ward: String, className: String, participants: Map<String, String>) {
        messages += mapOf("id" to "n-$threadId", "title" to className, "body" to body, "date" to "2024-01-01T10:00:00Z",
            "author" to person("a-$threadId", author), "wards" to listOf(mapOf("id" to "w-$ward", "name" to ward, "type" to "student", "code" to "", "status" to "")),
            "participants" to participants.map { mapOf("id" to it.key, "name" to it.value, "role" to "") }, "isRead" to false,
            "priority" to null, "threadId" to threadId, "url" to null)
    }

    fun addAnnouncement(id: String, title: String, message: String, author: String) {
        announcements += mutableMapOf("id" to id, "title" to title, "message" to message, "date" to "2024-01-01T09:00:00Z",
            "author" to person("a-$id", author), "wards" to emptyList<Any>(), "pinned" to false, "count" to 0, "link" to null)
    }

    private fun messagesNow() = messages.map { it + ("isRead" to (it["isRead"] == true || chat.readReceipts.contains(it["threadId"] as? String ?: ""))) }

    /** A page of [items] from the query's cursor (an offset), the unread ones alone for the unread filter. */
    private fun page(items: List<Map<String, Any?>>, read: String, key: String, query: Map<String, String>): Pair<Int, Any?> {
        val listed = items.filter { query["filter"] != "ACTIVITY_FILTER_UNREAD" || it[read] != true }
        val from = query["cursor"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull() ?: 20
        val next = if (from + size < listed.size) (from + size).toString() else ""
        return 200 to mapOf(key to listed.drop(from).take(size), "nextCursor" to next)
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        if ("notification-center" in failing) return 500 to mapOf("error" to "failing")
        val parts = exchange.requestURI.path.trim('/').split('/').drop(1)
        val query = queryOf(exchange)
        return when {
            parts == listOf("unread-count") ->
                200 to mapOf("count" to messagesNow().count { it["isRead"] != true } + announcements.count { it["pinned"] != true })
            parts == listOf("messages") -> page(messagesNow(), "isRead", "messages", query)
            parts == listOf("announcements") -> page(announcements, "pinned", "announcements", query)
            parts.size == 2 && parts[0] == "messages" -> messagesNow().find { it["threadId"] == parts[1] }?.let { 200 to it } ?: (404 to null)
            parts.size == 2 && parts[0] == "announcements" ->
                announcements.find { it["id"] == parts[1] }?.let { it["pinned"] = true; 200 to it } ?: (404 to null)
            else -> 404 to null
        }
    }
}
