/*
 * Supplies the module's adapter for a HashMap of String to Any, built from a Moshi fetched on each
 * request; a null result from the module throws.
 */
package component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideHashMapAdapterFactory(
  val `module`: NetworkModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<HashMap<String, Any>>> {
  override fun get(): JsonAdapter<HashMap<String, Any>> =
    Preconditions.checkNotNullFromProvides(`module`.hashMapAdapter(moshiProvider.get()))
}
