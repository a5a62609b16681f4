/*
 * Builds a ClientProvider on every get(), reading each of its four providers once in constructor
 * order. Nothing is cached here, so repeated calls yield separate ClientProviders, sharing
 * dependencies only as far as the providers return the same objects.
 */
package client

import android.content.Context
import cache.ConfigCache
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider
import presenters.LifecycleCallback

class ClientProviderImpl(
  val contextProvider: Provider<Context>,
  val configCacheProvider: Provider<ConfigCache>,
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
  val lifecycleCallbackProvider: Provider<LifecycleCallback>,
) : Factory<ClientProvider> {
  override fun get(): ClientProvider = ClientProvider(
    contextProvider.get(),
    configCacheProvider.get(),
    deviceConfigurationRepositoryProvider.get(),
    lifecycleCallbackProvider.get(),
  )
}
