// Stands in for the Lerni API server: a small HTTP server on 127.0.0.1 serving every call of
// data/api/*Api.kt plus the token refresh at auth/check, with in-memory state. Bodies follow the
// app's network models (@Json names); every answer is {status, data, messages}, every error
// {status, error, messages: [{type, message}]} with an errorMsg_* key. Seeded from seed.json.
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

/**
 * start() creates the loopback HttpServer and runs seed() through the same saveList and saveWord
 * code the routes use. Only after that does it register one context, which passes each exchange to
 * handle. handle serves files/ and sounds/ downloads from the maps under this object's lock. Any
 * other request has its JSON or multipart body turned into one map, and route is called under that
 * lock. route answers register, login, Facebook, forgot-password and auth/check without a token,
 * and every other call needs a Bearer header matching an unexpired session. The counter seq feeds
 * nextId, the Facebook nick suffixes and the cover colour choice.
 */
class StubServer private constructor(private val http: HttpServer) {

    /** Base address of the API, ending in "/", e.g. for the system property lerni.api.url. */
    val url = "http://127.0.0.1:${http.address.port}/"

    /** Lifetime of auth tokens issued from now on; an expired token is answered with 403. */
    @Volatile
    var authTokenTtlMillis: Long = 3_600_000

    class User(val id: String, var email: String, var password: String, var nick: String,
               val type: String = "member", var firstName: String? = null, var lastName: String? = null,
               var fbId: String? = null, val created: Long = now())

    class Session(val userId: String, var auth: String, val remember: String, var expires: Long)

    class WordList(val id: String, val ownerId: String, val created: Long, val color: String,
                   val parentId: String? = null, var featured: Boolean = false) {
        var name = ""
        var info: String? = null
        var langOriginal = ""
        var langTranslation = ""
        var level = ""
        var tags: List<String> = emptyList()
        var image: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
    }

    class Word(val id: String, val listId: String) {
        var word = ""
        var translation = ""
        var examples: List<Map<String, String>> = emptyList()
        var picture: String? = null
    }

    /** Answered as a LerniExceptionModel with the given HTTP code and errorMsg_* key. */
    class ApiError(val code: Int, val key: String) : Exception(key)

    // In-memory state, read by tests; requests are handled one at a time under this object's lock
    val users = LinkedHashMap<String, User>()
    val sessions = ArrayList<Session>()
    val lists = LinkedHashMap<String, WordList>()
    val words = LinkedHashMap<String, Word>()
    /** Pairs of user id and list id. */
    val likes = HashSet<Pair<String, String>>()
    /** Pairs of user id and word id. */
    val known = HashSet<Pair<String, String>>()
    /** Uploaded pictures by file name: content type and bytes. */
    val files = HashMap<String, Pair<String, ByteArray>>()
    private val tagIds = HashMap<String, String>()
    private var seq = 0

    private fun nextId(prefix: String) = "$prefix${++seq}"

