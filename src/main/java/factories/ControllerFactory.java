/*
 * Assembles the CommandQueueProcessor from eleven providers: the command queue, the init, survey,
 * identity, targeting and tracking collaborators, a logger, a session manager and the session
 * store. The constructor only stores the providers and resolves nothing, which lets AppComponent
 * install this factory behind a DelegateFactory after the placeholder's dependents are wired. Each
 * get() resolves all eleven and builds a new processor, so whether a collaborator is shared
 * depends on the caching of the provider passed in.
 */
package factories;

import commands.CommandQueue;
import dagger.internal.Factory;
import javax.inject.Provider;
import logging.Logger;
import manager.SessionManager;
import initialization.InitInteractor;
import session.SessionStore;
import targeting.TargetingCheckRulesInteractor;
import targeting.TargetingRefreshInteractor;
import tracking.TrackingEventInteractor;
import tracking.TrackingEventSendingInteractor;
import wiring.SurveyManager;

/**
 * Builds a new CommandQueueProcessor on every get(); any single-instance guarantee comes from the DoubleCheck
 * wrapper applied where this factory is registered in AppComponent.
 */
public final class ControllerFactory implements Factory<CommandQueueProcessor> {
  public final Provider<CommandQueue> commandQueue;

  public final Provider<InitInteractor> initInteractor;

  public final Provider<SurveyManager> surveyManager;

  /**
   * Typed visitor.SessionManager; AppComponent passes its sessionProvider here.
   */
  public final Provider<visitor.SessionManager> identityInteractor;

  public final Provider<TargetingCheckRulesInteractor> targetingCheckRulesInteractor;

  public final Provider<TargetingRefreshInteractor> targetingRefreshInteractor;

  public final Provider<TrackingEventInteractor> trackingEventInteractor;

  public final Provider<TrackingEventSendingInteractor> trackingEventSendingInteractor;

  public final Provider<Logger> logger;

  /**
   * Typed manager.SessionManager; AppComponent passes its loggerProvider here, apart from the
   * Logger in logger.
   */
  public final Provider<SessionManager> sessionManager;

  public final Provider<SessionStore> sessionStore;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public ControllerFactory(
      Provider<CommandQueue> commandQueue,
      Provider<InitInteractor> initInteractor,
      Provider<SurveyManager> surveyManager,
      Provider<visitor.SessionManager> identityInteractor,
      Provider<TargetingCheckRulesInteractor> targetingCheckRulesInteractor,
      Provider<TargetingRefreshInteractor> targetingRefreshInteractor,
      Provider<TrackingEventInteractor> trackingEventInteractor,
      Provider<TrackingEventSendingInteractor> trackingEventSendingInteractor,
      Provider<Logger> logger,
      Provider<SessionManager> sessionManager,
      Provider<SessionStore> sessionStore) {
    this.commandQueue = commandQueue;
    this.initInteractor = initInteractor;
    this.surveyManager = surveyManager;
    this.identityInteractor = identityInteractor;
    this.targetingCheckRulesInteractor = targetingCheckRulesInteractor;
    this.targetingRefreshInteractor = targetingRefreshInteractor;
    this.trackingEventInteractor = trackingEventInteractor;
    this.trackingEventSendingInteractor = trackingEventSendingInteractor;
    this.logger = logger;
    this.sessionManager = sessionManager;
    this.sessionStore = sessionStore;
  }

  @Override
  public CommandQueueProcessor get() {
    // Arguments are resolved in declaration order on each call, in the order of the processor's
    // constructor.
    return new CommandQueueProcessor(
        commandQueue.get(),
        initInteractor.get(),
        surveyManager.get(),
        identityInteractor.get(),
        targetingCheckRulesInteractor.get(),
        targetingRefreshInteractor.get(),
        trackingEventInteractor.get(),
        trackingEventSendingInteractor.get(),
        logger.get(),
        sessionManager.get(),
        sessionStore.get());
  }

}
