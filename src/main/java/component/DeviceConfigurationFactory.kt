/*
 * Supplies the device configuration repository to dependency injection: each get() takes a fresh
 * implementation from its provider and passes it to the module, and a null result throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import device.DeviceConfigurationRepository
import javax.inject.Provider
import repository.DeviceConfigurationRepositoryImpl

class DeviceConfigurationFactory(
    val `module`: AppModule,
    val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepositoryImpl>,
) : Factory<DeviceConfigurationRepository> {
  override fun get(): DeviceConfigurationRepository {
    return Preconditions.checkNotNullFromProvides(`module`.deviceConfigurationRepository(
        deviceConfigurationRepositoryProvider.get()))
  }
}
