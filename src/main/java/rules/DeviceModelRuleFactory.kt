/*
 * Builds a DeviceModelRule on each call to get, with the device configuration repository resolved
 * from the provider at that moment.
 */
package rules

import app.rules.DeviceModelRule
import dagger.internal.Factory
import device.DeviceConfigurationRepository
import javax.inject.Provider

class DeviceModelRuleFactory(
  val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
) : Factory<DeviceModelRule> {
  override fun get(): DeviceModelRule = DeviceModelRule(deviceConfigurationRepositoryProvider.get())
}
