/*
 * Supplies the AnswerService the module creates from the provided Retrofit;
 * checkNotNullFromProvides throws if the module returns null.
 */
package component

import api.AnswerProvider.AnswerService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class ProvideAnswerServiceFactory(
  val `module`: AppModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<AnswerService> {
  override fun get(): AnswerService =
    Preconditions.checkNotNullFromProvides(`module`.answerService(retrofitProvider.get()))
}
