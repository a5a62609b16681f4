/*
 * Returns the module's Moshi on every request, and throws if the module returns null.
 */
package component

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions

class ProvideMoshiFactory(
  val `module`: NetworkModule,
) : Factory<Moshi> {
  override fun get(): Moshi = Preconditions.checkNotNullFromProvides(`module`.moshi())
}
