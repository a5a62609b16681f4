/*
 * Supplies the module's SharedPreferences, taking the context from its provider on every request;
 * a null return from the module throws.
 */
package component

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideDataStoreFactory(
  val `module`: AppModule,
  val contextProvider: Provider<Context>,
) : Factory<SharedPreferences> {
  override fun get(): SharedPreferences =
    Preconditions.checkNotNullFromProvides(`module`.dataStore(contextProvider.get()))
}
