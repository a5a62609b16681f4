package wiring;

import dagger.internal.Factory;
import factories.CommandQueueProcessor;
import javax.inject.Provider;
import visitor.CommandHandler;

/**
 * Receives the controller provider, which in AppComponent is still an unset DelegateFactory while
 * this factory is built.
 */
public final class AdapterFactory implements Factory<CommandHandler> {
  public final Provider<CommandQueueProcessor> context;

  public AdapterFactory(Provider<CommandQueueProcessor> context) {
    this.context = context;
  }

  @Override
  public CommandHandler get() {
    // Must not be called before the controller delegate is set, or resolving the controller fails.
    return new CommandHandler(context.get());
  }

}
