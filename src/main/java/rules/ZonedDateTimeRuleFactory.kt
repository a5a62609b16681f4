/*
 * Builds a ZonedDateTimeRule on each call to get, with the clock resolved from its provider at
 * that time.
 */
package rules

import app.rules.ZonedDateTimeRule
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock

class ZonedDateTimeRuleFactory(
  val clockProvider: Provider<Clock>,
) : Factory<ZonedDateTimeRule> {
  override fun get(): ZonedDateTimeRule = ZonedDateTimeRule(clockProvider.get())
}
