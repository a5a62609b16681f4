/*
 * Returns the module's logger on each request, and throws if the module returns null.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import logging.Logger

class ProvideLoggerFactory(
  val `module`: AppModule,
) : Factory<Logger> {
  override fun get(): Logger = Preconditions.checkNotNullFromProvides(`module`.logger())
}
