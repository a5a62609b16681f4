package factories;

import context.AppContext;
import dagger.internal.Factory;
import format.FormatterProvider;
import format.ValidatorProvider;
import javax.inject.Provider;
import logging.Logger;
import manager.SessionManager;
import model.ModelProvider;
import repository.AnswerRepository;
import repository.SurveyRepository;
import session.SessionStore;
import tracking.SessionProvider;
import wiring.SurveyManager;

/**
 * Builds a new Controller on every get(); any single-instance guarantee comes from the DoubleCheck
 * wrapper applied where this factory is registered in AppComponent.
 */
public final class ControllerFactory implements Factory<Controller> {
  /**
   * Field names do not match the types they provide; the constructor argument order, not the
   * names, decides which dependency lands in which Controller parameter.
   */
  public final Provider<AppContext> sessionStore;

  public final Provider<ModelProvider> networkClient;

  public final Provider<SurveyManager> configProvider;

  public final Provider<SessionProvider> analyticsTracker;

  public final Provider<SurveyRepository> surveyRepository;

  public final Provider<AnswerRepository> answerRepository;

  public final Provider<FormatterProvider> eventTracker;

  public final Provider<ValidatorProvider> userRepository;

  public final Provider<Logger> triggerProvider;

  public final Provider<SessionManager> sessionManager;

  public final Provider<SessionStore> pageProvider;

  public ControllerFactory(
      Provider<AppContext> sessionStore,
      Provider<ModelProvider> networkClient,
      Provider<SurveyManager> configProvider,
      Provider<SessionProvider> analyticsTracker,
      Provider<SurveyRepository> surveyRepository,
      Provider<AnswerRepository> answerRepository,
      Provider<FormatterProvider> eventTracker,
      Provider<ValidatorProvider> userRepository,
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
  public Controller get() {
    // Arguments are resolved in declaration order on each call, and their order must match the
    // Controller constructor exactly, since several positions could be swapped without the names
    // revealing it.
    return new Controller(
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
