/*
 * Hands out a new UniqueIdGenerator per request through one shared, stateless factory instance.
 */
package data

import dagger.internal.Factory
import repository.UniqueIdGenerator

class IdGeneratorFactory : Factory<UniqueIdGenerator> {
  override fun get(): UniqueIdGenerator = UniqueIdGenerator()

  object InstanceHolder { @JvmField val INSTANCE = IdGeneratorFactory() }
}
