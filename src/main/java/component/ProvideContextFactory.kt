/*
 * Returns the module's context on each request, and throws if the module holds null.
 */
package component

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions

class ProvideContextFactory(
  val `module`: AppModule,
) : Factory<Context> {
  override fun get(): Context = Preconditions.checkNotNullFromProvides(`module`.context)
}
