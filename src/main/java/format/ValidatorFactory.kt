/*
 * Builds a new TrackingEventSendingInteractor per request from the session store, data store
 * repository, event store and upload provider, resolving each in constructor order. Whether it
 * sees the same stored events as TrackingEventInteractor depends on how EncoderProvider is scoped.
 */
package format

import dagger.internal.Factory
import encoding.EncoderProvider
import javax.inject.Provider
import session.DataStoreRepository
import session.SessionStore
import tracking.TrackingEventSendingInteractor
import upload.UploadProvider

class ValidatorFactory(
  val sessionStoreProvider: Provider<SessionStore>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val encoderProviderProvider: Provider<EncoderProvider>,
  val uploadProviderProvider: Provider<UploadProvider>,
) : Factory<TrackingEventSendingInteractor> {
  override fun get(): TrackingEventSendingInteractor = TrackingEventSendingInteractor(
    sessionStoreProvider.get(),
    dataStoreRepositoryProvider.get(),
    encoderProviderProvider.get(),
    uploadProviderProvider.get(),
  )
}
