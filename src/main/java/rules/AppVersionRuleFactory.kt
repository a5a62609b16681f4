/*
 * Supplies a new AlwaysPassRule on each call to get, through one shared factory instance.
 */
package rules

import app.rules.AlwaysPassRule
import dagger.internal.Factory

class AppVersionRuleFactory : Factory<AlwaysPassRule> {
  override fun get(): AlwaysPassRule = AlwaysPassRule()

  object InstanceHolder { @JvmField val INSTANCE = AppVersionRuleFactory() }
}
