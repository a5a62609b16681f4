/*
 * Each get() returns a fresh OkHttpClient from clientSettings(), throwing if the module returns
 * null.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import okhttp3.OkHttpClient

class ProvideClientSettingsFactory(
  val `module`: AppModule,
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient =
    Preconditions.checkNotNullFromProvides(`module`.clientSettings())
}
