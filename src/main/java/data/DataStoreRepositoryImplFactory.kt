/*
 * Builds a new DataStoreRepositoryImpl from shared preferences, a clock and Moshi, resolving each
 * provider on every get call in that order; nothing is cached.
 */
package data

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock
import session.DataStoreRepositoryImpl

class DataStoreRepositoryImplFactory(
  val preferencesProvider: Provider<SharedPreferences>,
  val clockProvider: Provider<Clock>,
  val moshiProvider: Provider<Moshi>,
) : Factory<DataStoreRepositoryImpl> {
  override fun get(): DataStoreRepositoryImpl =
    DataStoreRepositoryImpl(preferencesProvider.get(), clockProvider.get(), moshiProvider.get())
}
