/*
 * Builds a new WebSocketManager per request from an OkHttpClient, Moshi, a SessionManager taken
 * from loggerProvider and the String from urlProvider, all resolved in that order on each call.
 */
package http

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import manager.SessionManager
import okhttp3.OkHttpClient
import websocket.WebSocketManager

class HttpClientFactory(
  val clientProvider: Provider<OkHttpClient>,
  val moshiProvider: Provider<Moshi>,
  val loggerProvider: Provider<SessionManager>,
  val urlProvider: Provider<String>,
) : Factory<WebSocketManager> {
  override fun get(): WebSocketManager = WebSocketManager(
    clientProvider.get(),
    moshiProvider.get(),
    loggerProvider.get(),
    urlProvider.get(),
  )
}
