/*
 * Builds a new View per get() from the resolved session store and an unresolved provider of
 * ViewProvider, so this factory does not build the ViewProvider or the Service behind it.
 */
package presenters;

import dagger.internal.Factory;
import javax.inject.Provider;
import session.SessionStore;
import view.ViewProvider;

public final class ViewFactory implements Factory<View> {
  public final Provider<ViewProvider> viewProvider;

  public final Provider<SessionStore> sessionStore;

  public ViewFactory(
      Provider<ViewProvider> viewProvider, Provider<SessionStore> sessionStore) {
    this.viewProvider = viewProvider;
    this.sessionStore = sessionStore;
  }

  @Override
  public View get() {
    // The view provider is handed over as a provider, not resolved here.
    return new View(
        viewProvider, sessionStore.get());
  }

}
