// Stand-in for the keycloak sign-in server (OpenID Connect, realm stz), which can't be had here. An HTTP server on this
// machine (a free port on the loopback address) with the realm's endpoints under /auth/realms/stz/protocol/openid-connect/:
// auth (GET: the login form; POST with username and password of one of its [accounts]: redirect to the client's
// redirect_uri with an authorization code and the request's state), token (the code, checked against its redirect_uri
// and PKCE code_verifier, or a refresh token, exchanged for an access token, a refresh token and an ID token carrying the
// request's nonce and the account's e-mail), userinfo (the account of a Bearer access token) and logout (ends the
// session of the id_token_hint, redirecting to post_logout_redirect_uri). The app is pointed at it by the system
// property oneapp.sso.url (login/navigation/LoginConfig.kt), the content server's stand-in asks its userinfo.
package keycloak

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class KeycloakServer : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The accounts that can sign in: e-mail and password. */
    val accounts: MutableMap<String, String> = ConcurrentHashMap()

    private class Grant(val email: String, val clientId: String, val redirectUri: String, val nonce: String?, val challenge: String?)

    private val codes = ConcurrentHashMap<String, Grant>()

    /** The live sessions' access and refresh tokens, and the account each belongs to. */
    private val tokens = ConcurrentHashMap<String, String>()

    private val issuer get() = "http://${server.address.hostString}:${server.address.port}/auth/realms/stz"

    /** The endpoints' base URL, as the setting oneapp.sso.url takes it. */
    val url: String get() = "$issuer/protocol/openid-connect/"

    init {
        server.createContext("/auth/realms/stz/protocol/openid-connect/") { exchange ->
            val query = params(exchange.requestURI.rawQuery)
            val form = if (exchange.requestMethod == "POST") params(exchange.requestBody.use { it.readBytes() }.decodeToString()) else emptyMap()
            when (exchange.requestURI.path.substringAfterLast('/')) {
                "auth" -> authorize(exchange, query, form)
                "token" -> token(exchange, form)
                "userinfo" -> {
                    val email = tokens[exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")]
                    if (email == null) answer(exchange, 401, """{"error":"invalid_token"}""")
                    else answer(exchange, 200, """{"sub":"${subject(email)}","email":"$email","email_verified":true}""")
                }
                "logout" -> {
                    val email = query["id_token_hint"]?.let { claims(it)["email"] }
                    tokens.values.removeAll { it == email }
                    val state = query["state"]?.let { "?state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
                    redirect(exchange, query["post_logout_redirect_uri"] + state)
                }
                else -> answer(exchange, 404, """{"error":"not_found"}""")
            }
        }
        server.start()
    }

    private fun authorize(exchange: HttpExchange, query: Map<String, String>, form: Map<String, String>) {
        val email = form["username"]
        if (exchange.requestMethod != "POST" || email == null || accounts[email] != form["password"]) {
            val error = if (exchange.requestMethod == "POST") "<p>Ungültige E-Mail oder Passwort.</p>" else ""
            answer(exchange, 200, "<html><body>$error<form method=\"post\"><input name=\"username\"><input name=\"password\" type=\"password\">" +
                "<button>Anmelden</button></form></body></html>", "text/html")
            return
        }
        val redirectUri = query["redirect_uri"].orEmpty()
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(email, query["client_id"].orEmpty(), redirectUri, query["nonce"], query["code_challenge"])
        val state = query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        redirect(exchange, "$redirectUri?code=$code$state")
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val basic = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
            ?.let { String(Base64.getDecoder().decode(it)).substringBefore(':') }
        val (email, grant) = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = form["code"]?.let { codes.remove(it) }
                val verifier = form["code_verifier"]
                val verified = grant != null && grant.redirectUri == form["redirect_uri"] && grant.clientId == (basic ?: form["client_id"]) &&
                    (grant.challenge == null || grant.challenge == base64(MessageDigest.getInstance("SHA-256").digest(verifier.orEmpty().toByteArray())))
                if (verified) grant!!.email to grant else null to null
            }
            "refresh_token" -> (form["refresh_token"]?.let { tokens.remove(it) }) to null
            else -> null to null
        }
        if (email == null) {
            answer(exchange, 400, """{"error":"invalid_grant"}""")
            return
        }
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        tokens[accessToken] = email
        tokens[refreshToken] = email
        val now = System.currentTimeMillis() / 1000
        val idToken = grant?.let {
            val nonce = it.nonce?.let { n -> ""","nonce":"$n"""" }.orEmpty()
            base64("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." + base64(
                """{"iss":"$issuer","sub":"${subject(email)}","aud":"${it.clientId}","iat":$now,"exp":${now + 300},"email":"$email"$nonce}""".toByteArray()
            ) + "."
        }
        answer(exchange, 200, """{"access_token":"$accessToken","token_type":"Bearer","expires_in":300,"refresh_token":"$refreshToken"""" +
            (idToken?.let { ""","id_token":"$it"""" }.orEmpty()) + "}")
    }

    private fun subject(email: String) = UUID.nameUUIDFromBytes(email.toByteArray()).toString()

    private fun claims(idToken: String): Map<String, String> =
        Regex("\"(\\w+)\":\"([^\"]*)\"").findAll(String(Base64.getUrlDecoder().decode(idToken.split('.')[1])))
            .associate { it.groupValues[1] to it.groupValues[2] }

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun answer(exchange: HttpExchange, code: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
