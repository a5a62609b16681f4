/*
 * Builds the module's Retrofit from a Moshi converter factory, the DataStoreRepository and a
 * QuotaExceededInterceptor, each resolved on every request; a null result throws.
 */
package component

import app.interceptor.QuotaExceededInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.DataStoreRepository

class ProvideRetrofitFactory(
  val `module`: AppModule,
  val converterFactoryProvider: Provider<MoshiConverterFactory>,
  val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
  val interceptorProvider: Provider<QuotaExceededInterceptor>,
) : Factory<Retrofit> {
  /**
   * Arguments are evaluated left to right, so the converter factory is obtained before the data
   * store repository and the interceptor.
   */
  override fun get(): Retrofit =
    Preconditions.checkNotNullFromProvides(`module`.retrofit(
      converterFactoryProvider.get(), dataStoreRepositoryProvider.get(), interceptorProvider.get()))
}
