package websocket

import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** Holds the live WebSocket: opens it with the current token and response id, closes it to reconnect. */
class WebSocketManager(
    val client: OkHttpClient,
    val moshi: Moshi,
    val logger: Logger,
    val url: String
) {
    @Volatile var messageListener: WebSocketMessageListener? = null
    @Volatile var token: String? = null
    @Volatile var responseId: String? = null
    @Volatile var socket: WebSocket? = null

    /** The open socket, or a new one at the url with the current token and response id. */
    @Synchronized
    fun openSocket(): WebSocket {
        // An open socket is reused, so a changed token or response id only takes effect after
        // reconnect.
        socket?.let { return it }
        // A null token or response id is written into the query as the text "null".
        val request = Request.Builder().url("$url?token=$token&response_id=$responseId").build()
        logger.log(TAG, "open")
        // The socket is stored while the lock is still held. A callback's forget waits for the
        // lock and then sees this socket.
        return client.newWebSocket(request, Listener()).also { socket = it }
    }

    /** Closes the current socket, so the next openSocket uses the new token and response id. */
    @Synchronized
    fun reconnect() {
        // Code 1000 is a normal closure. Later callbacks of the old socket find a different socket
        // or null, and change nothing.
        socket?.close(1000, "reconnect")
        socket = null
    }

    @Synchronized
    private fun forget(webSocket: WebSocket) {
        // Compared by identity, so a late callback from an older socket never clears a newer one.
        if (socket === webSocket) socket = null
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            messageListener?.onConnected()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Only text frames reach the listener; binary frames fall to WebSocketListener's
            // default, which does nothing.
            messageListener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            forget(webSocket)
            // Forgotten first, so openSocket may build a new socket at once, and then the server's
            // close is answered.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logger.log(TAG, "closed: $code $reason")
            forget(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logger.log(TAG, "failure: ${t.message}")
            forget(webSocket)
        }
    }

    private companion object {
        const val TAG = "WEBSOCKET"
    }
}
