package wiring;

import dagger.internal.Factory;
import factories.Controller;
import javax.inject.Provider;

/**
 * Receives the controller provider, which in AppComponent is still an unset DelegateFactory while
 * this factory is built.
 */
public final class AdapterFactory implements Factory<Adapter> {
  public final Provider<Controller> context;

  public AdapterFactory(Provider<Controller> context) {
    this.context = context;
  }

  @Override
  public Adapter get() {
    // Must not be called before the controller delegate is set, or resolving the controller fails.
    return new Adapter(context.get());
  }

}
