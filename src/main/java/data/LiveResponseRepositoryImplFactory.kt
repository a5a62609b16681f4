/*
 * Builds a new LiveResponseRepositoryImpl per request from the WebSocketManager, two Moshi
 * adapters, the session store, the id generator and a clock. The adapters are typed for
 * JsonLiveResponseMessage and JsonSendLive in that order, so the constructor's argument order
 * pairs each adapter with its own type. Providers resolve in argument order on each call.
 */
package data

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock
import repository.LiveResponseRepositoryImpl
import repository.UniqueIdGenerator
import session.SessionStore
import websocket.WebSocketManager

class LiveResponseRepositoryImplFactory(
  val webSocketManagerProvider: Provider<WebSocketManager>,
  val messageAdapterProvider: Provider<JsonAdapter<JsonLiveResponseMessage>>,
  val sendLiveAdapterProvider: Provider<JsonAdapter<JsonSendLive>>,
  val sessionStoreProvider: Provider<SessionStore>,
  val uniqueIdGeneratorProvider: Provider<UniqueIdGenerator>,
  val clockProvider: Provider<Clock>,
) : Factory<LiveResponseRepositoryImpl> {
  override fun get(): LiveResponseRepositoryImpl = LiveResponseRepositoryImpl(
    webSocketManagerProvider.get(),
    messageAdapterProvider.get(),
    sendLiveAdapterProvider.get(),
    sessionStoreProvider.get(),
    uniqueIdGeneratorProvider.get(),
    clockProvider.get(),
  )
}
