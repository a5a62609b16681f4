/*
 * Builds a DeviceConfigurationRepositoryImpl from a context fetched on every request; each get
 * call returns a new instance.
 */
package data

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import repository.DeviceConfigurationRepositoryImpl

class DeviceConfigurationRepositoryImplFactory(
  val contextProvider: Provider<Context>,
) : Factory<DeviceConfigurationRepositoryImpl> {
  override fun get(): DeviceConfigurationRepositoryImpl =
    DeviceConfigurationRepositoryImpl(contextProvider.get())
}
