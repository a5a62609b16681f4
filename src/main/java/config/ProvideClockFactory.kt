/*
 * Returns the module's system-zone clock on each request, and throws if it is null.
 */
package config

import dagger.internal.Factory
import dagger.internal.Preconditions
import org.threeten.bp.Clock

class ProvideClockFactory(
  val `module`: ConfigModule,
) : Factory<Clock> {
  override fun get(): Clock = Preconditions.checkNotNullFromProvides(`module`.clock())
}
