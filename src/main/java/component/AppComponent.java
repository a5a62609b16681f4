/*
 * Builds the SDK's object graph in one pass. initialize creates a provider for each dependency and
 * wires each factory to providers that were assigned before it, then exposes them as public
 * fields. Providers wrapped in DoubleCheck yield one cached instance per component, while the rest
 * defer to their factory on each get(). Two DelegateFactory placeholders, one for the presenter
 * and one for the command-queue processor, let providers inside a dependency cycle be wired before
 * the object that closes the cycle. inject then fills an InjectionTarget from these providers.
 */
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
   * Holds the single cached CommandQueue per component; only the controller factory that builds
   * the processor receives it.
   */
  public Provider<CommandQueue> commandQueue;

  /**
   * The shared session store is DoubleCheck-cached, so every consumer below sees the same instance
   * and the same state.
   */
  public Provider<SessionStore> sessionStore;

  public Provider<TargetingRepository> repositoryProvider;

  public Provider<Moshi> moshi;

  public Provider<MoshiConverterFactory> moshiConverterFactory;

  public Provider<Context> context;

  public Provider<Clock> clock;

  /**
   * Holds the cached DataStoreRepository. It is passed to the kill switch, Retrofit, the session,
   * id, init, survey, targeting and tracking factories.
   */
  public Provider<DataStoreRepository> userRepository;

  public Provider<ScheduledExecutorService> executor;

  /**
   * Starts as a DelegateFactory placeholder and gets its delegate only on the final line of
   * initialize; calling get() on it before then fails.
   */
  public Provider<CommandQueueProcessor> commandQueueProcessor;

  public Provider<StateStore> stateStore;

  /**
   * Supplies manager.SessionManager, which is separate from the Logger in logger. It goes to the
   * HTTP client, the quota interceptor, the API factories, the survey manager, the targeting-check
   * interactor and the controller.
   */
  public Provider<SessionManager> loggerProvider;

  public Provider<LiveResponseRepository> liveResponseRepository;

  public Provider<ConfigCache> configCache;

  public Provider<DeviceConfigurationRepository> deviceConfigurationRepository;

  /**
   * Placeholder for the LifecycleCallback. Its delegate is set right after viewProvider is built,
   * which closes the loop presenter, view, service, client, presenter.
   */
  public Provider<LifecycleCallback> presenterProvider;

  public Provider<ClientProvider> eventProvider;

  /**
   * Feeds only PresenterFactory.
   */
  public Provider<View> viewProvider;

  public Provider<KillSwitchInteractor> killSwitchInteractor;

  public Provider<QuotaExceededInterceptor> quotaExceededInterceptor;

  public Provider<Retrofit> retrofit;

  public Provider<SessionCache> sessionCache;

  public Provider<Logger> logger;

  public Provider<AnswerProvider> answerProvider;

  public Provider<UploadProvider> uploadProvider;

  public Provider<IdentityRepository> identityRepository;

  public Provider<VisitorPropertyRepository> visitorPropertyRepository;

  /**
   * Holds visitor.SessionManager, a different type from the manager.SessionManager in
   * loggerProvider; the controller receives both.
   */
  public Provider<visitor.SessionManager> sessionProvider;

  public Provider<ConfigProvider> configProvider;

  public Provider<IdProvider> idProvider;

  public Provider<ResultProvider> resultProvider;

  public Provider<InitInteractor> initInteractor;

  public Provider<SurveyManager> surveyManager;

  public Provider<CommandHandler> commandHandler;

  /**
   * These four rule providers feed only targetingCheckRulesInteractor.
   */
  public Provider<LocalDateTimeRule> localDateTimeRule;

  public Provider<DeviceManufacturerRule> deviceManufacturerRule;

  public Provider<DeviceModelRule> deviceModelRule;

  public Provider<ZonedDateTimeRule> zonedDateTimeRule;

  public Provider<TargetingCheckRulesInteractor> targetingCheckRulesInteractor;

  public Provider<TargetingCheckRepository> targetingCheckRepository;

  public Provider<TargetingRefreshInteractor> targetingRefreshInteractor;

  public Provider<MapperProvider> mapperProvider;

  public Provider<RenleraDatabase> database;

  public Provider<DaoProvider> daoProvider;

  public Provider<JsonReaderProvider> jsonReaderProvider;

  /**
   * Two JSON adapters are built from the same Moshi provider, one typed as HashMap and one as Map;
   * only the encoder factory consumes them.
   */
  public Provider<JsonAdapter<HashMap<String, Object>>> hashMapAdapter;

  public Provider<JsonAdapter<Map<String, Object>>> mapAdapter;

  public Provider<EncoderProvider> encoderProvider;

  public Provider<TrackingEventInteractor> trackingEventInteractor;

  public Provider<TrackingEventSendingInteractor> trackingEventSendingInteractor;

  /**
   * Takes the four modules and wires everything immediately; no module is kept as a field, only
   * the factories built from them.
   */
  public AppComponent(AppModule appModule, NetworkModule networkModule, ConfigModule configModule,
      StorageModule storageModule) {

    // DoubleCheck-wrapped objects are not built here; each one is created on its first get().
    initialize(appModule, networkModule, configModule, storageModule);
  }

  /**
   * Builds a new ViewProvider and Service for each injection instead of reusing viewProvider,
   * while configCache comes from the shared singleton.
   */
  public void inject(InjectionTarget target) {
    // liveResponseRepository and sessionStore are cached, so each injected Service shares them.
    // eventProvider goes in unresolved, the same way ServiceFactory passes it.
    target.viewProvider = new ViewProvider(new Service(liveResponseRepository.get(), sessionStore.get(), eventProvider));
    target.configCache = configCache.get();
  }

  /**
   * Order matters here. Each factory keeps the provider objects it is given at construction, so a
   * field must be assigned before any line that passes it, or the factory captures null. The two
   * DelegateFactory placeholders are the only forward references.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppModule appModule, final NetworkModule networkModule,
      final ConfigModule configModule, final StorageModule storageModule) {

    // DoubleCheck turns the shared static factory into one cached CommandQueue per component.
    this.commandQueue = DoubleCheck.provider(AppContextFactory.InstanceHolder.INSTANCE);

    this.sessionStore = DoubleCheck.provider(new ProvideSessionStoreFactory(appModule, SessionStoreImplFactory.InstanceHolder.INSTANCE));

    // TargetingRepository is cached once. The state store, presenter, init, survey repository,
    // targeting-check and refresh factories all read the same instance.
    this.repositoryProvider = DoubleCheck.provider(new ProvideTargetingRepositoryFactory(configModule));

    // Moshi is not cached here; the converter factory, the adapters and the repositories each call
    // ProvideMoshiFactory when they are resolved.
    this.moshi = new ProvideMoshiFactory(networkModule);

    this.moshiConverterFactory = new ProvideConverterFactoryFactory(networkModule, moshi);

    // Context feeds the data store, device configuration, client provider, upload provider and
    // database.
    this.context = new ProvideContextFactory(appModule);

    // This clock reaches the data store, the live response repository, the kill switch and the two
    // date-time rules; the presenter gets a different clock source.
    this.clock = new ProvideClockFactory(configModule);

    // The data store comes from the module and context, and the repository implementation also
    // gets clock and moshi. The outer DoubleCheck caches the module's result once.
    this.userRepository = DoubleCheck.provider(new ProvideDataStoreRepositoryFactory(appModule, new DataStoreRepositoryImplFactory(new ProvideDataStoreFactory(appModule, context), clock, moshi)));

    // The executor is uncached here and is used only by the state store.
    this.executor = new ProvideExecutorFactory(configModule);

    // Resolved later once the controller graph has been built.
    this.commandQueueProcessor = new DelegateFactory<>();

    // Each of the two AdapterFactory instances produces a new CommandHandler per get, and both sit
    // over the processor placeholder. StateStore must therefore not be resolved until the last
    // line of initialize has set the delegate.
    this.stateStore = DoubleCheck.provider(new StateStoreFactory(executor, new AdapterFactory(commandQueueProcessor), new AdapterFactory(commandQueueProcessor), repositoryProvider));

    this.loggerProvider = new ProvideSessionManagerFactory(appModule);

    // Three DoubleCheck layers apply here: the HTTP client is built once from client settings,
    // Moshi, loggerProvider and client extras; the implementation is built once; and the module's
    // wrapped result is cached once.
    this.liveResponseRepository = DoubleCheck.provider(new ProvideLiveResponseRepositoryFactory(appModule, DoubleCheck.provider(new LiveResponseRepositoryImplFactory(DoubleCheck.provider(new HttpClientFactory(new ProvideClientSettingsFactory(appModule), moshi, loggerProvider, new ProvideClientExtrasFactory(appModule))), new ProvideSurveyAdapterFactory(networkModule, moshi), new ProvideEventAdapterFactory(networkModule, moshi), sessionStore, IdGeneratorFactory.InstanceHolder.INSTANCE, clock))));

    // ModuleProviderFactory makes a new ConfigCacheImpl per get, but DoubleCheck keeps the first
    // one, so inject and the client provider share it.
    this.configCache = DoubleCheck.provider(new ModuleProviderFactory(appModule));

    // Device configuration is uncached here. It is read by the client provider, upload, result,
    // the survey repository and the two device rules.
    this.deviceConfigurationRepository = new DeviceConfigurationFactory(appModule, new DeviceConfigurationRepositoryImplFactory(context));

    // Resolved below once the view graph has been built.
    this.presenterProvider = new DelegateFactory<>();

    // The client provider receives the presenter placeholder before its delegate exists; this
    // works only because nothing calls get() on it during wiring.
    this.eventProvider = new ClientProviderImpl(context, configCache, deviceConfigurationRepository, presenterProvider);

    // ServiceFactory and ViewFactory pass providers on unresolved, so these factories do not force
    // the client or the presenter to exist when a View is built.
    this.viewProvider = new ViewFactory(new ViewProviderFactory(new ServiceFactory(liveResponseRepository, sessionStore, eventProvider)), sessionStore);

    // The presenter is cached and closes the loop presenter, view, service, client, presenter. Its
    // clock is ClockProvider's static instance, not the module clock above.
    DelegateFactory.<LifecycleCallback>setDelegate(this.presenterProvider, DoubleCheck.provider(new PresenterFactory(sessionStore, stateStore, repositoryProvider, ClockProvider.InstanceHolder.INSTANCE, viewProvider)));

    // This is assigned only after the presenter delegate is set. The quota interceptor, session
    // factory and init factory capture this field, so they must come after it.
    this.killSwitchInteractor = new KillSwitchInteractorImpl(presenterProvider, sessionStore, userRepository, clock);

    // The interceptor gets the kill switch and is then passed into Retrofit, so Retrofit is built
    // with the kill switch behind its interceptor.
    this.quotaExceededInterceptor = new QuotaExceededInterceptorFactory(killSwitchInteractor, loggerProvider);

    // Cached once; the API services below are all created from this same Retrofit.
    this.retrofit = DoubleCheck.provider(new ProvideRetrofitFactory(appModule, moshiConverterFactory, userRepository, quotaExceededInterceptor));

    this.sessionCache = new ProvideSessionCacheFactory(appModule, new SessionCacheImplFactory(new SessionApiFactory(new ProvideSessionServiceFactory(appModule, retrofit), loggerProvider)));

    // This Logger comes from the module and is separate from loggerProvider. It goes to init, the
    // survey repository, targeting refresh and the controller.
    this.logger = new ProvideLoggerFactory(appModule);

    this.answerProvider = new AnswerFactory(new ProvideAnswerServiceFactory(appModule, retrofit), loggerProvider);

    // Both init and tracking-event sending need the upload provider.
    this.uploadProvider = new ProvideUploadProviderFactory(appModule, new UploadProviderImplFactory(context, answerProvider, sessionStore, deviceConfigurationRepository));

    this.identityRepository = new ProvideDispatcherProviderFactory(appModule, new DispatcherProviderImplFactory(new DispatcherApiFactory(new IdentityServiceFactory(appModule, retrofit), loggerProvider)));

    this.visitorPropertyRepository = new ProvideQueueProviderFactory(appModule, new QueueProviderImplFactory(new QueueApiFactory(new ProvideQueueServiceFactory(appModule, retrofit), loggerProvider)));

    // Depends on killSwitchInteractor, which in turn depends on the presenter; assigning it earlier
    // would capture a null provider.
    this.sessionProvider = new SessionFactory(identityRepository, sessionStore, userRepository, visitorPropertyRepository, killSwitchInteractor);

    this.configProvider = new ConfigFactory(new ProvideConfigServiceFactory(appModule, retrofit), loggerProvider);

    this.idProvider = new IdFactory(sessionStore, userRepository);

    // Unlike the other API users, this factory takes Retrofit itself, together with the config and
    // id providers.
    this.resultProvider = new ProvideResultProviderFactory(appModule, new ResultProviderImplFactory(configProvider, idProvider, retrofit, deviceConfigurationRepository));

    // Init needs nearly every earlier provider, including killSwitchInteractor and
    // sessionProvider, so it must come after both.
    this.initInteractor = new ModelFactory(sessionStore, repositoryProvider, sessionCache, logger, uploadProvider, userRepository, sessionProvider, resultProvider, killSwitchInteractor);

    // Only the outer SurveyManager is cached. The response-session repository built inline is
    // resolved only when the manager is first built.
    this.surveyManager = DoubleCheck.provider(new ManagerFactory(new ProvideResponseSessionRepositoryFactory(appModule, new ResponseSessionRepositoryImplFactory(new SurveyApiFactory(new ProvideSurveyServiceFactory(appModule, retrofit), loggerProvider), sessionStore, logger, moshi, deviceConfigurationRepository, userRepository, repositoryProvider)), liveResponseRepository, sessionStore, eventProvider, SchedulerFactory.InstanceHolder.INSTANCE, userRepository, loggerProvider));

    // A third, separate AdapterFactory over the placeholder; each get wraps the cached processor
    // in a new CommandHandler.
    this.commandHandler = new AdapterFactory(commandQueueProcessor);

    this.localDateTimeRule = new LocalDateTimeRuleFactory(clock);

    this.deviceManufacturerRule = new DeviceManufacturerRuleFactory(deviceConfigurationRepository);

    this.deviceModelRule = new DeviceModelRuleFactory(deviceConfigurationRepository);

    this.zonedDateTimeRule = new ZonedDateTimeRuleFactory(clock);

    // Through commandHandler, this interactor leads back to the processor that also depends on it.
    // That is why the processor stays a placeholder until the end.
    this.targetingCheckRulesInteractor = new SurveyRepositoryFactory(repositoryProvider, sessionStore, commandHandler, AppVersionRuleFactory.InstanceHolder.INSTANCE, CountryRuleFactory.InstanceHolder.INSTANCE, LanguageRuleFactory.InstanceHolder.INSTANCE, localDateTimeRule, deviceManufacturerRule, deviceModelRule, zonedDateTimeRule, userRepository, loggerProvider);

    this.targetingCheckRepository = new ProvideTargetingCheckRepositoryFactory(appModule, new TargetingCheckRepositoryImplFactory(new TargetingApiFactory(new ProvideTargetingServiceFactory(appModule, retrofit), loggerProvider)));

    // Takes targetingCheckRepository, so it must come after that line.
    this.targetingRefreshInteractor = new AnswerRepositoryFactory(sessionStore, repositoryProvider, sessionCache, userRepository, targetingCheckRepository, logger);

    this.mapperProvider = new MapperFactory(new ProvideMapperServiceFactory(appModule, retrofit), loggerProvider);

    // Not cached here, so daoProvider and jsonReaderProvider each call ProvideDatabaseFactory;
    // whether they share one database depends on that factory.
    this.database = new ProvideDatabaseFactory(storageModule, context);

    this.daoProvider = new ProvideDaoProviderFactory(storageModule, database);

    this.jsonReaderProvider = new ProvideJsonReaderProviderFactory(storageModule, database);

    this.hashMapAdapter = new ProvideHashMapAdapterFactory(networkModule, moshi);

    this.mapAdapter = new ProvideMapAdapterFactory(networkModule, moshi);

    // The encoder takes the mapper, DAO, JSON reader, id generator and both map adapters, so those
    // must be assigned first. It then feeds both tracking interactors.
    this.encoderProvider = new ProvideEncoderProviderFactory(appModule, new EncoderProviderImplFactory(mapperProvider, daoProvider, jsonReaderProvider, IdGeneratorFactory.InstanceHolder.INSTANCE, hashMapAdapter, mapAdapter));

    this.trackingEventInteractor = new FormatterFactory(encoderProvider, userRepository);

    this.trackingEventSendingInteractor = new ValidatorFactory(sessionStore, userRepository, encoderProvider, uploadProvider);

    // Set last because the controller depends on nearly every provider above; until this line
    // runs, stateStore, commandHandler and targetingCheckRulesInteractor cannot be resolved.
    DelegateFactory.<CommandQueueProcessor>setDelegate(this.commandQueueProcessor, DoubleCheck.provider(new ControllerFactory(commandQueue, initInteractor, surveyManager, sessionProvider, targetingCheckRulesInteractor, targetingRefreshInteractor, trackingEventInteractor, trackingEventSendingInteractor, logger, loggerProvider, sessionStore)));
  }
}
