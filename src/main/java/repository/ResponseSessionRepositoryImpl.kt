/*
 * Builds a session request for a survey and returns the API's answer. The request combines the
 * channel id from SessionStore, the respondent token and device id from DataStoreRepository,
 * device details from DeviceConfigurationRepository, and the last response id held by
 * TargetingRepository. Each result is logged as JSON through Moshi before it is returned.
 */
package repository

import api.ResponseSessionApi
import app.renlera.sdk.repository.datasource.JsonResponseSessionDevice
import app.renlera.sdk.repository.datasource.JsonResponseSessionNavigation
import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import callbacks.ResponseSession
import com.squareup.moshi.Moshi
import device.DeviceConfigurationRepository
import javax.inject.Inject
import logging.Logger
import repositories.TargetingRepository
import responses.ResponseSessionRepository
import sdk.SdkInfo
import session.DataStoreRepository
import session.SessionStore

class ResponseSessionRepositoryImpl @Inject constructor(
    private val responseSessionApi: ResponseSessionApi,
    private val cacheRepository: SessionStore,
    private val logger: Logger,
    private val moshi: Moshi,
    private val deviceConfigurationRepository: DeviceConfigurationRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val targetCacheRepository: TargetingRepository
) : ResponseSessionRepository {

    /**
     * Returns null without any network call when the channel id is blank, or
     * when the respondent token has expired. Otherwise it returns whatever the API yields.
     */
    override fun fetchSession(surveyId: String): ResponseSession? {
        val channelId = cacheRepository.getChannelId()
        val respondentToken = dataStoreRepository.respondentId
        if (channelId.isNullOrBlank())
            return null
        if(TokenChecker.isExpired(respondentToken))
            return null
        val response = responseSessionApi.getSession(
            channelId = channelId,
            request = JsonResponseSessionRequest(
                storyId = surveyId,
                respondentToken = respondentToken,
                strict = false,
                tracking = false,
                device = JsonResponseSessionDevice(
                    platform = SdkInfo.platform,
                    type = if(deviceConfigurationRepository.isTablet) "tablet" else "mobile",
                    model = deviceConfigurationRepository.getModel(),
                    version = deviceConfigurationRepository.getOsVersion(),
                    id = dataStoreRepository.getDeviceId(),
                    appVersion = "1.1.0",
                    local = deviceConfigurationRepository.getLocale(),
                    timezone = deviceConfigurationRepository.getTimezone()
                ),
                navigation = JsonResponseSessionNavigation(targetCacheRepository.lastResponseId ?: "")
            )
        )
        // The result is serialized only for logging, and the same object is returned.
        logger.log("SessionRepositoryImpl : ${moshi.adapter(ResponseSession::class.java).toJson(response)}")
        return response
    }
}
