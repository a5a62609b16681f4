package websocket

/** Receives the live WebSocket's opening and its text frames. */
interface WebSocketMessageListener {
    /**
     * Called from OkHttp's socket callbacks, not from the main thread.
     */
    fun onConnected()
    fun onMessage(message: String)
}
