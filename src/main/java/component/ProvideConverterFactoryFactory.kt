/*
 * Builds a MoshiConverterFactory through the module, taking a Moshi from its provider on every
 * call; a null result from the module throws.
 */
package component

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.converter.moshi.MoshiConverterFactory

class ProvideConverterFactoryFactory(
  val `module`: NetworkModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<MoshiConverterFactory> {
  override fun get(): MoshiConverterFactory =
    Preconditions.checkNotNullFromProvides(`module`.converterFactory(moshiProvider.get()))
}
