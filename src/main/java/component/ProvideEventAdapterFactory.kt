/*
 * Supplies the module's JsonAdapter for JsonSendLive, built from a Moshi fetched on each request;
 * a null adapter throws instead of being returned.
 */
package component

import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideEventAdapterFactory(
  val `module`: NetworkModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<JsonSendLive>> {
  override fun get(): JsonAdapter<JsonSendLive> =
    Preconditions.checkNotNullFromProvides(`module`.eventAdapter(moshiProvider.get()))
}
