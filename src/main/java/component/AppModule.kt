/*
 * Supplies the graph's app-level objects: bindings that return the injected implementation as its
 * interface, platform objects built from the context, and Retrofit services. The base url goes
 * into retrofit(), whose services the api factories wrap with a SessionManager as logger. The
 * WebSocket url and a separate plain OkHttpClient come from clientExtras() and clientSettings().
 * Only the three constructor values are kept, so each call builds a new object unless the graph
 * caches it.
 */
package component

import android.content.Context
import android.content.SharedPreferences
import api.AnswerProvider.AnswerService
import api.ConfigProvider.ConfigService
import api.MapperProvider.MapperService
import api.ResponseSessionApi.ResponseSessionService
import api.SessionApi.SessionService
import api.TargetingCheckApi.TargetingCheckService
import app.interceptor.QuotaExceededInterceptor
import datasource.IdentityRepository
import datasource.IdentityRepositoryImpl
import datasource.VisitorPropertyRepository
import datasource.VisitorPropertyRepositoryImpl
import device.DeviceConfigurationRepository
import encoding.EncoderProvider
import encoding.EncoderProviderImpl
import logging.Logger
import manager.SessionManager
import network.IdentityApi.IdentityService
import network.VisitorPropertyApi.VisitorPropertyService
import okhttp3.OkHttpClient
import repositories.TargetingCheckRepository
import repository.DeviceConfigurationRepositoryImpl
import repository.LiveResponseRepositoryImpl
import repository.ResponseSessionRepositoryImpl
import repository.TargetingCheckRepositoryImpl
import responses.LiveResponseRepository
import responses.ResponseSessionRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.DataStoreRepository
import session.DataStoreRepositoryImpl
import session.SessionCache
import session.SessionCacheImpl
import session.SessionStore
import session.SessionStoreImpl
import upload.ResultProvider
import upload.ResultProviderImpl
import upload.UploadProvider
import upload.UploadProviderImpl

/** App-level bindings; [baseUrl] (ending in "/") and [webSocketUrl] are settings. */
class AppModule(val context: Context, val baseUrl: String, val webSocketUrl: String) {
  fun sessionStore(impl: SessionStoreImpl): SessionStore = impl

  fun dataStoreRepository(impl: DataStoreRepositoryImpl): DataStoreRepository = impl

  /**
   * Uses the passed context, not the module's field; Android returns the same preferences object
   * for the same name within one process.
   */
  fun dataStore(context: Context): SharedPreferences =
    context.getSharedPreferences("renlera", Context.MODE_PRIVATE)

  /**
   * Builds a new SessionManager on every call.
   */
  fun sessionManager(): SessionManager = SessionManager()

  /**
   * Also a new SessionManager, handed out as a Logger; it is a different object from the one
   * sessionManager() returns.
   */
  fun logger(): Logger = SessionManager()

  fun liveResponseRepository(impl: LiveResponseRepositoryImpl): LiveResponseRepository = impl

  /** The WebSocket's client. */
  fun clientSettings(): OkHttpClient = OkHttpClient()

  /** The WebSocket's url. */
  fun clientExtras(): String = webSocketUrl

  fun deviceConfigurationRepository(
    impl: DeviceConfigurationRepositoryImpl,
  ): DeviceConfigurationRepository = impl

  /**
   * Retrofit rejects a base url whose path does not end in "/". Relative service paths resolve
   * under it: base path "/v1/" plus "channels/demo/events" gives "/v1/channels/demo/events". Each
   * call builds its own OkHttpClient with the QuotaExceededInterceptor, which the WebSocket client
   * never gets.
   */
  @Suppress("UNUSED_PARAMETER")
  fun retrofit(
    converterFactory: MoshiConverterFactory,
    dataStoreRepository: DataStoreRepository,
    interceptor: QuotaExceededInterceptor,
  ): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
    .addConverterFactory(converterFactory)
    .build()

  fun sessionCache(impl: SessionCacheImpl): SessionCache = impl

  fun uploadProvider(impl: UploadProviderImpl): UploadProvider = impl

  fun identityRepository(impl: IdentityRepositoryImpl): IdentityRepository = impl

  fun visitorPropertyRepository(
    impl: VisitorPropertyRepositoryImpl,
  ): VisitorPropertyRepository = impl

  fun resultProvider(impl: ResultProviderImpl): ResultProvider = impl

  fun responseSessionRepository(
    impl: ResponseSessionRepositoryImpl,
  ): ResponseSessionRepository = impl

  fun targetingCheckRepository(impl: TargetingCheckRepositoryImpl): TargetingCheckRepository = impl

  fun encoderProvider(impl: EncoderProviderImpl): EncoderProvider = impl

  /**
   * Each call makes a new proxy whose methods build the Calls the api classes run.
   */
  fun sessionService(retrofit: Retrofit): SessionService =
    retrofit.create(SessionService::class.java)

  fun identityService(retrofit: Retrofit): IdentityService =
    retrofit.create(IdentityService::class.java)

  fun visitorPropertyService(retrofit: Retrofit): VisitorPropertyService =
    retrofit.create(VisitorPropertyService::class.java)

  fun answerService(retrofit: Retrofit): AnswerService = retrofit.create(AnswerService::class.java)

  fun configService(retrofit: Retrofit): ConfigService = retrofit.create(ConfigService::class.java)

  fun responseSessionService(retrofit: Retrofit): ResponseSessionService =
    retrofit.create(ResponseSessionService::class.java)

  fun targetingCheckService(retrofit: Retrofit): TargetingCheckService =
    retrofit.create(TargetingCheckService::class.java)

  fun mapperService(retrofit: Retrofit): MapperService = retrofit.create(MapperService::class.java)
}
