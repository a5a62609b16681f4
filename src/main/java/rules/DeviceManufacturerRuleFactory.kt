/*
 * Builds a DeviceManufacturerRule on each call to get. It passes in the device configuration
 * repository resolved from its provider at that moment.
 */
package rules

import app.rules.DeviceManufacturerRule
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider

class DeviceManufacturerRuleFactory(
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
) : Factory<DeviceManufacturerRule> {
  override fun get(): DeviceManufacturerRule =
    DeviceManufacturerRule(deviceConfigurationRepositoryProvider.get())
}
