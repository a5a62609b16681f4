/*
 * Supplies the system clock in the device's default zone through one shared factory instance.
 */
package presenters

import dagger.internal.Factory
import org.threeten.bp.Clock

class ClockProvider : Factory<Clock> {
  override fun get(): Clock = Clock.systemDefaultZone()

  object InstanceHolder { @JvmField val INSTANCE = ClockProvider() }
}
