// Stand-in for the app's content server (the content API under https://api.backend.example/<tenant>/<version>/),
// which can't be had here. It serves the API's answers from the JSON files under stubs/content, one file a path:
// GET /stz/v1/service/config/app answers stubs/content/stz/v1/service/config/app.json. Anything else is a 404.
// The app is pointed at it by the system property oneapp.api.url (app/di2/ApiServiceDefinition.kt).
package contentserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ContentServer(private val root: File = File("stubs/content")) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            requests.add(exchange.requestURI.toString())
            val file = File(root, "$path.json")
            val inside = file.canonicalPath.startsWith(root.canonicalPath + File.separator)
            val body = if (exchange.requestMethod == "GET" && inside && file.isFile) file.readBytes() else null
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            if (body != null) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                val error = """{"error":"not_found","message":{"text":"No such content: /$path"}}""".toByteArray()
                exchange.sendResponseHeaders(404, error.size.toLong())
                exchange.responseBody.use { it.write(error) }
            }
        }
        server.start()
    }

    /** The base URL of the content API, as the app builds it from the tenant and the API version. */
    fun baseUrl(tenantKey: String = "stz", apiVersion: String = "v1"): String =
        "http://${server.address.hostString}:${server.address.port}/$tenantKey/$apiVersion/"

    override fun close() = server.stop(0)
}
