// Stand-in for the app's content server (the content API under https://api.backend.example/<tenant>/<version>/),
// which can't be had here. It serves the API's answers from the JSON files under stubs/content, one file a path:
// GET /stz/v1/service/config/app answers stubs/content/stz/v1/service/config/app.json.
// POST /<tenant>/<version>/service/sso/token/subscription answers the subscription of the account whose access token
// (the sign-in server's at oneapp.sso.url tells whose it is) or subscription token (one it issued) the request carries,
// issuing a subscription token for it, active when the account is one of [subscribers]; the store purchases the
// request carries (iapList) count when the store (Play Billing's stand-in, PlayBillingStandIn) owns them: a request with
// one gets a subscription token for the purchase, active. A token it doesn't know (or none) gets the answer of a user
// without a subscription. POST page/brandplus and article/mybrand answer teasers
// computed from the request's read article ids and the stored articles (recommendations.json); GET article/search?query=
// answers the stored articles that contain the query; POST article/<id>/recommendations answers the other stored articles of
// its department. GET article/<id> of a premium article (one that premium.json
// under the root names, with the offer page block the server puts in its place) answers the article whole only to a
// request whose X-Subscription-Token is one it issued for an account with a subscription; everyone else gets the
// article with its body replaced by the offer page block (the paywall). Anything else is a 404.
// The app is pointed at it by the system property oneapp.api.url (app/di2/ApiServiceDefinition.kt).
package contentserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class ContentServer(private val root: File = File("stubs/content")) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The accounts (e-mail) with an active subscription, and the store product that each subscribed to. */
    val subscribers: MutableMap<String, String> = ConcurrentHashMap()

    /** The subscription tokens issued, and the account each belongs to. */
    private val subscriptionTokens = ConcurrentHashMap<String, String>()

    /** The store purchases verified with the store (by the id "purchase:<token>"), and the product each is for. */
    private val purchasers = ConcurrentHashMap<String, String>()

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            requests.add(exchange.requestURI.toString())
            if (exchange.requestMethod == "POST" && path.endsWith("service/sso/token/subscription")) {
                val request = exchange.requestBody.use { it.readBytes() }.decodeToString()
                val answer = subscriptionFor(request).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
                return@createContext
            }
            if (exchange.requestMethod == "POST" && (path.endsWith("page/brandplus") || path.endsWith("article/mybrand"))) {
                val request = exchange.requestBody.use { it.readBytes() }.decodeToString()
                val answer = recommendationsFor(path.endsWith("page/brandplus"), request).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
                return@createContext
            }
            if (exchange.requestMethod == "POST" && path.endsWith("/recommendations") && path.contains("/article/")) {
                val request = exchange.requestBody.use { it.readBytes() }.decodeToString()
                val answer = articleRecommendationsFor(path, request)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                val bytes = (answer ?: """{"error":"not_found","message":{"text":"No such content: /$path"}}""").toByteArray()
                exchange.sendResponseHeaders(if (answer != null) 200 else 404, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                return@createContext
            }
            if (exchange.requestMethod == "GET" && path.endsWith("article/search") && File(root, "recommendations.json").isFile) {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
                    .firstOrNull { it[0] == "query" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
                val answer = searchFor(query).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
                return@createContext
            }
            val premiumOffer = premiumOfferFor(path)
            if (exchange.requestMethod == "GET" && premiumOffer != null && !isSubscriber(exchange.requestHeaders.getFirst("X-Subscription-Token"))) {
                val answer = behindPaywall(File(root, "$path.json"), premiumOffer).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
                return@createContext
            }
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

    /** The subscription for the tokens of a subscription request: the account's, or none for a token it doesn't know. */
    private fun subscriptionFor(request: String): String {
        val moshi = Moshi.Builder().build()
        val body = moshi.adapter(Map::class.java).fromJson(request).orEmpty()
        val purchase = verifiedPurchase(body)
        val email = (body["accessToken"] as? String)?.let(::accountOf) ?: (body["subscriptionToken"] as? String)?.let { subscriptionTokens[it] }
            ?: purchase?.first ?: return NOT_SUBSCRIBED
        val token = UUID.randomUUID().toString().also { subscriptionTokens[it] = email }
        val product = subscribers[email] ?: purchasers[email] ?: purchase?.second
        val active = product != null
        val account = email.takeUnless { it.startsWith("purchase:") }
        val information = mapOf("userId" to account, "userEmail" to account, "lastSubscription" to null, "accessTokenPiano" to null,
            "hasActiveSubscription" to active, "activeSubscriptions" to if (active) listOf(mapOf("appStoreProductId" to product)) else emptyList())
        return moshi.adapter(Map::class.java).serializeNulls().toJson(mapOf("subscriptionToken" to token, "subscriptionInformation" to information))
    }

    /** The offer page block of the premium article that [path] asks for (article/<id>), or null for any other path. */
    private fun premiumOfferFor(path: String): Map<*, *>? {
        val id = Regex("article/([^/]+)$").find(path)?.groupValues?.get(1) ?: return null
        val premium = File(root, "premium.json").takeIf { it.isFile } ?: return null
        return Moshi.Builder().build().adapter(Map::class.java).fromJson(premium.readText())?.get(id) as? Map<*, *>
    }

    /** Whether [subscriptionToken] is one this server issued, for an account that has a subscription. */
    private fun isSubscriber(subscriptionToken: String?): Boolean =
        subscriptionToken?.let { subscriptionTokens[it] }?.let { subscribers.containsKey(it) || purchasers.containsKey(it) } == true

    /** The article of [file] as a user without a subscription gets it: its body blocks replaced by [offerPage]. */
    private fun behindPaywall(file: File, offerPage: Map<*, *>): String {
        val adapter = Moshi.Builder().build().adapter(Map::class.java).serializeNulls()
        val article = adapter.fromJson(file.readText()).orEmpty()
        val content = (article["content"] as? List<*>).orEmpty().map { block -> if ((block as? Map<*, *>)?.get("type") == "body") offerPage else block }
        return adapter.toJson(article + ("content" to content))
    }

    /** The first subscription purchase of the request (iapList) that the store owns, as its id and product; null when none. */
    private fun verifiedPurchase(body: Map<*, *>): Pair<String, String>? {
        val subs = (((body["iapList"] as? Map<*, *>)?.get("purchases") as? Map<*, *>)?.get("subs") as? List<*>).orEmpty()
        val owned = com.android.billingclient.api.PlayBillingStandIn.owned
        return subs.filterIsInstance<Map<*, *>>().firstNotNullOfOrNull { item ->
            val purchaseToken = item["purchaseToken"] as? String
            val sku = item["sku"] as? String
            if (sku != null && owned.any { it.purchaseToken == purchaseToken && sku in it.products }) "purchase:$purchaseToken" to sku else null
        }?.also { (id, sku) -> purchasers[id] = sku }
    }

    /** The account (e-mail) of a sign-in's access token, as the sign-in server's userinfo tells it; null for a token it refuses. */
    private fun accountOf(accessToken: String): String? {
        val sso = System.getProperty("oneapp.sso.url") ?: return null
        val connection = URL(sso + "userinfo").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $accessToken")
        if (connection.responseCode != 200) return null
        val info = connection.inputStream.use { Moshi.Builder().build().adapter(Map::class.java).fromJson(it.readBytes().decodeToString()) }
        return info?.get("email") as? String
    }

    /**
     * The teasers that a recommendation request is answered with, computed from the stored articles
     * (recommendations.json under the root: each article's id, department, whether it is a brand plus article, and its teaser)
     * and the request's read article ids: brand plus answers the brand plus articles not read yet, those of the departments
     * read in first; my brand answers the articles not read yet of the departments read in, most read first (all articles
     * while nothing has been read).
     */
    private fun recommendationsFor(brandPlus: Boolean, request: String): String {
        val moshi = Moshi.Builder().build()
        val body = moshi.adapter(Map::class.java).fromJson(request).orEmpty()
        val readIds = (body["readArticleIds"] as? List<*>).orEmpty().filterIsInstance<String>()
        val articles = moshi.adapter(List::class.java).fromJson(File(root, "recommendations.json").readText()).orEmpty()
            .filterIsInstance<Map<*, *>>()
        val readDepartments = articles.filter { it["id"] in readIds }.groupingBy { it["department"] }.eachCount()
        val unread = articles.filter { it["id"] !in readIds }
        val chosen = if (brandPlus) {
            unread.filter { it["brandPlus"] == true }.sortedByDescending { readDepartments[it["department"]] ?: 0 }
        } else if (readDepartments.isEmpty()) {
            unread
        } else {
            unread.filter { it["department"] in readDepartments }.sortedByDescending { readDepartments[it["department"]] ?: 0 }
        }
        val answer = mapOf("type" to if (brandPlus) "brandPlus" else "myBrand", "content" to chosen.map { it["teaser"] }, "tracking" to null)
        return moshi.adapter(Map::class.java).serializeNulls().toJson(answer)
    }

    /**
     * The recommendations for the article that [path] (<tenant>/<version>/article/<id>/recommendations) names: the other
     * stored articles (the JSON files beside its own) of the same department that the request's read article ids
     * don't name, newest first, each as a teaser made from its header. Null when the article is not stored.
     */
    private fun articleRecommendationsFor(path: String, request: String): String? {
        val moshi = Moshi.Builder().build()
        val id = path.removeSuffix("/recommendations").substringAfterLast('/')
        val directory = File(root, path.removeSuffix("/recommendations").substringBeforeLast('/'))
        val body = moshi.adapter(Map::class.java).fromJson(request.ifBlank { "{}" }).orEmpty()
        val readIds = (body["readArticleIds"] as? List<*>).orEmpty().filterIsInstance<String>()
        val articles = directory.listFiles { file -> file.name.endsWith(".json") }.orEmpty()
            .mapNotNull { moshi.adapter(Map::class.java).fromJson(it.readText()) }
        val article = articles.firstOrNull { it["id"] == id } ?: return null
        fun header(of: Map<*, *>): Map<String?, Any?> = ((of["content"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .firstOrNull { it["type"] == "header" }?.get("content") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .associate { it["type"] as? String to (it["text"] ?: it["date"]) }
        val teasers = articles.filter { it["id"] != id && it["id"] !in readIds && it["department"] == article["department"] }
            .sortedByDescending { header(it)["publicationDateTime"] as? String }
            .map { other ->
                val header = header(other)
                val reference = mapOf("type" to "articleReference", "id" to other["id"])
                mapOf("type" to "teaser", "reference" to reference, "size" to "medium", "headline" to header["headline"],
                    "kicker" to header["kicker"], "publicationDateTime" to header["publicationDateTime"],
                    "bookmark" to mapOf("type" to "articleBookmark", "reference" to reference,
                        "headline" to header["headline"], "kicker" to header["kicker"]))
            }
        return moshi.adapter(Map::class.java).toJson(mapOf("content" to teasers))
    }

    /**
     * The search result for [query]: the teasers of the stored articles (recommendations.json under the root) whose
     * headline, kicker, summary or text contains it (ignoring case), in their stored order.
     */
    private fun searchFor(query: String): String {
        val moshi = Moshi.Builder().build()
        val articles = moshi.adapter(List::class.java).fromJson(File(root, "recommendations.json").readText()).orEmpty()
            .filterIsInstance<Map<*, *>>()
        val found = articles.map { it["teaser"] as Map<*, *> }.filter { teaser ->
            query.isNotBlank() && listOf("headline", "kicker", "summary", "text")
                .any { (teaser[it] as? String)?.contains(query.trim(), ignoreCase = true) == true }
        }
        return moshi.adapter(Map::class.java).toJson(mapOf("type" to "searchResult", "content" to found))
    }

    /** The base URL of the content API, as the app builds it from the tenant and the API version. */
    fun baseUrl(tenantKey: String = "stz", apiVersion: String = "v1"): String =
        "http://${server.address.hostString}:${server.address.port}/$tenantKey/$apiVersion/"

    override fun close() = server.stop(0)

    private companion object {
        const val NOT_SUBSCRIBED = """{"subscriptionToken":null,"subscriptionInformation":{"userId":null,"userEmail":null,""" +
            """"lastSubscription":null,"accessTokenPiano":null,"hasActiveSubscription":false,"activeSubscriptions":[]}}"""
    }
}