    // region HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.path.trim('/')
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            // Pictures and sounds are served without a token, as plain downloads
            if (path.startsWith("files/") || path.startsWith("sounds/")) {
                val file = synchronized(this) {
                    if (path.startsWith("files/")) files[path.removePrefix("files/")]
                    else words[path.removePrefix("sounds/").removeSuffix(".wav")]?.let { "audio/wav" to wav(it.word) }
                } ?: throw ApiError(404, "errorMsg_notFound")
                return send(ex, 200, file.first, file.second)
            }
            val req = if (type.startsWith("multipart/form-data"))
                multipart(body, type.substringAfter("boundary=").substringBefore(';').trim('"'))
            else if (body.isEmpty()) emptyMap() else asMap(json.fromJson(String(body, Charsets.UTF_8)))
            val data = synchronized(this) { route(ex.requestMethod, path, req, ex.requestHeaders.getFirst("Authorization")) }
            send(ex, 200, JSON, json.toJson(mapOf("status" to 200, "data" to data, "messages" to emptyList<Any>())).toByteArray())
        } catch (e: Exception) {
            val err = e as? ApiError ?: ApiError(if (e is java.io.IOException) 400 else 500,
                if (e is java.io.IOException) "errorMsg_validation" else "errorMsg_serverError")
            val messages = listOf(mapOf("type" to "error", "message" to err.key))
            send(ex, err.code, JSON, json.toJson(mapOf("status" to err.code, "error" to err.code, "messages" to messages)).toByteArray())
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Text parts become strings; a part with a filename (the picture) stays bytes. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Any?> {
        val out = HashMap<String, Any?>()
        // ISO-8859-1 maps each byte to one char, so binary parts survive the round trip
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            out[name] = if ("filename=" in head) bytes else String(bytes, Charsets.UTF_8)
        }
        return out
    }

    // endregion

    // region routes

    private fun route(method: String, path: String, b: Map<String, Any?>, authHeader: String?): Any {
        val seg = path.split('/')
        val route = seg.take(2).joinToString("/")
        val arg = seg.getOrNull(2) ?: ""
        fun need(m: String) { if (method != m) throw ApiError(405, "errorMsg_method") }
        when (route) {
            "account/register" -> { need("POST"); return register(b) }
            "auth/login" -> { need("POST"); return login(b) }
            "auth/facebook" -> { need("POST"); return facebook(b) }
            "auth/forgot-password" -> {
                need("POST")
                val email = b.str("email") ?: throw ApiError(400, "errorMsg_validation")
                if (users.values.none { it.email.equals(email, true) }) throw ApiError(404, "errorMsg_notFound")
                return true
            }
            "auth/check" -> {
                need("POST")
                // The app sends RefreshTokenModel, whose only key is "rememberToken"
                val s = sessions.find { it.remember == b.str("rememberToken") } ?: throw ApiError(403, "errorMsg_forbidden")
                // A token still valid is answered as it is: calls refreshing at once all get the same one
                if (s.expires <= now()) {
                    s.auth = UUID.randomUUID().toString()
                    s.expires = now() + authTokenTtlMillis
                }
                return tokens(s)
            }
        }
        val session = sessions.find { "Bearer ${it.auth}" == authHeader && it.expires > now() }
            ?: throw ApiError(403, "errorMsg_forbidden")
        val me = users.getValue(session.userId)
        when (route) {
            "auth/logout" -> { need("GET"); sessions.remove(session); return true }
            "account/info" -> { need("GET"); return account(me) }
            "account/edit" -> { need("POST"); return editAccount(me, b) }
            "account/change-password" -> {
                need("POST")
                if (b["password"] != me.password) throw ApiError(400, "errorMsg_wrongPassword")
                val new = b.str("passwordNew") ?: ""
                if (new.length < 4 || new != b["passwordNewRepeat"]) throw ApiError(400, "errorMsg_validation")
                me.password = new
                return true
            }
            "wordlists/save" -> { need("POST"); return listJson(saveList(me, b), me, true) }
            "wordlists/get" -> { need("GET"); return listJson(list(arg), me, true) }
            "wordlists/show" -> { need("POST"); return show(me, b) }
            "wordlists/author" -> {
                need("POST")
                val author = users[b.str("id")] ?: throw ApiError(404, "errorMsg_notFound")
                val mine = lists.values.filter { it.ownerId == author.id && inLangs(it, b) }
                return account(author) + ("wordlists" to mine.sortedByDescending { it.created }.page(b).map { listJson(it, me) })
            }
            "wordlists/search" -> { need("POST"); return search(me, b) }
            "wordlists/toggle-like" -> {
                need("POST")
                val key = me.id to list(b.str("id")).id
                return if (likes.remove(key)) "LikeRemoved" else { likes.add(key); "LikeAdded" }
            }
            "wordlists/clone" -> { need("POST"); return listJson(cloneList(me, list(b.str("id"))), me, true) }
            "wordlists/remove" -> {
                need("DELETE")
                val l = own(me, list(arg))
                lists.remove(l.id)
                words.values.filter { it.listId == l.id }.forEach { removeWord(it) }
                likes.removeIf { it.second == l.id }
                l.image?.let { files.remove(it) }
                return true
            }
            "wordlists/remove-image" -> {
                need("DELETE")
                val l = own(me, list(arg))
                l.image?.let { files.remove(it) }
                l.image = null; l.imageWidth = null; l.imageHeight = null
                return true
            }
            "words/save" -> { need("POST"); return wordJson(saveWord(me, b), me) }
            "words/remove" -> { need("DELETE"); removeWord(ownWord(me, arg)); return true }
            "words/remove-image" -> {
                need("DELETE")
                val w = ownWord(me, arg)
                w.picture?.let { files.remove(it) }
                w.picture = null
                return true
            }
            "words/known" -> {
                need("POST")
                val key = me.id to (words[b.str("id")] ?: throw ApiError(404, "errorMsg_notFound")).id
                return if (b["known"] == true) { known.add(key); "Known" } else { known.remove(key); "NotKnown" }
            }
        }
        throw ApiError(404, "errorMsg_notFound")
    }

    private fun register(b: Map<String, Any?>): Any {
        val email = b.str("email") ?: ""
        val password = b.str("password") ?: ""
        val nick = b.str("nick") ?: ""
        if (!EMAIL.matches(email) || password.length < 4 || password != b["repeatPassword"] || nick.length < 2 || b["tos"] != true)
            throw ApiError(400, "errorMsg_validation")
        if (users.values.any { it.email.equals(email, true) }) throw ApiError(409, "errorMsg_accountExists")
        if (users.values.any { it.nick.equals(nick, true) }) throw ApiError(409, "errorMsg_nickTaken")
        return signIn(addUser(User(nextId("u"), email, password, nick)))
    }

    private fun login(b: Map<String, Any?>): Any {
        val user = users.values.find { it.email.equals(b.str("email"), true) && it.password == b["password"] }
            ?: throw ApiError(401, "errorMsg_credentials")
        return signIn(user)
    }

    /** Finds the account by Facebook id, then by e-mail (linking it), else creates one. */
    private fun facebook(b: Map<String, Any?>): Any {
        val fbId = b.str("fb_id") ?: ""
        val email = b.str("email") ?: ""
        if (fbId.isBlank() || b.str("token").isNullOrBlank() || email.isBlank()) throw ApiError(400, "errorMsg_validation")
        val user = users.values.find { it.fbId == fbId }
            ?: users.values.find { it.email.equals(email, true) }?.also { it.fbId = fbId }
            ?: run {
                val base = email.substringBefore('@').ifBlank { "user" }
                var nick = base
                while (users.values.any { it.nick.equals(nick, true) }) nick = base + (++seq)
                addUser(User(nextId("u"), email, UUID.randomUUID().toString(), nick, fbId = fbId))
            }
        return signIn(user)
    }

    private fun editAccount(me: User, b: Map<String, Any?>): Any {
        val nick = b.str("nick") ?: ""
        val first = b.str("first_name")
        val last = b.str("last_name")
        if (nick.length < 2 || listOf(first, last).any { it != null && it.length == 1 }) throw ApiError(400, "errorMsg_validation")
        if (users.values.any { it !== me && it.nick.equals(nick, true) }) throw ApiError(409, "errorMsg_nickTaken")
        me.nick = nick; me.firstName = first; me.lastName = last
        return true
    }

    private fun show(me: User, b: Map<String, Any?>): Any {
        val levels = (b["filters"] as? Map<*, *>)?.get("level") as? List<*>
        return lists.values.filter {
            when (b["type"]) {
                "mine" -> it.ownerId == me.id
                "liked" -> (me.id to it.id) in likes
                "featured" -> it.featured
                else -> throw ApiError(400, "errorMsg_validation")
            } && inLangs(it, b) && (levels == null || it.level in levels)
        }.sortedByDescending { it.created }.page(b).map { listJson(it, me) + ("author" to account(users.getValue(it.ownerId))) }
    }

    /** Lists match on name, info or a tag ("#tag" on that tag alone, as the app sends a picked tag); tags on their text; authors on nick or names. */
    private fun search(me: User, b: Map<String, Any?>): Any {
        val v = b.str("value")?.trim() ?: ""
        val inPair = lists.values.filter { inLangs(it, b) }.sortedByDescending { it.created }
        fun wordlists() = inPair.filter { l -> if (v.startsWith("#")) l.tags.any { it.equals(v.drop(1), true) }
            else (listOf(l.name, l.info ?: "") + l.tags).any { it.contains(v, true) } }
            .page(b).map { listJson(it, me, true) }
        fun tags() = inPair.flatMap { it.tags }.distinct().filter { it.contains(v, true) }.page(b).map { mapOf("tag" to it) }
        fun authors() = users.values.filter { u -> listOfNotNull(u.nick, u.firstName, u.lastName).any { it.contains(v, true) } }
            .page(b).map { account(it) }
        return when (b["type"]) {
            "wordlists" -> wordlists()
            "tags" -> tags()
            "authors" -> authors()
            null -> mapOf("authors" to authors(), "wordlists" to wordlists(), "tags" to tags())
            else -> throw ApiError(400, "errorMsg_validation")
        }
    }

    /** Creates a list (no id) or edits an own one; a multipart image part replaces the cover. */
    private fun saveList(me: User, b: Map<String, Any?>): WordList {
        val name = b.str("name")?.trim() ?: ""
        val langs = listOf(b["lang_original"], b["lang_translation"])
        if (name.isEmpty() || langs.any { it !in LANGS } || b["level"] !in LEVELS) throw ApiError(400, "errorMsg_validation")
        val l = b.str("id")?.let { own(me, list(it)) }
            ?: WordList(nextId("l"), me.id, now(), COLORS[seq % COLORS.size]).also { lists[it.id] = it }
        l.name = name
        l.info = b.str("info")
        l.langOriginal = langs[0] as String
        l.langTranslation = langs[1] as String
        l.level = b["level"] as String
        l.tags = jsonList(b["tags"]).mapNotNull { (it["tag"] as? String)?.trim()?.ifEmpty { null } }.distinct()
        (b["image"] as? ByteArray)?.let { bytes ->
            l.image?.let { files.remove(it) }
            l.image = store(bytes)
            val img = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
            l.imageWidth = img?.width
            l.imageHeight = img?.height
        }
        return l
    }

    /** A copy owned by the caller with copies of its words and pictures, pointing at its parent. */
    private fun cloneList(me: User, src: WordList): WordList {
        val l = WordList(nextId("l"), me.id, now(), src.color, parentId = src.id)
        l.name = src.name; l.info = src.info; l.level = src.level; l.tags = src.tags
        l.langOriginal = src.langOriginal; l.langTranslation = src.langTranslation
        l.image = src.image?.let { store(files.getValue(it).second) }
        l.imageWidth = src.imageWidth; l.imageHeight = src.imageHeight
        lists[l.id] = l
        words.values.filter { it.listId == src.id }.forEach { w ->
            val c = Word(nextId("w"), l.id)
            c.word = w.word; c.translation = w.translation; c.examples = w.examples
            c.picture = w.picture?.let { store(files.getValue(it).second) }
            words[c.id] = c
        }
        return l
    }

    /** Creates a word in an own list (no id) or edits one of its words; an image part replaces the picture. */
    private fun saveWord(me: User, b: Map<String, Any?>): Word {
        val l = own(me, list(b.str("wordlist")))
        val word = b.str("word")?.trim() ?: ""
        val translation = b.str("translation")?.trim() ?: ""
        val examples = jsonList(b["examples"]).map {
            mapOf("id" to ((it["id"] as? String) ?: nextId("e")), "sentence" to (it["sentence"] as? String ?: ""),
                "translation" to (it["translation"] as? String ?: ""))
        }
        if (word.isEmpty() || translation.isEmpty() || examples.any { it["sentence"]!!.isBlank() }) throw ApiError(400, "errorMsg_validation")
        val w = b.str("id")?.let { id -> words[id]?.takeIf { it.listId == l.id } ?: throw ApiError(404, "errorMsg_notFound") }
            ?: Word(nextId("w"), l.id).also { words[it.id] = it }
        w.word = word; w.translation = translation; w.examples = examples
        (b["image"] as? ByteArray)?.let { bytes -> w.picture?.let { files.remove(it) }; w.picture = store(bytes) }
        return w
    }

    private fun removeWord(w: Word) {
        words.remove(w.id)
        known.removeIf { it.second == w.id }
        w.picture?.let { files.remove(it) }
    }

    // endregion

    // region helpers

    private fun addUser(u: User) = u.also { users[it.id] = it }

    private fun signIn(u: User) = tokens(Session(u.id, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
        now() + authTokenTtlMillis).also { sessions.add(it) })

    private fun tokens(s: Session) = mapOf("auth" to s.auth, "remember" to s.remember)

    private fun list(id: String?) = lists[id] ?: throw ApiError(404, "errorMsg_notFound")

    private fun own(me: User, l: WordList) = l.also { if (it.ownerId != me.id) throw ApiError(401, "errorMsg_forbidden") }

    private fun ownWord(me: User, id: String) =
        (words[id] ?: throw ApiError(404, "errorMsg_notFound")).also { own(me, list(it.listId)) }

    /** The request's learning language is the list's original, the interface language its translation. */
    private fun inLangs(l: WordList, b: Map<String, Any?>) =
        b["learning_language"].let { it == null || it == l.langOriginal } &&
            b["interface_language"].let { it == null || it == l.langTranslation }

    private fun <T> List<T>.page(b: Map<String, Any?>): List<T> =
        drop((b["offset"] as? Number)?.toInt() ?: 0).let { r -> (b["limit"] as? Number)?.let { r.take(it.toInt()) } ?: r }

    private fun store(bytes: ByteArray): String {
        val type = URLConnection.guessContentTypeFromStream(ByteArrayInputStream(bytes)) ?: "application/octet-stream"
        return nextId("img").also { files[it] = type to bytes }
    }

    private fun account(u: User) = mapOf("id" to u.id, "login" to u.email, "email" to u.email, "type" to u.type,
        "first_name" to u.firstName, "last_name" to u.lastName, "created_date" to u.created, "avatar" to "",
        "nick" to u.nick, "status" to u.type, "share_url" to "${url}share/authors/${u.id}")

    /** List fields as WordListListModel / AuthorWordListsModel read them; [full] adds the detail's author, words and tags. */
    private fun listJson(l: WordList, me: User, full: Boolean = false): Map<String, Any?> {
        val ws = words.values.filter { it.listId == l.id }
        val base = mapOf("id" to l.id, "name" to l.name, "info" to l.info, "created_at" to l.created, "color" to l.color,
            "share_url" to "${url}share/wordlists/${l.id}", "image" to l.image?.let { "${url}files/$it" },
            "image_width" to l.imageWidth, "image_height" to l.imageHeight, "parent_wordlist_id" to l.parentId,
            "langOriginal" to l.langOriginal, "langTranslation" to l.langTranslation, "level" to l.level,
            "liked" to ((me.id to l.id) in likes), "words_count" to ws.size, "words_known" to ws.count { (me.id to it.id) in known })
        return if (!full) base else base + mapOf("author" to account(users.getValue(l.ownerId)),
            "words" to ws.map { wordJson(it, me) },
            "tags" to l.tags.map { mapOf("id" to tagIds.getOrPut(it) { "t${tagIds.size + 1}" }, "tag" to it) })
    }

    private fun wordJson(w: Word, me: User) = mapOf("id" to w.id, "word" to w.word, "translation" to w.translation,
        "sound" to "${url}sounds/${w.id}.wav", "picture" to w.picture?.let { "${url}files/$it" },
        "examples" to w.examples, "known" to ((me.id to w.id) in known))

    /** A 0.4 s 8 kHz 8-bit mono tone whose pitch follows the text. */
    private fun wav(text: String): ByteArray {
        val rate = 8000
        val n = rate * 2 / 5
        val freq = 300 + Math.floorMod(text.hashCode(), 500)
        val buf = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(n)
        for (i in 0 until n) buf.put((128 + 90 * sin(2 * PI * freq * i / rate)).toInt().toByte())
        return buf.array()
    }

    /** The teacher account and its featured lists, saved through the same code as the API calls. */
    private fun seed() {
        val stream = javaClass.getResourceAsStream("seed.json")
            ?: File(System.getProperty("stub.seed", "stubs/server/seed.json")).inputStream()
        val s = asMap(json.fromJson(stream.use { String(it.readBytes(), Charsets.UTF_8) }))
        val t = asMap(s["teacher"])
        val teacher = addUser(User(nextId("u"), t.str("email")!!, t.str("password")!!, t.str("nick")!!, "teacher",
            t.str("first_name"), t.str("last_name")))
        for (item in jsonList(s["wordlists"])) {
            val l = saveList(teacher, item)
            l.featured = true
            jsonList(item["words"]).forEach { saveWord(teacher, it + ("wordlist" to l.id)) }
        }
    }

    // endregion

    /** Stops serving at once. */
    fun stop() = http.stop(0)

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private val json = Moshi.Builder().build().adapter(Any::class.java)
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val LANGS = listOf("english", "polish", "german", "spanish", "french", "italian", "czech",
            "croatian", "hungarian", "slovenian", "serbian")
        private val LEVELS = listOf("easy", "medium", "hard", "ninja")
        private val COLORS = listOf("7E57C2", "26A69A", "EF5350", "FFA726", "42A5F5", "66BB6A")

        private fun now() = System.currentTimeMillis()

        private fun Map<String, Any?>.str(key: String) = this[key] as? String

        @Suppress("UNCHECKED_CAST")
        private fun asMap(v: Any?) = v as? Map<String, Any?> ?: emptyMap()

        /** Multipart sends lists as JSON text, JSON bodies as arrays. */
        private fun jsonList(v: Any?): List<Map<String, Any?>> =
            ((if (v is String) json.fromJson(v) else v) as? List<*> ?: emptyList<Any>()).map { asMap(it) }

        /** Starts the server on 127.0.0.1 at [port] (0 = a free port), loaded with the seed data. */
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return StubServer(http).also { s ->
                s.seed()
                http.createContext("/") { s.handle(it) }
                http.start()
            }
        }

        /**
         * Runs the server on the port from the system property stub.port (default 8080); the
         * property stub.authTtlMillis sets the auth token lifetime.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(System.getProperty("stub.port", "8080").toInt())
            System.getProperty("stub.authTtlMillis")?.let { server.authTokenTtlMillis = it.toLong() }
            println("Stub API server at ${server.url}")
        }
    }
}
