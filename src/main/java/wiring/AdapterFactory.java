/*
 * Wraps the resolved CommandQueueProcessor in a new CommandHandler on every get(). In AppComponent
 * the processor provider is a DelegateFactory, so get() works only after its delegate is set.
 */
package wiring;

import dagger.internal.Factory;
import factories.CommandQueueProcessor;
import javax.inject.Provider;
import visitor.CommandHandler;

public final class AdapterFactory implements Factory<CommandHandler> {
  public final Provider<CommandQueueProcessor> commandQueueProcessor;

  public AdapterFactory(Provider<CommandQueueProcessor> commandQueueProcessor) {
    this.commandQueueProcessor = commandQueueProcessor;
  }

  @Override
  public CommandHandler get() {
    return new CommandHandler(commandQueueProcessor.get());
  }

}
