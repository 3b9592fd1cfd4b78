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
    /** A menu section; its [filters] (id and name each) are the menus that its screen filters by. */
    data class Section(val id: Long, val name: String, val type: String, val filters: List<Map<String, Any?>> = emptyList())
    data class RoomsSession(val signed_in: Boolean, val guardian: Boolean, val forms_enabled: Boolean = false, val time_zone: String? = null,
        val wards: List<Ward> = emptyList())
    data class Ward(val id: String, val name: String)
    data class Badges(val messages: Int, val streams: Int, val rooms: Map<String, Int> = emptyMap())
    data class ChatState(val reset: Boolean, val ready: Boolean, val locale: String)
    data class Language(val name: String, val code: String)

    val appId = 1
    val tenantId = 7
    val subscriptions = mutableListOf(Subscription("media", true), Subscription("rooms", true))
    val schools = mutableListOf(School(1, "Spartanburg High School"))
    val sections = mutableListOf(Section(11, "Home", "HOME"), Section(12, "News", "NEWS"))
    @Volatile var roomsSession = RoomsSession(signed_in = true, guardian = false)
    @Volatile var badges = Badges(messages = 3, streams = 1)
    @Volatile var chatState: ChatState? = null
    /** The app's remote settings and flags (GET settings/{versionCode}), such as "forms_enabled". */
    val remoteSettings: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
    /** The languages that the app can be shown in (GET locales). */
    val languages = mutableListOf(Language("English", "en"), Language("Español", "es"), Language("Français", "fr"))
    /** The tenant's notification groups; the enabled ones are those the user follows. */
    data class NotificationGroup(val id: String, val name: String, val enabled: Boolean)
    val notificationGroups = mutableListOf(NotificationGroup("1", "Athletics", false), NotificationGroup("2", "Parents", false))
    /** The combined feed's articles (NewsUI's fields), served as one page. */
    val feed: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The news section's articles (the fields of the app's NewsArticleDTO), served as one page. */
    val news: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The live feed's posts (LiveFeedEntry's fields), served as one page. */
    val liveFeed: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The events section's events (EventDto's fields), served as one page. */
    val events: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The dining menus' days (CalendarDay's fields: id, title, subtitle, description, ISO date), served as one page. */
    val dining: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The rooms forms (FormData's fields: id, type, attributes with title, status, owner...), served as one page. */
    val roomsForms: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** Each rooms form's responses (FormResponse's fields: id, respondent, submittedAt), by form id. */
    val formResponses: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The rooms user's classes (ClassResponse's fields: id, name, teacher, description...; a ward's
     * class has its "ward_id", and the list is filtered by the ward asked for) with their
     * "settings" (ClassSettingsResponse's flags, such as isClassworkEnabled), and by class id their
     * assignments (StreamAssignment's fields; every filter gets them all, one page) and teachers
     * (TeacherResponseDTO's fields).
     */
    val classes: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    val classwork: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val teachers: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    /** The forms shown in the media menu and on the forms page (FormV2DTO's fields), served as one page. */
    val formsV2: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** The signed-in user's favourite schools (PUT users/me/favourite-schools/{id}), by school id. */
    val favouriteSchools: MutableMap<Long, Boolean> = java.util.concurrent.ConcurrentHashMap()
    /** The athletics sections' games and meets (AthleticsDto's fields: id, title, date, location), by section id. */
    val athletics: MutableMap<Long, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    /** The staff directory sections' members (StaffDto's fields: id, name, title), by section id; a search matches names and titles. */
    val staff: MutableMap<Long, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    /** The user's notifications (NotificationItem's fields: message, month such as JAN, day), served page by page. */
    val notifications: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    /** The paths and queries of the requests that the app has made to the school and rooms backends. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Paths (their first segments after the tenant, such as "schools") that answer 500. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        createContext("/rooms/session") { exchange -> exchange.use { reply(it, roomsSessionOf(it)) } }
        createContext("/materials") { exchange -> exchange.use { reply(it, materialsOf(it)) } }
        for (path in listOf("/oauth/", "/users/", "/phone-verifications", "/password-resets", "/terms-of-use")) {
            createContext(path) { exchange -> exchange.use { handleAccount(it) } }
        }
        createContext("/classes/") { exchange -> exchange.use { classesOf(it) } }
        createContext("/submissions/") { exchange -> exchange.use { reply(it, submissionsOf(it)) } }
        createContext("/rooms/badges") { exchange -> exchange.use { reply(it, badgesOf()) } }
        createContext("/pbis") { exchange -> exchange.use { reply(it, behaviorOf(it)) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The items of the menu asked for (their "menu_id"), or all of them when none is asked for. */
    private fun List<Map<String, Any?>>.ofMenu(menuId: String?) = filter { menuId.isNullOrEmpty() || it["menu_id"]?.toString() == menuId }

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        if (exchange.requestMethod == "PUT" && parts == listOf("tenants", tenantId.toString(), "notification-groups")) {
            return reply(exchange, saveNotificationGroups(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
        }
        requests += exchange.requestURI.toString()
        val query = queryOf(exchange)
        val (status, body) = route(exchange.requestMethod, parts, query)
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, parts: List<String>, query: Map<String, String> = emptyMap()): Pair<Int, Any?> {
        if (method != "GET") return 405 to mapOf("error" to "method")
        if (parts.lastOrNull() in failing) return 500 to mapOf("error" to "failing")
        return when {
            parts.size == 3 && parts[0] == "apps" && parts[2] == "mobile-settings" ->
                if (parts[1] == appId.toString()) 200 to mapOf("tenant_id" to tenantId) else notFound()
            parts.size == 3 && parts[0] == "tenants" && parts[1] != tenantId.toString() -> notFound()
            parts.size == 3 && parts[0] == "tenants" -> when (parts[2]) {
                "subscriptions" -> 200 to mapOf("subscriptions" to subscriptions.toList())
                "schools" -> 200 to schools.map { mapOf("id" to it.id, "name" to it.name, "favourite" to (favouriteSchools[it.id] == true)) }
                "sections" -> 200 to sections.toList()
                "notification-groups" -> 200 to notificationGroups.toList()
                "feed" -> 200 to mapOf("items" to feed.toList(), "total_pages" to 1)
                "news" -> 200 to mapOf("newsArticleList" to news.ofMenu(query["menu_id"]), "totalPages" to 1)
                "live-feed" -> 200 to mapOf("liveFeed" to liveFeed.toList(), "totalPages" to 1)
                "events" -> 200 to mapOf("events" to events.toList(), "pageCount" to 1)
                "dining" -> 200 to mapOf("days" to dining.ofMenu(query["menu_id"]), "pageCount" to 1)
                "forms-v2" -> 200 to mapOf("forms" to formsV2.toList(), "totalPages" to 1)
                "notifications" -> pageOf(notifications.toList(), query, "items")
                else -> notFound()
            }
            parts == listOf("classes") ->
                200 to classes.filter { (it["ward_id"] ?: "") == query["ward_id"].orEmpty() }.map { it - "settings" - "ward_id" }
            parts[0] == "classes" && parts.size in 2..3 -> classes.find { it["id"] == parts[1] }?.let { room ->
                when (parts.getOrNull(2)) {
                    null -> 200 to mapOf("settings" to room["settings"])
                    "settings" -> 200 to room["settings"]
                    "info" -> 200 to mapOf("id" to room["id"], "name" to room["name"], "displayName" to "", "description" to room["description"])
                    "teachers" -> 200 to teachers[parts[1]].orEmpty()
                    "stream" -> 200 to mapOf("items" to classwork[parts[1]].orEmpty().map { mapOf("message" to it) }, "previousCursor" to "", "nextCursor" to "")
                    else -> notFound()
                }
            } ?: notFound()
            parts == listOf("rooms", "session") -> 200 to roomsSession
            parts == listOf("rooms", "badges") -> 200 to badges
            parts == listOf("rooms", "chat-state") -> chatState?.let { 200 to it } ?: notFound()
            parts == listOf("locales") -> 200 to languages.toList()
            parts.size == 2 && parts[0] == "settings" -> 200 to remoteSettings
            parts == listOf("forms") -> 200 to mapOf("forms" to roomsForms.toList(), "previousCursor" to "", "nextCursor" to "")
            parts.size == 3 && parts[0] == "forms" && parts[2] == "responses" ->
                formResponses[parts[1]]?.let { 200 to mapOf("responses" to it.toList()) } ?: notFound()
            parts.size == 3 && parts[0] == "sections" && parts[2] == "athletics" -> 200 to athletics[parts[1].toLong()].orEmpty()
            parts.size == 3 && parts[0] == "sections" && parts[2] == "staff" -> {
                val search = java.net.URLDecoder.decode(query["search"].orEmpty(), "UTF-8")
                pageOf(staff[parts[1].toLong()].orEmpty().filter { member ->
                    listOf("name", "title").any { (member[it] as String?).orEmpty().contains(search, ignoreCase = true) }
                }, query, "staff")
            }
            else -> notFound()
        }
    }

    private fun notFound(): Pair<Int, Any?> = 404 to mapOf("error" to "not found")

    /** Page "page" (1-based) of "per_page" of [items] under [key], with the number of pages. */
    private fun pageOf(items: List<Any?>, query: Map<String, String>, key: String): Pair<Int, Any?> {
        val size = query["per_page"]?.toIntOrNull() ?: 20
        val page = query["page"]?.toIntOrNull() ?: 1
        return 200 to mapOf(key to items.drop((page - 1) * size).take(size), "totalPages" to maxOf(1, (items.size + size - 1) / size))
    }

    /** Follows exactly the groups whose ids the app sends (a JSON list of ids). */
    private fun saveNotificationGroups(text: String): Pair<Int, Any?> {
        if ("notification-groups" in failing) return 500 to mapOf("error" to "failing")
        val ids = (gson.fromJson(text, List::class.java) as List<*>).map { it.toString() }
        synchronized(notificationGroups) { notificationGroups.replaceAll { it.copy(enabled = it.id in ids) } }
        return 200 to null
    }

    // The account backend: sessions (refresh token to access token), the signed-in user ("me") and
    // what the app sends for it: devices, contacts, phone verifications, profile and preferences.
    data class Contact(val id: String, val alert_type: String, val alert_channel: String, val alert_label: String?, val verified: Boolean)
    val sessions: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    @Volatile var userEmail = "parent@example.com"
    val devices: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val contacts: MutableList<Contact> = java.util.concurrent.CopyOnWriteArrayList()
    val phoneVerifications: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    val userAttributes: MutableMap<String, Map<String, Any?>> = java.util.concurrent.ConcurrentHashMap()
    @Volatile var notificationPreferences: Map<String, Any?>? = null
    @Volatile var termsOfUse = "<html><head><style>p{}</style></head><body class=\"c20 c22\"><p>Terms</p></body></html>"

    private fun handleAccount(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val parts = exchange.requestURI.path.trim('/').split('/')
        val json = { gson.fromJson(text, Map::class.java) as Map<*, *> }
        val method = exchange.requestMethod
        if (parts.lastOrNull() in failing) return reply(exchange, 500 to mapOf("error" to "failing"))
        val answer: Pair<Int, Any?> = when {
            parts == listOf("terms-of-use") && method == "GET" -> 200 to mapOf("content" to termsOfUse)
            parts == listOf("oauth", "token") && json()["grant_type"] == "refresh_token" -> {
                val old = json()["refresh_token"] as String
                if (sessions.remove(old) == null) 401 to mapOf("error" to "invalid_grant") else {
                    val refresh = "r-" + java.util.UUID.randomUUID()
                    val access = "a-" + java.util.UUID.randomUUID()
                    sessions[refresh] = access
                    200 to mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to 3600)
                }
            }
            parts == listOf("oauth", "token") && json()["grant_type"] == "password" -> {
                val body = json()
                accounts.find {
                    it.email == body["email"] && it.password == body["password"] && (body["domain"] in listOf(null, "", it.domain))
                }?.let { 200 to signIn(it.email) } ?: (401 to mapOf("error" to "invalid_grant", "message" to "Wrong email or password"))
            }
            parts == listOf("oauth", "revoke") && method == "POST" -> {
                val token = exchange.requestURI.query.orEmpty().removePrefix("token=")
                val revoked = sessions.entries.removeIf { it.key == token || it.value == token }
                if (revoked) 200 to null else 404 to mapOf("error" to "no session")
            }
            parts == listOf("phone-verifications") && method == "POST" -> {
                val phone = json()["phone_number"] as String
                if (phone.length < 4) 422 to mapOf("error" to "phone", "message" to "Enter your phone number") else {
                    // The code that the text message would carry; a sign-in trades it for tokens.
                    sentCodes[(100000 + java.util.Random().nextInt(900000)).toString()] = phone
                    phoneVerifications += phone
                    200 to null
                }
            }
            parts == listOf("oauth", "token") && json()["grant_type"] == "authorization_code" -> {
                val phone = sentCodes.remove(json()["code"])
                accounts.find { phone != null && it.phone == phone }?.let { 200 to signIn(it.email) }
                    ?: (401 to mapOf("error" to "invalid_grant", "message" to "Wrong code"))
            }
            parts == listOf("password-resets") && method == "POST" -> {
                val email = json()["email"]
                if (accounts.none { it.email == email }) 404 to mapOf("error" to "no account") else {
                    passwordResets += email as String
                    200 to null
                }
            }
            parts == listOf("users", "me", "contacts") && method == "GET" -> 200 to mapOf("contacts" to contacts.toList())
            parts == listOf("users", "me", "contacts") && method == "POST" -> {
                val body = json()
                // A number that is already a contact is refused as in use.
                if (contacts.any { it.alert_channel == body["alert_channel"] }) 409 to mapOf("error" to "phone_in_use") else {
                    contacts += Contact((contacts.size + 1).toString(), body["alert_type"] as String, body["alert_channel"] as String, body["alert_label"] as String?, false)
                    200 to null
                }
            }
            parts == listOf("users", "me", "notification-preferences") && method == "PUT" -> {
                notificationPreferences = (json()["notification_preference"] as Map<*, *>).mapKeys { it.key.toString() }
                200 to null
            }
            parts == listOf("users", "me") && method == "PUT" -> {
                // multipart: the part named user[email] holds the new address
                val email = Regex("name=\"user\\[email]\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(text)?.groupValues?.get(1)
                if (email.isNullOrEmpty()) 422 to mapOf("error" to "email") else { userEmail = email; 200 to null }
            }
            parts.size == 2 && parts[0] == "users" && method == "PATCH" -> {
                if (parts[1] != userEmail) 404 to mapOf("error" to "no user") else {
                    val data = json()["data"] as Map<*, *>
                    userAttributes[parts[1]] = (data["attributes"] as Map<*, *>).mapKeys { it.key.toString() }
                    200 to null
                }
            }
            parts.size == 4 && parts.take(3) == listOf("users", "me", "favourite-schools") && method == "PUT" -> {
                favouriteSchools[parts[3].toLong()] = json()["favourite"] == true
                200 to null
            }
            parts.size == 3 && parts[0] == "users" && parts[2] == "devices" && method == "POST" -> {
                devices.getOrPut(parts[1]) { java.util.concurrent.CopyOnWriteArrayList() } += json().mapKeys { it.key.toString() }
                200 to null
            }
            parts.size == 4 && parts[0] == "users" && parts[2] == "devices" && method == "DELETE" -> {
                val removed = devices[parts[1]]?.removeIf { it["device_id"] == parts[3] } == true
                if (removed) 200 to null else 404 to mapOf("error" to "no device")
            }
            else -> return handle(exchange)
        }
        reply(exchange, answer)
    }

    // Accounts that sign in with a password; a sign-in makes the account the signed-in user and
    // keeps a session, and a call that carries a session's access token is signed in to rooms.
    data class Account(val email: String, val password: String, val domain: String, val phone: String? = null)
    val accounts = mutableListOf(Account("parent@example.com", "secret", "spartanburg", "+15555550100"))
    /** Codes sent to phones (code to phone number), and the addresses that asked for a password reset. */
    val sentCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    val passwordResets: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun signIn(email: String): Map<String, Any> {
        userEmail = email
        val refresh = "r-" + java.util.UUID.randomUUID()
        val access = "a-" + java.util.UUID.randomUUID()
        sessions[refresh] = access
        return mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to 3600)
    }

    private fun roomsSessionOf(exchange: HttpExchange): Pair<Int, Any?> {
        if ("session" in failing) return 500 to mapOf("error" to "failing")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        // The user's time zone is the last one that the account backend was sent (PATCH users/{email}).
        val zone = userAttributes[userEmail]?.get("time_zone") as String? ?: roomsSession.time_zone
        return 200 to roomsSession.copy(signed_in = roomsSession.signed_in || token in sessions.values, time_zone = zone)
    }

    /**
     * The rooms classes' materials by class id ("" for the school's documents): the files
     * (DocumentsFileUI's fields: id, name, downloadUrl, mimeType, and for the details owner, groups,
     * size, createdAt) of each one's root folder, whose id is 1.
     */
    val materials: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()

    /** A folder below a class's root: its parent folder's id (1: the root), its name and its files (as in [materials]). */
    data class MaterialFolder(val classId: String, val parentId: Int, val folderName: String, val files: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList())

    /** The folders below the classes' roots, by id (ids other than 1). */
    val materialFolders: MutableMap<Int, MaterialFolder> = java.util.concurrent.ConcurrentHashMap()

    /** The materials' searches (their queries), oldest first. */
    val materialSearches: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    // GET materials?class_id= (the root), materials/folders/{id}?class_id=, materials/search?class_id=&query=
    // and materials/{id} (a file's or folder's details).
    private fun materialsOf(exchange: HttpExchange): Pair<Int, Any?> {
        if ("materials" in failing) return 500 to mapOf("error" to "failing")
        val parts = exchange.requestURI.path.trim('/').split('/')
        if (exchange.requestMethod != "GET") return notFound()
        val query = queryOf(exchange)
        val classId = query["class_id"].orEmpty()
        val classFolders = materialFolders.filterValues { it.classId == classId }
        fun folderOf(id: Int): Pair<Int, Any?> {
            val folder = if (id == 1) mapOf("id" to 1, "folderName" to null, "rootDirectory" to true)
                else classFolders[id]?.let { mapOf("id" to id, "folderName" to it.folderName, "rootDirectory" to false) } ?: return notFound()
            val subfolders = classFolders.filterValues { it.parentId == id }.map { (subId, it) -> mapOf("id" to subId, "folderName" to it.folderName, "rootDirectory" to false) }
            val files = if (id == 1) materials[classId].orEmpty() else classFolders.getValue(id).files
            return 200 to mapOf("folder" to folder, "folders" to subfolders, "files" to files)
        }
        val allFiles = materials.values.flatten() + materialFolders.values.flatMap { it.files }
        return when {
            parts == listOf("materials") -> folderOf(1)
            parts.size == 3 && parts[1] == "folders" -> parts[2].toIntOrNull()?.let(::folderOf) ?: notFound()
            parts == listOf("materials", "search") -> {
                val text = query["query"].orEmpty()
                materialSearches += text
                200 to (materials[classId].orEmpty() + classFolders.values.flatMap { it.files }).filter { (it["name"] as String).contains(text, ignoreCase = true) }
            }
            parts.size == 2 -> allFiles.firstOrNull { it["id"] == parts[1] }?.let { 200 to it + ("isFolder" to false) }
                ?: materialFolders[parts[1].toIntOrNull()]?.let { 200 to mapOf("isFolder" to true, "name" to it.folderName) } ?: notFound()
            else -> notFound()
        }
    }

    /** Each submission's versions (id, content, attachments, submittedAt), oldest first, by submission id. */
    val submissionHistory: MutableMap<String, MutableList<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()

    private fun submissionOf(assignment: Map<String, Any?>) = assignment["submission"] as Map<*, *>

    /**
     * A class's posts (classes/{id}/posts), and its classwork stream, which keeps to the list's
     * filter: FILTER_SUBMITTED gives the handed-in assignments, any other all.
     */
    private fun classesOf(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        if (parts.getOrNull(2) == "posts") return reply(exchange, streamPostsOf(exchange, parts[1]))
        if (parts.size != 3 || parts[2] != "stream" || "stream" in failing || classes.none { it["id"] == parts[1] }) return handle(exchange)
        val submittedOnly = "filter=FILTER_SUBMITTED" in exchange.requestURI.query.orEmpty()
        val items = classwork[parts[1]].orEmpty().filter { !submittedOnly || submissionOf(it)["isSubmitted"] == true }
        reply(exchange, 200 to mapOf("items" to items.map { mapOf("message" to it) }, "previousCursor" to "", "nextCursor" to ""))
    }

    /** A submission (PUT) hands its assignment in and keeps the version; GET .../history lists the versions. */
    @Suppress("UNCHECKED_CAST")
    private fun submissionsOf(exchange: HttpExchange): Pair<Int, Any?> {
        if ("submissions" in failing) return 500 to mapOf("error" to "failing")
        val parts = exchange.requestURI.path.trim('/').split('/')
        val id = parts.getOrNull(1) ?: return notFound()
        if (exchange.requestMethod == "GET" && parts.getOrNull(2) == "history") return 200 to submissionHistory[id].orEmpty()
        if (exchange.requestMethod != "PUT" || parts.size != 2) return notFound()
        val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)
        val (classId, assignments) = classwork.entries.firstOrNull { e -> e.value.any { submissionOf(it)["id"] == id } } ?: return notFound()
        val now = java.time.Instant.now().toString()
        classwork[classId] = assignments.map {
            if (submissionOf(it)["id"] != id) it
            else it + ("submission" to (submissionOf(it) as Map<String, Any?>) + mapOf("isSubmitted" to true, "submittedAt" to now))
        }
        submissionHistory.getOrPut(id) { java.util.concurrent.CopyOnWriteArrayList() } +=
            mapOf("id" to id, "content" to body["content"], "attachments" to body["attachments"], "submittedAt" to now)
        return 200 to null
    }

    /** The rooms badges, with the assignments not yet handed in as classwork's. */
    private fun badgesOf(): Pair<Int, Any?> = 200 to mapOf("messages" to badges.messages, "streams" to badges.streams, "rooms" to badges.rooms,
        "classwork" to classwork.values.flatten().count { submissionOf(it)["isSubmitted"] != true })

    /** The rooms chat (ChatBackend), on the same server. */
    val chat = ChatBackend(server, failing)

    /** The chat's recipients and the threads started for them (ChatRecipientsBackend). */
    val chatRecipients = ChatRecipientsBackend(server, failing, chat)

    /** The rooms notification center's messages and announcements (NotificationCenterBackend). */
    val notificationCenter = NotificationCenterBackend(server, failing, chat)

    /**
     * The behavior (PBIS) of each class's student, by class id: the "student" (id, name), their
     * "rewards" (name, points) and whether the texts are "translated"; the incentives (Tb.d_2's
     * fields), notes (Note's fields) and activity log (ActivityLogEntry's fields), each served as one
     * page; and the replies to notes that the app sends, each of which starts a chat thread.
     */
    val behavior: MutableMap<String, Map<String, Any?>> = java.util.concurrent.ConcurrentHashMap()
    val incentives: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val notes: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val activityLog: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val noteReplies: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()

    private fun behaviorOf(exchange: HttpExchange): Pair<Int, Any?> {
        val parts = exchange.requestURI.path.trim('/').split('/')
        if (parts.lastOrNull() in failing) return 500 to mapOf("error" to "failing")
        val classId = parts.getOrNull(1) ?: return notFound()
        val page = { items: List<Map<String, Any?>>? -> 200 to mapOf("items" to items.orEmpty(), "nextCursor" to "", "prevCursor" to "") }
        return when (exchange.requestMethod to parts.drop(2)) {
            "GET" to listOf("student") -> behavior[classId]?.let { 200 to it } ?: notFound()
            "GET" to listOf("incentives") -> page(incentives[classId])
            "GET" to listOf("notes") -> page(notes[classId])
            "GET" to listOf("activity") -> 200 to mapOf("items" to activityLog[classId].orEmpty(), "totalPages" to 1)
            else -> {
                val noteId = parts.getOrNull(3)
                val note = notes[classId].orEmpty().find { it["id"] == noteId }
                if (exchange.requestMethod != "POST" || parts.getOrNull(4) != "replies" || note == null) return notFound()
                val sent = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)
                val threadId = "t" + (noteReplies.size + 1)
                noteReplies += mapOf("classId" to classId, "noteId" to noteId, "userId" to sent["user_id"], "text" to sent["text"], "threadId" to threadId)
                200 to mapOf("id" to threadId, "classId" to classId, "title" to note["title"], "threadType" to "THREAD_TYPE_DIRECT", "totalParticipantsCount" to 2)
            }
        }
    }

    /**
     * The rooms' class streams: each class's posts by class id (StreamPost's fields: id, title,
     * text, language, attachments, and an assignment post's assignmentId, status and closed), the
     * posts' translations by post id (text and title), the posts asked to be translated, and the
     * user's rooms subscription.
     */
    val streamPosts: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val postTranslations: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()
    val translationRequests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    var roomsSubscription = mapOf("postingStatus" to mapOf("isRestricted" to false), "accountStatus" to mapOf("isRestricted" to false))

    init {
        server.createContext("/posts/") { exchange -> exchange.use { reply(it, translationOf(it)) } }
        server.createContext("/rooms/subscription") { exchange -> exchange.use { reply(it, 200 to roomsSubscription) } }
    }

    /** A page (page, from 1, of limit) of the class's posts of a type: ALL_POSTS, ANNOUNCEMENTS or CLASSWORK (assignments). */
    private fun streamPostsOf(exchange: HttpExchange, classId: String): Pair<Int, Any?> {
        if ("posts" in failing) return 500 to mapOf("error" to "failing")
        val query = queryOf(exchange)
        val posts = streamPosts[classId].orEmpty().filter {
            when (query["type"]) { "ANNOUNCEMENTS" -> it["assignmentId"] == null; "CLASSWORK" -> it["assignmentId"] != null; else -> true }
        }
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val page = query["page"]?.toIntOrNull() ?: 1
        return 200 to mapOf("posts" to posts.drop((page - 1) * limit).take(limit), "totalPages" to (posts.size + limit - 1) / limit)
    }

    /** A post's translation (POST posts/{id}/translation); a post with none kept fails. */
    private fun translationOf(exchange: HttpExchange): Pair<Int, Any?> {
        val parts = exchange.requestURI.path.trim('/').split('/')
        if (exchange.requestMethod != "POST" || parts.size != 3 || parts[2] != "translation") return notFound()
        translationRequests += parts[1]
        return postTranslations[parts[1]]?.let { 200 to it } ?: (422 to mapOf("error" to "no translation"))
    }

    override fun close() {
        server.stop(0)
    }

    // The notification settings: the announcement channels that the user chose (by type, then
    // channel, such as "ANNOUNCEMENTS" to "EMAIL" to true), the time zones that the backend offers,
    // and whether new messages notify the user.
    val notificationChannels: MutableMap<String, MutableMap<String, Boolean>> = java.util.concurrent.ConcurrentHashMap()
    val timeZones = mutableListOf("America/New_York", "America/Chicago", "America/Denver", "Europe/Paris")
    @Volatile var messagesNotifications = false

    init {
        server.createContext("/users/me/notification-channels") { exchange ->
            exchange.use {
                if (it.requestMethod == "PUT") {
                    val body = gson.fromJson(it.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)
                    notificationChannels.getOrPut(body["category"] as String) { java.util.concurrent.ConcurrentHashMap() }[body["channel"] as String] = body["enabled"] as Boolean
                }
                reply(it, 200 to notificationChannels)
            }
        }
        server.createContext("/time-zones") { exchange -> exchange.use { reply(it, 200 to timeZones.map { zone -> mapOf("name" to zone) }) } }
        server.createContext("/users/me/messages-notifications") { exchange ->
            exchange.use {
                if (it.requestMethod == "PUT") messagesNotifications = gson.fromJson(it.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)["enabled"] == true
                reply(it, 200 to mapOf("enabled" to messagesNotifications))
            }
        }
    }

    /**
     * The V2 forms' questions by form id (FormQuestionDTO's fields: type, id, title, options with
     * id, title and isSelected...), each served with the answers last sent for its form (POST
     * .../{id}/answers keeps the body's answers by form id); and the drafts' values by key.
     */
    val formQuestions: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val formAnswers: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()
    val formDrafts: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    /** The files uploaded for file upload questions (POST .../{id}/files): their contents by file id. */
    val formFiles: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    init {
        server.createContext("/tenants/$tenantId/forms-v2/") { exchange -> exchange.use { reply(it, formsV2Of(it)) } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun formsV2Of(exchange: HttpExchange): Pair<Int, Any?> {
        val parts = exchange.requestURI.path.trim('/').split('/').drop(3)
        if (parts.lastOrNull() in failing) return 500 to mapOf("error" to "failing")
        val body = { gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java) as Map<String, Any?> }
        return when {
            exchange.requestMethod == "PUT" && parts.size == 2 && parts[0] == "drafts" -> {
                formDrafts[parts[1]] = body()["value"] as String
                200 to mapOf("key" to parts[1])
            }
            exchange.requestMethod == "POST" && parts.size == 2 && parts[1] == "answers" -> {
                formAnswers[parts[0]] = ((body()["answers"] as Map<String, Any?>)["form"] as Map<String, Any?>)["answers"] as List<Map<String, Any?>>
                200 to mapOf("id" to parts[0])
            }
            exchange.requestMethod == "POST" && parts.size == 2 && parts[1] == "files" -> {
                // One multipart part, "file": its name and type in its headers, then its bytes.
                val text = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
                val id = "file" + (formFiles.size + 1)
                formFiles[id] = text.substringAfter("\r\n\r\n").substringBeforeLast("\r\n--")
                200 to mapOf("id" to id, "fileName" to Regex("filename=\"([^\"]*)\"").find(text)?.groupValues?.get(1), "url" to "${url}files/$id",
                    "mimeType" to Regex("Content-Type: ([^\r\n]*)").find(text)?.groupValues?.get(1), "fileSize" to formFiles.getValue(id).length,
                    "createdAt" to java.time.Instant.now().toString(), "isFlagged" to false)
            }
            exchange.requestMethod == "GET" && parts.size == 2 && parts[1] == "questions" ->
                formQuestions[parts[0]]?.let { questions -> 200 to questions.map { answered(it, formAnswers[parts[0]].orEmpty()) } } ?: notFound()
            else -> notFound()
        }
    }

    /** A question with its answer among [answers]: its chosen options or its list item. */
    @Suppress("UNCHECKED_CAST")
    private fun answered(question: Map<String, Any?>, answers: List<Map<String, Any?>>): Map<String, Any?> {
        val answer = answers.find { (it["questionId"] as Number).toInt().toString() == question["id"] } ?: return question
        val chosen = { option: Map<String, Any?> ->
            (answer["optionIds"] as List<Number>?)?.any { it.toInt() == option["id"] } == true ||
                (answer["optionId"] as Number?)?.toInt() == option["id"] || (answer["rating"] as Number?)?.toInt()?.toString() == option["title"]
        }
        val items = question["items"] as List<Map<String, Any?>>?
        return question + mapOf(
            "options" to (question["options"] as List<Map<String, Any?>>?)?.map { it + ("isSelected" to chosen(it)) },
            "selectedValue" to items?.find { it["name"] == answer["name"] }?.get("value")?.toString()?.toIntOrNull(),
        )
    }
}
