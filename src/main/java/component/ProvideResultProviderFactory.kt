/*
 * Supplies a ResultProvider by passing a ResultProviderImpl from its provider through the module;
 * a null result from the module throws.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import upload.ResultProvider
import upload.ResultProviderImpl

class ProvideResultProviderFactory(
  val `module`: AppModule,
  val implProvider: Provider<ResultProviderImpl>,
) : Factory<ResultProvider> {
  override fun get(): ResultProvider =
    Preconditions.checkNotNullFromProvides(`module`.resultProvider(implProvider.get()))
}
