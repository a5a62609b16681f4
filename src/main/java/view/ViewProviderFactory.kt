/*
 * Dagger factory: every get resolves a Service and wraps it in a new ViewProvider.
 */
package view

import dagger.internal.Factory
import javax.inject.Provider
import wiring.Service

class ViewProviderFactory(
  val serviceProvider: Provider<Service>,
) : Factory<ViewProvider> {
  override fun get(): ViewProvider = ViewProvider(serviceProvider.get())
}
