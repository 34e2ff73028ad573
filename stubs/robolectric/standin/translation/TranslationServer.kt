// Stand-in for the translation SDK's server on 127.0.0.1: answers the SDK's update request from the translations put into it.
package standin.translation

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves `v4/mobile-apps/sdk/<project>[/branch/<branch>]`: the request's "requestedData"
 * ({language: {group: count}}) picks what is answered as
 * {"__v": n, "languages": [...], "data": {language: {group: {key: value}}}}.
 */
class TranslationServer : AutoCloseable {
    /** language -> group -> key -> value */
    private val translations = mutableMapOf<String, MutableMap<String, MutableMap<String, String>>>()
    private var version = 0
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The address for the SDK's `SydalioHost` setting. */
    val baseUrl: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/v4/mobile-apps/sdk/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    @Synchronized
    fun put(language: String, key: String, value: String, group: String = "main") {
        translations.getOrPut(language) { mutableMapOf() }.getOrPut(group) { mutableMapOf() }[key] = value
        version++
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val body = if (exchange.requestMethod == "POST") {
            exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        } else {
            URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty().substringAfter("params="), "UTF-8")
        }
        val requested = JsonParser.parseString(body).asJsonObject.getAsJsonObject("requestedData") ?: JsonObject()
        val data = JsonObject()
        for ((language, groups) in requested.entrySet()) {
            val held = translations[language] ?: continue
            val answered = JsonObject()
            for (group in groups.asJsonObject.keySet()) {
                held[group]?.let { answered.add(group, Gson().toJsonTree(it)) }
            }
            data.add(language, answered)
        }
        val answer = JsonObject()
        answer.addProperty("__v", version)
        answer.add("languages", Gson().toJsonTree(translations.keys))
        answer.add("data", data)
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
