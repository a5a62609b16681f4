package component;

import android.content.Context;
import api.AnswerFactory;
import api.AnswerProvider;
import api.ConfigFactory;
import api.ConfigProvider;
import api.DispatcherApiFactory;
import api.IdFactory;
import api.IdProvider;
import api.MapperFactory;
import api.MapperProvider;
import api.QueueApiFactory;
import api.SessionApiFactory;
import api.SurveyApiFactory;
import api.TargetingApiFactory;
import app.renlera.sdk.repository.database.RenleraDatabase;
import cache.ConfigCache;
import client.ClientProvider;
import client.ClientProviderImpl;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import config.ConfigModule;
import config.ProvideClockFactory;
import config.ProvideExecutorFactory;
import config.ProvideTargetingRepositoryFactory;
import commands.CommandQueue;
import context.AppContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import data.DataStoreRepositoryImplFactory;
import data.DeviceConfigurationRepositoryImplFactory;
import data.DispatcherProviderImplFactory;
import data.EncoderProviderImplFactory;
import data.IdGeneratorFactory;
import data.LiveResponseRepositoryImplFactory;
import data.QueueProviderImplFactory;
import data.ResponseSessionRepositoryImplFactory;
import data.ResultProviderImplFactory;
import data.SessionCacheImplFactory;
import data.SessionStoreImplFactory;
import data.TargetingCheckRepositoryImplFactory;
import data.UploadProviderImplFactory;
import datasource.IdentityRepository;
import datasource.VisitorPropertyRepository;
import encoding.EncoderProvider;
import factories.CommandQueueProcessor;
import factories.ControllerFactory;
import format.FormatterFactory;
import format.ValidatorFactory;
import http.HttpClientFactory;
import app.interceptor.QuotaExceededInterceptor;
import interceptor.QuotaExceededInterceptorFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;
import app.killswitch.KillSwitchInteractor;
import killswitch.KillSwitchInteractorImpl;
import logging.Logger;
import manager.SessionManager;
import model.ModelFactory;
import initialization.InitInteractor;
import org.threeten.bp.Clock;
import presenters.ClockProvider;
import presenters.LifecycleCallback;
import presenters.PresenterFactory;
import presenters.View;
import presenters.ViewFactory;
import repository.AnswerRepositoryFactory;
import repository.SurveyRepositoryFactory;
import responses.LiveResponseRepository;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import rules.AppVersionRuleFactory;
import rules.CountryRuleFactory;
import app.rules.DeviceManufacturerRule;
import rules.DeviceManufacturerRuleFactory;
import app.rules.DeviceModelRule;
import rules.DeviceModelRuleFactory;
import rules.LanguageRuleFactory;
import app.rules.LocalDateTimeRule;
import rules.LocalDateTimeRuleFactory;
import app.rules.ZonedDateTimeRule;
import rules.ZonedDateTimeRuleFactory;
import scheduling.SchedulerFactory;
import session.DataStoreRepository;
import session.SessionCache;
import session.SessionStore;
import storage.DaoProvider;
import storage.JsonReaderProvider;
import store.StateStore;
import store.StateStoreFactory;
import device.DeviceConfigurationRepository;
import repositories.TargetingCheckRepository;
import repositories.TargetingRepository;
import targeting.TargetingCheckRulesInteractor;
import targeting.TargetingRefreshInteractor;
import tracking.SessionFactory;
import tracking.TrackingEventInteractor;
import tracking.TrackingEventSendingInteractor;
import ui.InjectionTarget;
import upload.ResultProvider;
import upload.UploadProvider;
import view.ViewProvider;
import view.ViewProviderFactory;
import visitor.CommandHandler;
import wiring.AdapterFactory;
import wiring.ManagerFactory;
import wiring.Service;
import wiring.ServiceFactory;
import wiring.SurveyManager;

/** Dependency graph that wires the SDK's providers together. */
public final class AppComponent implements ComponentContract {
  /**
   * Providers wrapped in DoubleCheck in initialize() yield one shared instance per component; the
   * others create a new object on each get().
   */
  public Provider<CommandQueue> appContext;

  public Provider<SessionStore> sessionStore;

  public Provider<TargetingRepository> repositoryProvider;

  public Provider<Moshi> moshi;

  public Provider<MoshiConverterFactory> moshiConverterFactory;

