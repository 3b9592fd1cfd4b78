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

    private val gson = Gson()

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
        messages.getOrPut(threadId) { CopyOnWriteArrayList() } += message(threadId, id, "d-$id", content, author, createdAt)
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
            thread == null -> 404 to mapOf("error" to "not found")
            parts.size == 2 -> 200 to thread + mapOf(
                "showTranslateBanner" to (thread["showTranslateBanner"] == true && !bannerDismissed),
                "participants" to (thread["participants"] as List<*>).map { p ->
                    (p as Map<*, *>).let { if (it["userId"] == me["userId"]) it + ("translateMessages" to (translations[thread["id"]] == true)) else it }
                },
            )
            parts.getOrNull(2) == "translation" -> { translations[thread["id"] as String] = query["enabled"] == "true"; 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "read" -> { readReceipts += thread["id"] as String; 200 to emptyMap<String, Any>() }
            parts.getOrNull(2) == "messages" && exchange.requestMethod == "POST" -> {
                val sent = gson.fromJson(body, Map::class.java)
                val list = messages.getOrPut(thread["id"] as String) { CopyOnWriteArrayList() }
                val stored = message(thread["id"] as String, "m${list.size + 1}-${sent["deliveryId"]}", sent["deliveryId"] as String, sent["content"] as String, sent["createdBy"], sent["createdAt"] as String)
                list += stored
                200 to stored
            }
            parts.getOrNull(2) == "messages" -> {
                // Newest first, those older than the "before" message's createdAt.
                val older = messages[thread["id"]].orEmpty().filter { query["before"].isNullOrEmpty() || (it["createdAt"] as String) < query["before"]!! }
                200 to mapOf("messages" to older.reversed().take(20), "hasMore" to (older.size > 20))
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
