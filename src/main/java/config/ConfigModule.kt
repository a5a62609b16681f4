/*
 * Creates the clock, a single-thread scheduled executor and a targeting repository. Every call
 * makes a new instance, so two calls never yield the same executor or repository.
 */
package config

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.threeten.bp.Clock
import repositories.TargetingRepository
import repository.TargetingRepositoryImpl

/** Time, background executor and targeting state. */
class ConfigModule {
  fun clock(): Clock = Clock.systemDefaultZone()

  fun executor(): ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

  fun targetingRepository(): TargetingRepository = TargetingRepositoryImpl()
}
