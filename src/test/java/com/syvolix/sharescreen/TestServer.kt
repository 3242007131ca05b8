package com.syvolix.sharescreen

import appserver.AppServer
import com.google.gson.JsonObject

/** One server replacement per test sandbox, with the settings the app reads pointed at it. */
object TestServer {
    private var port = 0
    private val server: AppServer by lazy { AppServer(port = 0).also { port = it.start() } }

    /**
     * Starts the server once and (again, since another test class may have cleared them) sets the
     * app's settings: base URL, AES key, and no SIM for the one-click stand-in unless a test sets one.
     */
    fun start(simMobile: String = ""): AppServer = server.also {
        System.setProperty("sharescreen.aesKey", "0123456789abcdef")
        System.setProperty("sharescreen.baseUrl", "http://127.0.0.1:$port/")
        System.setProperty("sharescreen.simMobile", simMobile)
    }

    /** A call to the server's logic as the app makes it (fields as strings); answers its data. */
    fun api(path: String, token: String?, vararg fields: Pair<String, Any>): JsonObject =
        server.state.call(path, JsonObject().apply { fields.forEach { (k, v) -> addProperty(k, v.toString()) } }, token).asJsonObject

    /** A fresh account, signed in with a one-click token. */
    fun account() = api("user/um_onekey/login", null, "um_token" to "onekey:139${(10_000_000..99_999_999).random()}")
}