  public Provider<Context> context;

  public Provider<Clock> clock;

  public Provider<DataStoreRepository> userRepository;

  public Provider<ScheduledExecutorService> executor;

  public Provider<CommandQueueProcessor> contextProvider;

  public Provider<StateStore> stateProvider;

  public Provider<SessionManager> loggerProvider;

  public Provider<LiveResponseRepository> repositoryFactory;

  public Provider<ConfigCache> timeProvider;

  public Provider<DeviceConfigurationRepository> preferencesProvider;

  public Provider<LifecycleCallback> presenterProvider;

  public Provider<ClientProvider> eventProvider;

  public Provider<View> viewProvider;

  public Provider<KillSwitchInteractor> trackerProvider;

  public Provider<QuotaExceededInterceptor> surveyProvider;

  public Provider<Retrofit> retrofit;

  public Provider<SessionCache> apiProvider;

  public Provider<Logger> cacheProvider;

  public Provider<AnswerProvider> answerProvider;

  public Provider<UploadProvider> uploadProvider;

  public Provider<IdentityRepository> dispatcherProvider;

  public Provider<VisitorPropertyRepository> queueProvider;

  public Provider<visitor.SessionManager> sessionProvider;

  public Provider<ConfigProvider> configProvider;

  public Provider<IdProvider> idProvider;

  public Provider<ResultProvider> resultProvider;

  public Provider<InitInteractor> modelProvider;

  public Provider<SurveyManager> serviceProvider;

  public Provider<CommandHandler> adapterProvider;

  public Provider<LocalDateTimeRule> requestProvider;

  public Provider<DeviceManufacturerRule> headerProvider;

  public Provider<DeviceModelRule> pollProvider;

  public Provider<ZonedDateTimeRule> timerProvider;

  public Provider<TargetingCheckRulesInteractor> databaseProvider;

  public Provider<TargetingCheckRepository> cursorProvider;

  public Provider<TargetingRefreshInteractor> schedulerProvider;

  public Provider<MapperProvider> mapperProvider;

  public Provider<RenleraDatabase> database;

  public Provider<DaoProvider> daoProvider;

  public Provider<JsonReaderProvider> jsonReaderProvider;

  public Provider<JsonAdapter<HashMap<String, Object>>> hashMapAdapter;

  public Provider<JsonAdapter<Map<String, Object>>> mapAdapter;

  public Provider<EncoderProvider> encoderProvider;

  public Provider<TrackingEventInteractor> formatterProvider;

  public Provider<TrackingEventSendingInteractor> validatorProvider;

  public AppComponent(AppModule appModule, NetworkModule networkModule, ConfigModule configModule,
      StorageModule storageModule) {

    initialize(appModule, networkModule, configModule, storageModule);
  }

  /**
   * Builds a new ViewProvider and Service for each injection instead of reusing viewProvider,
   * while configCache comes from the shared timeProvider singleton.
   */
  public void inject(InjectionTarget target) {
    // eventProvider is passed unresolved, as ServiceFactory does, so injection does not force
    // presenter creation here.
    target.viewProvider = new ViewProvider(new Service(repositoryFactory.get(), sessionStore.get(), eventProvider));
    target.configCache = timeProvider.get();
  }

