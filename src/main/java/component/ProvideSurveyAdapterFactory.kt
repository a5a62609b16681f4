/*
 * Supplies the module's JsonAdapter for JsonLiveResponseMessage, built from a Moshi fetched on
 * each request; a null adapter throws instead of being returned.
 */
package component

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideSurveyAdapterFactory(
  val `module`: NetworkModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<JsonLiveResponseMessage>> {
  override fun get(): JsonAdapter<JsonLiveResponseMessage> =
    Preconditions.checkNotNullFromProvides(`module`.surveyAdapter(moshiProvider.get()))
}
