/*
 * Supplies a new StringMatchRule on each call to get, through one shared factory instance.
 */
package rules

import app.rules.StringMatchRule
import dagger.internal.Factory

class LanguageRuleFactory : Factory<StringMatchRule> {
  override fun get(): StringMatchRule = StringMatchRule()

  object InstanceHolder { @JvmField val INSTANCE = LanguageRuleFactory() }
}
