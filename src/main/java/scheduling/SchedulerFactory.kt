/*
 * Supplies a new Scheduler on each call to get, through one shared factory.
 */
package scheduling

import dagger.internal.Factory

class SchedulerFactory : Factory<Scheduler> {
  override fun get(): Scheduler = Scheduler()

  object InstanceHolder { @JvmField val INSTANCE = SchedulerFactory() }
}
