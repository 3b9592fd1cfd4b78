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
        val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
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
                val stored = message(thread["id"] as String, "m${list.size + 1}-${sent["deliveryId"]}", sent["deliveryId"] as String, sent["content"] as String, sent["createdBy"], sent["createdAt"] as String)
                list += stored
                publish(thread["id"] as String, stored)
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

    private fun reply(exchange: HttpExchange, answer: Pair<Int, Any?>) {
        val bytes = gson.toJson(answer.second).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
