/*
 * Supplies an UploadProvider by passing an UploadProviderImpl from its provider through the
 * module; a null result from the module throws on request.
 */
package component

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import upload.UploadProvider
import upload.UploadProviderImpl

class ProvideUploadProviderFactory(
  val `module`: AppModule,
  val implProvider: Provider<UploadProviderImpl>,
) : Factory<UploadProvider> {
  override fun get(): UploadProvider =
    Preconditions.checkNotNullFromProvides(`module`.uploadProvider(implProvider.get()))
}