  /**
   * Order of assignments matters: each factory captures the provider fields as they are at that
   * moment, so a field used before it is assigned would be captured as null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppModule appModule, final NetworkModule networkModule,
      final ConfigModule configModule, final StorageModule storageModule) {

    this.appContext = DoubleCheck.provider(AppContextFactory.InstanceHolder.INSTANCE);

    // One SessionStore instance is shared across the graph because the provider is double-checked.
    this.sessionStore = DoubleCheck.provider(new ProvideSessionStoreFactory(appModule, SessionStoreImplFactory.InstanceHolder.INSTANCE));

    this.repositoryProvider = DoubleCheck.provider(new ProvideTargetingRepositoryFactory(configModule));

    // Moshi and the converter factory are not double-checked, so each consumer that resolves them
    // gets a new instance.
    this.moshi = new ProvideMoshiFactory(networkModule);

    this.moshiConverterFactory = new ProvideConverterFactoryFactory(networkModule, moshi);

    this.context = new ProvideContextFactory(appModule);

    this.clock = new ProvideClockFactory(configModule);

    // DataStoreRepository is a singleton; many later factories depend on it, so it must be
    // assigned before them.
    this.userRepository = DoubleCheck.provider(new ProvideDataStoreRepositoryFactory(appModule, new DataStoreRepositoryImplFactory(new ProvideDataStoreFactory(appModule, context), clock, moshi)));

    this.executor = new ProvideExecutorFactory(configModule);

    // Resolved later once the controller graph has been built.
    this.contextProvider = new DelegateFactory<>();

    // The state store captures the controller delegate through two wrappers while it is still
    // unset; resolving the state store before the controller delegate is set at the end would
    // fail.
    this.stateProvider = DoubleCheck.provider(new StateStoreFactory(executor, new AdapterFactory(contextProvider), new AdapterFactory(contextProvider), repositoryProvider));

    this.loggerProvider = new ProvideSessionManagerFactory(appModule);

    // The live response repository and its HTTP client are each double-checked, so a single client
    // instance backs the repository.
    this.repositoryFactory = DoubleCheck.provider(new ProvideLiveResponseRepositoryFactory(appModule, DoubleCheck.provider(new LiveResponseRepositoryImplFactory(DoubleCheck.provider(new HttpClientFactory(new ProvideClientSettingsFactory(appModule), moshi, loggerProvider, new ProvideClientExtrasFactory(appModule))), new ProvideSurveyAdapterFactory(networkModule, moshi), new ProvideEventAdapterFactory(networkModule, moshi), sessionStore, IdGeneratorFactory.InstanceHolder.INSTANCE, clock))));

    this.timeProvider = DoubleCheck.provider(new ModuleProviderFactory(appModule));

    this.preferencesProvider = new DeviceConfigurationFactory(appModule, new DeviceConfigurationRepositoryImplFactory(context));

    // Resolved below once the view graph has been built.
    this.presenterProvider = new DelegateFactory<>();

    // Receives presenterProvider while it is still an unset delegate; it must not resolve it until
    // the delegate is set below.
    this.eventProvider = new ClientProviderImpl(context, timeProvider, preferencesProvider, presenterProvider);

    this.viewProvider = new ViewFactory(new ViewProviderFactory(new ServiceFactory(repositoryFactory, sessionStore, eventProvider)), sessionStore);

    // Closes the presenter-view cycle; the presenter is a singleton, so every consumer of
    // presenterProvider shares one instance.
    DelegateFactory.<LifecycleCallback>setDelegate(this.presenterProvider, DoubleCheck.provider(new PresenterFactory(sessionStore, stateProvider, repositoryProvider, ClockProvider.InstanceHolder.INSTANCE, viewProvider)));

    // Assigned only after the presenter delegate is set, since the kill switch interactor depends
    // on the presenter.
    this.trackerProvider = new KillSwitchInteractorImpl(presenterProvider, sessionStore, userRepository, clock);

    this.surveyProvider = new QuotaExceededInterceptorFactory(trackerProvider, loggerProvider);

    // Retrofit is a singleton and every service factory below is built from it, so it must be
    // assigned before them.
    this.retrofit = DoubleCheck.provider(new ProvideRetrofitFactory(appModule, moshiConverterFactory, userRepository, surveyProvider));

    this.apiProvider = new ProvideSessionCacheFactory(appModule, new SessionCacheImplFactory(new SessionApiFactory(new ProvideSessionServiceFactory(appModule, retrofit), loggerProvider)));

    this.cacheProvider = new ProvideLoggerFactory(appModule);

    this.answerProvider = new AnswerFactory(new ProvideAnswerServiceFactory(appModule, retrofit), loggerProvider);

    this.uploadProvider = new ProvideUploadProviderFactory(appModule, new UploadProviderImplFactory(context, answerProvider, sessionStore, preferencesProvider));

    this.dispatcherProvider = new ProvideDispatcherProviderFactory(appModule, new DispatcherProviderImplFactory(new DispatcherApiFactory(new IdentityServiceFactory(appModule, retrofit), loggerProvider)));

    this.queueProvider = new ProvideQueueProviderFactory(appModule, new QueueProviderImplFactory(new QueueApiFactory(new ProvideQueueServiceFactory(appModule, retrofit), loggerProvider)));

    // Depends on trackerProvider, which in turn depends on the presenter; assigning it earlier
    // would capture a null provider.
    this.sessionProvider = new SessionFactory(dispatcherProvider, sessionStore, userRepository, queueProvider, trackerProvider);

    this.configProvider = new ConfigFactory(new ProvideConfigServiceFactory(appModule, retrofit), loggerProvider);

    this.idProvider = new IdFactory(sessionStore, userRepository);

    this.resultProvider = new ProvideResultProviderFactory(appModule, new ResultProviderImplFactory(configProvider, idProvider, retrofit, preferencesProvider));

    this.modelProvider = new ModelFactory(sessionStore, repositoryProvider, apiProvider, cacheProvider, uploadProvider, userRepository, sessionProvider, resultProvider, trackerProvider);

    // The survey manager is a singleton; its response session repository and scheduler are created
    // once through it.
    this.serviceProvider = DoubleCheck.provider(new ManagerFactory(new ProvideResponseSessionRepositoryFactory(appModule, new ResponseSessionRepositoryImplFactory(new SurveyApiFactory(new ProvideSurveyServiceFactory(appModule, retrofit), loggerProvider), sessionStore, cacheProvider, moshi, preferencesProvider, userRepository, repositoryProvider)), repositoryFactory, sessionStore, eventProvider, SchedulerFactory.InstanceHolder.INSTANCE, userRepository, loggerProvider));

    // Built on the unset controller delegate; the adapter is resolved when the survey repository
    // is created, so that must wait until initialize() completes.
    this.adapterProvider = new AdapterFactory(contextProvider);

    this.requestProvider = new LocalDateTimeRuleFactory(clock);

    this.headerProvider = new DeviceManufacturerRuleFactory(preferencesProvider);

    this.pollProvider = new DeviceModelRuleFactory(preferencesProvider);

    this.timerProvider = new ZonedDateTimeRuleFactory(clock);

    this.databaseProvider = new SurveyRepositoryFactory(repositoryProvider, sessionStore, adapterProvider, AppVersionRuleFactory.InstanceHolder.INSTANCE, CountryRuleFactory.InstanceHolder.INSTANCE, LanguageRuleFactory.InstanceHolder.INSTANCE, requestProvider, headerProvider, pollProvider, timerProvider, userRepository, loggerProvider);

    this.cursorProvider = new ProvideTargetingCheckRepositoryFactory(appModule, new TargetingCheckRepositoryImplFactory(new TargetingApiFactory(new ProvideTargetingServiceFactory(appModule, retrofit), loggerProvider)));

    this.schedulerProvider = new AnswerRepositoryFactory(sessionStore, repositoryProvider, apiProvider, userRepository, cursorProvider, cacheProvider);

    this.mapperProvider = new MapperFactory(new ProvideMapperServiceFactory(appModule, retrofit), loggerProvider);

    // The database, DAO and JSON reader providers are not double-checked, so each resolution asks
    // the storage module again.
    this.database = new ProvideDatabaseFactory(storageModule, context);

    this.daoProvider = new ProvideDaoProviderFactory(storageModule, database);

    this.jsonReaderProvider = new ProvideJsonReaderProviderFactory(storageModule, database);

    this.hashMapAdapter = new ProvideHashMapAdapterFactory(networkModule, moshi);

    this.mapAdapter = new ProvideMapAdapterFactory(networkModule, moshi);

    this.encoderProvider = new ProvideEncoderProviderFactory(appModule, new EncoderProviderImplFactory(mapperProvider, daoProvider, jsonReaderProvider, IdGeneratorFactory.InstanceHolder.INSTANCE, hashMapAdapter, mapAdapter));

    this.formatterProvider = new FormatterFactory(encoderProvider, userRepository);

    this.validatorProvider = new ValidatorFactory(sessionStore, userRepository, encoderProvider, uploadProvider);

    // Set last because the controller depends on nearly every provider above; until this line
    // runs, stateProvider, adapterProvider and databaseProvider cannot be resolved.
    DelegateFactory.<CommandQueueProcessor>setDelegate(this.contextProvider, DoubleCheck.provider(new ControllerFactory(appContext, modelProvider, serviceProvider, sessionProvider, databaseProvider, schedulerProvider, formatterProvider, validatorProvider, cacheProvider, loggerProvider, sessionStore)));
  }
}
