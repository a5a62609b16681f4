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
 * Builds a new Controller on every get(); any single-instance guarantee comes from the DoubleCheck
 * wrapper applied where this factory is registered in AppComponent.
 */
public final class ControllerFactory implements Factory<CommandQueueProcessor> {
  /**
   * Field names do not match the types they provide; the constructor argument order, not the
   * names, decides which dependency lands in which Controller parameter.
   */
  public final Provider<CommandQueue> sessionStore;

  public final Provider<InitInteractor> networkClient;

  public final Provider<SurveyManager> configProvider;

  public final Provider<visitor.SessionManager> analyticsTracker;

  public final Provider<TargetingCheckRulesInteractor> surveyRepository;

  public final Provider<TargetingRefreshInteractor> answerRepository;

  public final Provider<TrackingEventInteractor> eventTracker;

  public final Provider<TrackingEventSendingInteractor> userRepository;

  public final Provider<Logger> triggerProvider;

  public final Provider<SessionManager> sessionManager;

  public final Provider<SessionStore> pageProvider;

  public ControllerFactory(
      Provider<CommandQueue> sessionStore,
      Provider<InitInteractor> networkClient,
      Provider<SurveyManager> configProvider,
      Provider<visitor.SessionManager> analyticsTracker,
      Provider<TargetingCheckRulesInteractor> surveyRepository,
      Provider<TargetingRefreshInteractor> answerRepository,
      Provider<TrackingEventInteractor> eventTracker,
      Provider<TrackingEventSendingInteractor> userRepository,
      Provider<Logger> triggerProvider,
      Provider<SessionManager> sessionManager,
      Provider<SessionStore> pageProvider) {
    // Each provider is stored unresolved so that nothing is created until get() is called, which
    // lets cyclic graphs be wired before any instance exists.
    this.sessionStore = sessionStore;
    this.networkClient = networkClient;
    this.configProvider = configProvider;
    this.analyticsTracker = analyticsTracker;
    this.surveyRepository = surveyRepository;
    this.answerRepository = answerRepository;
    this.eventTracker = eventTracker;
    this.userRepository = userRepository;
    this.triggerProvider = triggerProvider;
    this.sessionManager = sessionManager;
    this.pageProvider = pageProvider;
  }

  @Override
  public CommandQueueProcessor get() {
    // Arguments are resolved in declaration order on each call, and their order must match the
    // Controller constructor exactly, since several positions could be swapped without the names
    // revealing it.
    return new CommandQueueProcessor(
        sessionStore.get(),
        networkClient.get(),
        configProvider.get(),
        analyticsTracker.get(),
        surveyRepository.get(),
        answerRepository.get(),
        eventTracker.get(),
        userRepository.get(),
        triggerProvider.get(),
        sessionManager.get(),
        pageProvider.get());
  }

}
