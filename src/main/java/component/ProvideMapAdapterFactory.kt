/*
 * Supplies the module's adapter for a Map of String to Any, built from a per-request Moshi;
 * JvmSuppressWildcards keeps the bound type free of wildcards.
 */
package component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideMapAdapterFactory(
  val `module`: NetworkModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<@JvmSuppressWildcards Map<String, Any>>> {
  override fun get(): JsonAdapter<Map<String, Any>> =
    Preconditions.checkNotNullFromProvides(`module`.mapAdapter(moshiProvider.get()))
}
