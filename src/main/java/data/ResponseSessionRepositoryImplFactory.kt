/*
 * Builds a new ResponseSessionRepositoryImpl per request from the response session API, the
 * session store, the logger, Moshi, the device configuration, the data store and the targeting
 * repository. Every provider is resolved on each call in constructor order. How those providers
 * are scoped decides which instances this repository shares with other consumers, such as the
 * upload code.
 */
package data

import api.ResponseSessionApi
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider
import logging.Logger
import repositories.TargetingRepository
import repository.ResponseSessionRepositoryImpl
import session.DataStoreRepository
import session.SessionStore

class ResponseSessionRepositoryImplFactory(
  val responseSessionApiProvider: Provider<ResponseSessionApi>,
  val sessionStoreProvider: Provider<SessionStore>,
  val loggerProvider: Provider<Logger>,
  val moshiProvider: Provider<Moshi>,
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val targetingRepositoryProvider: Provider<TargetingRepository>,
) : Factory<ResponseSessionRepositoryImpl> {
  override fun get(): ResponseSessionRepositoryImpl = ResponseSessionRepositoryImpl(
    responseSessionApiProvider.get(),
    sessionStoreProvider.get(),
    loggerProvider.get(),
    moshiProvider.get(),
    deviceConfigurationRepositoryProvider.get(),
    dataStoreRepositoryProvider.get(),
    targetingRepositoryProvider.get(),
  )
}
