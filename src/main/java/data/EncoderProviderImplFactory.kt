/*
 * Builds a new EncoderProviderImpl per request from the mapper, the two database accessors, the id
 * generator and two JSON adapters. The HashMap adapter serializes saved properties and the Map
 * adapter reads them back. Each provider is resolved on every call, in constructor order.
 */
package data

import api.MapperProvider
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import encoding.EncoderProviderImpl
import javax.inject.Provider
import repository.UniqueIdGenerator
import storage.DaoProvider
import storage.JsonReaderProvider

class EncoderProviderImplFactory(
  val mapperProviderProvider: Provider<MapperProvider>,
  val daoProviderProvider: Provider<DaoProvider>,
  val jsonReaderProviderProvider: Provider<JsonReaderProvider>,
  val uniqueIdGeneratorProvider: Provider<UniqueIdGenerator>,
  val hashMapAdapterProvider: Provider<JsonAdapter<HashMap<String, Any>>>,
  val mapAdapterProvider: Provider<JsonAdapter<@JvmSuppressWildcards Map<String, Any>>>,
) : Factory<EncoderProviderImpl> {
  override fun get(): EncoderProviderImpl = EncoderProviderImpl(
    mapperProviderProvider.get(),
    daoProviderProvider.get(),
    jsonReaderProviderProvider.get(),
    uniqueIdGeneratorProvider.get(),
    hashMapAdapterProvider.get(),
    mapAdapterProvider.get(),
  )
}
