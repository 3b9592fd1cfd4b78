/*
 * Stand-in for the school's backend and the rooms backend, which can't be had here: a small HTTP
 * server on localhost that serves the endpoints that the app's own API interfaces name, from
 * in-memory state. The tests and the start command run it and point the app's base URLs at it.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class StubBackend : AutoCloseable {
    data class Subscription(val name: String, val mobile_enabled: Boolean, val settings: List<Flag> = emptyList())
    data class Flag(val name: String, val enabled: Boolean)
    data class School(val id: Long, val name: String)
    data class Section(val id: Long, val name: String, val type: String)
    data class RoomsSession(val signed_in: Boolean, val guardian: Boolean)
    data class Badges(val messages: Int, val streams: Int)
    data class ChatState(val reset: Boolean, val ready: Boolean, val locale: String)

    val appId = 1
    val tenantId = 7
    val subscriptions = mutableListOf(Subscription("media", true), Subscription("rooms", true))
    val schools = mutableListOf(School(1, "Spartanburg High School"))
    val sections = mutableListOf(Section(11, "Home", "HOME"), Section(12, "News", "NEWS"))
    @Volatile var roomsSession = RoomsSession(signed_in = true, guardian = false)
    @Volatile var badges = Badges(messages = 3, streams = 1)
    @Volatile var chatState: ChatState? = null

    /** Paths (their first segments after the tenant, such as "schools") that answer 500. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val (status, body) = route(exchange.requestMethod, parts)
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, parts: List<String>): Pair<Int, Any?> {
        if (method != "GET") return 405 to mapOf("error" to "method")
        if (parts.lastOrNull() in failing) return 500 to mapOf("error" to "failing")
        return when {
            parts.size == 3 && parts[0] == "apps" && parts[2] == "mobile-settings" ->
                if (parts[1] == appId.toString()) 200 to mapOf("tenant_id" to tenantId) else notFound()
            parts.size == 3 && parts[0] == "tenants" && parts[1] != tenantId.toString() -> notFound()
            parts.size == 3 && parts[0] == "tenants" -> when (parts[2]) {
                "subscriptions" -> 200 to mapOf("subscriptions" to subscriptions.toList())
                "schools" -> 200 to schools.toList()
                "sections" -> 200 to sections.toList()
                else -> notFound()
            }
            parts == listOf("rooms", "session") -> 200 to roomsSession
            parts == listOf("rooms", "badges") -> 200 to badges
            parts == listOf("rooms", "chat-state") -> chatState?.let { 200 to it } ?: notFound()
            else -> notFound()
        }
    }

    private fun notFound(): Pair<Int, Any?> = 404 to mapOf("error" to "not found")

    override fun close() {
        server.stop(0)
    }
}
