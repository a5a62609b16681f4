/*
 * Builds a new TrackingEventInteractor per request from the event store and the data store
 * repository, both resolved from their providers on every call.
 */
package format

import dagger.internal.Factory
import encoding.EncoderProvider
import javax.inject.Provider
import session.DataStoreRepository
import tracking.TrackingEventInteractor

class FormatterFactory(
  val encoderProviderProvider: Provider<EncoderProvider>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
) : Factory<TrackingEventInteractor> {
  override fun get(): TrackingEventInteractor =
    TrackingEventInteractor(encoderProviderProvider.get(), dataStoreRepositoryProvider.get())
}
