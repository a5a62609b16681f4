/*
 * Builds a LifecycleCallback by resolving the session store, state store, targeting repository,
 * clock and view on every get(), so each call makes a new callback. AppComponent caches it with
 * DoubleCheck and sets it as the presenter placeholder's delegate.
 */
package presenters;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.threeten.bp.Clock;
import repositories.TargetingRepository;
import session.SessionStore;
import store.StateStore;

public final class PresenterFactory implements Factory<LifecycleCallback> {
  public final Provider<SessionStore> sessionStore;

  public final Provider<StateStore> stateProvider;

  public final Provider<TargetingRepository> repository;

  /**
   * In AppComponent this receives ClockProvider's static instance, not the module clock.
   */
  public final Provider<Clock> clock;

  public final Provider<View> view;

  public PresenterFactory(
      Provider<SessionStore> sessionStore,
      Provider<StateStore> stateProvider,
      Provider<TargetingRepository> repository,
      Provider<Clock> clock,
      Provider<View> view) {
    this.sessionStore = sessionStore;
    this.stateProvider = stateProvider;
    this.repository = repository;
    this.clock = clock;
    this.view = view;
  }

  @Override
  public LifecycleCallback get() {
    return new LifecycleCallback(
        sessionStore.get(),
        stateProvider.get(),
        repository.get(),
        clock.get(),
        view.get());
  }

}
