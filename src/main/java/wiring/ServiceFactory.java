/*
 * Builds a new Service per get() from the resolved live response repository and session store,
 * plus the client provider passed unresolved. In AppComponent the client provider holds the
 * presenter placeholder, and passing it on as a provider lets this factory sit in the view graph
 * before that placeholder's delegate is set.
 */
package wiring;

import client.ClientProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import responses.LiveResponseRepository;
import session.SessionStore;

public final class ServiceFactory implements Factory<Service> {
  public final Provider<LiveResponseRepository> repository;

  public final Provider<SessionStore> sessionStore;

  public final Provider<ClientProvider> clientProvider;

  public ServiceFactory(
      Provider<LiveResponseRepository> repository,
      Provider<SessionStore> sessionStore,
      Provider<ClientProvider> clientProvider) {
    this.repository = repository;
    this.sessionStore = sessionStore;
    this.clientProvider = clientProvider;
  }

  @Override
  public Service get() {
    // The client provider is handed over as a provider, not resolved here.
    return new Service(
        repository.get(), sessionStore.get(), clientProvider);
  }

}
