package com.syvolix.sharescreen

import appserver.AppServer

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
}
