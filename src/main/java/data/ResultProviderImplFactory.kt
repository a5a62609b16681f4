/*
 * Builds a new ResultProviderImpl per request from the config and id providers, a Retrofit and the
 * device configuration, resolving each provider in that order on every call.
 */
package data

import api.ConfigProvider
import api.IdProvider
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider
import retrofit2.Retrofit
import upload.ResultProviderImpl

class ResultProviderImplFactory(
  val configProviderProvider: Provider<ConfigProvider>,
  val idProviderProvider: Provider<IdProvider>,
  val retrofitProvider: Provider<Retrofit>,
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
) : Factory<ResultProviderImpl> {
  override fun get(): ResultProviderImpl = ResultProviderImpl(
    configProviderProvider.get(),
    idProviderProvider.get(),
    retrofitProvider.get(),
    deviceConfigurationRepositoryProvider.get(),
  )
}
