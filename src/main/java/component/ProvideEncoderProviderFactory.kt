/*
 * Supplies an EncoderProvider by passing an EncoderProviderImpl from its provider through the
 * module; every get call resolves the implementation again, and null throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import encoding.EncoderProvider
import encoding.EncoderProviderImpl
import javax.inject.Provider

class ProvideEncoderProviderFactory(
  val `module`: AppModule,
  val implProvider: Provider<EncoderProviderImpl>,
) : Factory<EncoderProvider> {
  override fun get(): EncoderProvider =
    Preconditions.checkNotNullFromProvides(`module`.encoderProvider(implProvider.get()))
}
