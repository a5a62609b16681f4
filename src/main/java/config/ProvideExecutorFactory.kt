/*
 * Returns the module's executor on each request; the module builds a new single-thread executor
 * per call, so two get calls never share one.
 */
package config

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.ScheduledExecutorService

class ProvideExecutorFactory(
  val `module`: ConfigModule,
) : Factory<ScheduledExecutorService> {
  override fun get(): ScheduledExecutorService =
    Preconditions.checkNotNullFromProvides(`module`.executor())
}
