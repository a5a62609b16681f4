/*
 * Builds a SurveyManager from a response-session repository, a live response repository, the
 * session store, a client provider, a scheduler, a data store repository and a session manager.
 * Six providers are resolved on each get(), while the client provider is handed over unresolved,
 * so this factory does not build the client, whose own wiring reaches the presenter placeholder in
 * AppComponent. AppComponent caches the result with DoubleCheck, so get() runs once there.
 */
package wiring;

import client.ClientProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import manager.SessionManager;
import responses.LiveResponseRepository;
import responses.ResponseSessionRepository;
import scheduling.Scheduler;
import session.DataStoreRepository;
import session.SessionStore;

public final class ManagerFactory implements Factory<SurveyManager> {
  /**
   * Supplies ResponseSessionRepository; AppComponent builds its factory inline in this factory's
   * arguments.
   */
  public final Provider<ResponseSessionRepository> storeProvider;

  public final Provider<LiveResponseRepository> repository;

  public final Provider<SessionStore> sessionStore;

  public final Provider<ClientProvider> clientProvider;

  public final Provider<Scheduler> scheduler;

  public final Provider<DataStoreRepository> settingsProvider;

  /**
   * Typed manager.SessionManager; AppComponent passes its loggerProvider here.
   */
  public final Provider<SessionManager> logger;

  public ManagerFactory(
      Provider<ResponseSessionRepository> storeProvider,
      Provider<LiveResponseRepository> repository,
      Provider<SessionStore> sessionStore,
      Provider<ClientProvider> clientProvider,
      Provider<Scheduler> scheduler,
      Provider<DataStoreRepository> settingsProvider,
      Provider<SessionManager> logger) {
    this.storeProvider = storeProvider;
    this.repository = repository;
    this.sessionStore = sessionStore;
    this.clientProvider = clientProvider;
    this.scheduler = scheduler;
    this.settingsProvider = settingsProvider;
    this.logger = logger;
  }

  @Override
  public SurveyManager get() {
    // The client provider is handed over as a provider, not resolved here.
    return new SurveyManager(
        storeProvider.get(),
        repository.get(),
        sessionStore.get(),
        clientProvider,
        scheduler.get(),
        settingsProvider.get(),
        logger.get());
  }

}
