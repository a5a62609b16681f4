/*
 * Supplies a new MobileNetworkRule on each call to get, through one shared factory instance.
 */
package rules

import app.rules.MobileNetworkRule
import dagger.internal.Factory

class CountryRuleFactory : Factory<MobileNetworkRule> {
  override fun get(): MobileNetworkRule = MobileNetworkRule()

  object InstanceHolder { @JvmField val INSTANCE = CountryRuleFactory() }
}
