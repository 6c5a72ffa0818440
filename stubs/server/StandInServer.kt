// Stand-in for the game's account API, session server and texture host, with the players in
// stubs/players, and for the maker's API: an HTTP server on 127.0.0.1 that the app's settings point at.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import viewmodel.MainViewModel.Companion.OK
import viewmodel.MainViewModel.Companion.REFUSED
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID

private val players = File("stubs/players").listFiles()!!.associateBy { it.nameWithoutExtension }

class StandInServer : ExternalResource() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokens = mutableSetOf<String>()
    private val reports = LinkedHashMap<String, Int>()
    private val gson = Gson()

    public override fun before() {
        val base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { exchange -> exchange.use { answer(it, base) } }
        server.start()
        System.setProperty("api.minecraft", base + "users/profiles/minecraft/")
        System.setProperty("api.sessionserver", base + "session/minecraft/profile/")
        System.setProperty("api.zenralio", base + "api/")
    }

    public override fun after() = server.stop(0)

    /**
     * Each player's id is derived from the name, so it is the same on every run; the real account
     * service gives ids that do not follow from names.
     */
    private fun uuid(name: String) = UUID.nameUUIDFromBytes(name.toByteArray()).toString().replace("-", "")

    private fun answer(exchange: HttpExchange, base: String) {
        val path = exchange.requestURI.path
        val last = path.substringAfterLast('/')
        val body = if (path.startsWith("/api/")) gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java) else null
        val token = body?.get("api_access_token")?.asString
        val reply: Any? = when {
            path.startsWith("/users/") -> players[last]?.let { mapOf("id" to uuid(last), "name" to last) }
            path.startsWith("/session/") -> players.keys.find { uuid(it) == last }?.let { name ->
                val textures = mapOf("textures" to mapOf("SKIN" to mapOf("url" to base + "textures/" + name)))
                // The encoded value holds only the textures, where the real session server also
                // puts the profile's id, its name and a timestamp in it.
                val value = Base64.getEncoder().encodeToString(gson.toJson(textures).toByteArray())
                mapOf("id" to last, "name" to name, "properties" to listOf(mapOf("name" to "textures", "value" to value)))
            }
            path.startsWith("/textures/") -> players[last]?.readBytes()
            path == "/api/token/get" -> UUID.randomUUID().toString().let { tokens += it; mapOf("status" to OK, "api_access_token" to it) }
            token !in tokens -> mapOf("status" to REFUSED)
            path == "/api/skin/update" -> {
                if (body!!.get("status")?.asInt == OK) reports.merge(body.get("username").asString, 1, Int::plus)
                mapOf("status" to OK)
            }
            path == "/api/skins/top" -> mapOf("status" to OK, "skins" to reports.entries.sortedByDescending { it.value }.map { it.key })
            else -> null
        }
        val bytes = reply as? ByteArray ?: reply?.let { gson.toJson(it).toByteArray() }
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let(exchange.responseBody::write)
    }
}
