// Stand-in for the app's servers (auth, family hub, location, metrics, files, subscription, Lenovo ID accounts):
// one loopback HTTP server of this machine, built on the JDK's com.sun.net.httpserver. Not part of the product.
// start() serves on a free port and sets the "spaces.server" property that ServerOverride reads, so each
// placeholder host (https://auth.example/x) reaches this server as /auth.example/x. Each role answers one host.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** One request as a role sees it: the method, the path under the role's host, the query, the headers and the body. */
class Call(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

/** One answer: the HTTP status, the body and its content type. */
class Reply(val status: Int, val body: String = "", val type: String = "application/json")

/** A server role: answers the calls made to its host. */
fun interface Role {
    fun handle(call: Call): Reply
}

object StandInServer {
    /** Roles by the placeholder host they answer, e.g. "auth.example". */
    val roles = linkedMapOf<String, Role>()
    private var server: HttpServer? = null

    /** Starts the server once and returns its base URL; later calls return the same URL. */
    @Synchronized
    fun start(): String {
        server?.let { System.setProperty("spaces.server", url(it)); return url(it) }
        listOf("auth.service.example", "inventory.service.example", "staging.service.example", "sandbox.service.example").forEach { roles.getOrPut(it) { SubscriptionRole } }
        roles.getOrPut("accounts.example") { LenovoIdRole }
        roles.getOrPut("auth.example") { AuthRole }
        roles.getOrPut("familyhub.example") { FamilyHubRole }
        roles.getOrPut("locationserver.example") { LocationRole }
        listOf("metrics-server.example", "metrics-dev-server.example", "metrics-stag-api.example", "metrics-dev-api.example").forEach { roles.getOrPut(it) { MetricsRole } }
        roles.getOrPut("downloads.example") { DownloadsRole }
        roles.getOrPut("checkin.example") { MetricsRole }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { exchange -> answer(exchange) }
        s.start()
        server = s
        System.setProperty("spaces.server", url(s))
        return url(s)
    }

    private fun url(s: HttpServer) = "http://127.0.0.1:${s.address.port}"

    private fun answer(exchange: HttpExchange) {
        val host = exchange.requestURI.rawPath.removePrefix("/").substringBefore('/')
        val path = exchange.requestURI.rawPath.removePrefix("/$host")
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }.mapKeys { it.key.lowercase() }
        val call = Call(exchange.requestMethod, path, exchange.requestURI.rawQuery, headers, exchange.requestBody.readBytes().decodeToString())
        val reply = try {
            roles[host]?.handle(call) ?: Reply(404, "{\"error\":{\"code\":404,\"description\":\"noSuchHost\"}}")
        } catch (e: Exception) {
            Reply(500, "{\"error\":{\"code\":500,\"description\":\"${e.javaClass.simpleName}\"}}")
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }
}
