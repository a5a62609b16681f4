/*
 * Hands out the module's WebSocket url, throwing if the module returns null.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions

class ProvideClientExtrasFactory(
  val `module`: AppModule,
) : Factory<String> {
  override fun get(): String = Preconditions.checkNotNullFromProvides(`module`.clientExtras())
}
