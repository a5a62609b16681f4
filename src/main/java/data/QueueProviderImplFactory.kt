/*
 * Builds a new VisitorPropertyRepositoryImpl around a VisitorPropertyApi fetched from its provider
 * on every get call.
 */
package data

import dagger.internal.Factory
import datasource.VisitorPropertyRepositoryImpl
import javax.inject.Provider
import network.VisitorPropertyApi

class QueueProviderImplFactory(
  val visitorPropertyApiProvider: Provider<VisitorPropertyApi>,
) : Factory<VisitorPropertyRepositoryImpl> {
  override fun get(): VisitorPropertyRepositoryImpl =
    VisitorPropertyRepositoryImpl(visitorPropertyApiProvider.get())
}
