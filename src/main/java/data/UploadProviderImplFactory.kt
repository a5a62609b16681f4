/*
 * Builds a new UploadProviderImpl per request from a context, the answer provider, the session
 * store and the device configuration, each resolved on every call in constructor order.
 */
package data

import android.content.Context
import api.AnswerProvider
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider
import session.SessionStore
import upload.UploadProviderImpl

class UploadProviderImplFactory(
  val contextProvider: Provider<Context>,
  val answerProviderProvider: Provider<AnswerProvider>,
  val sessionStoreProvider: Provider<SessionStore>,
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
) : Factory<UploadProviderImpl> {
  override fun get(): UploadProviderImpl = UploadProviderImpl(
    contextProvider.get(),
    answerProviderProvider.get(),
    sessionStoreProvider.get(),
    deviceConfigurationRepositoryProvider.get(),
  )
}
