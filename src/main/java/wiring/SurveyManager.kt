/*
 * Starts a survey by fetching its response session, storing it as the pending session, and passing
 * its response and live ids to the live response repository with a client from the provider. A
 * missing session or id is logged and ends the call.
 */
package wiring

import client.ClientProvider
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import responses.LiveResponseRepository
import responses.ResponseSessionRepository
import scheduling.Scheduler
import session.DataStoreRepository
import session.SessionStore

/** Starts a survey: fetches its response session and runs it live. */
class SurveyManager @Inject constructor(
    private val responseSessionRepository: ResponseSessionRepository,
    private val liveResponseRepository: LiveResponseRepository,
    private val cacheRepository: SessionStore,
    private val clientProvider: Provider<ClientProvider>,
    private val scheduler: Scheduler,
    private val dataStoreRepository: DataStoreRepository,
    private val logger: Logger
) {
    fun startSurvey(survey: String) {
        val session = responseSessionRepository.fetchSession(survey)
        if (session == null) {
            logger.log("SurveyManager", "no response session for survey $survey")
            return
        }
        // Stored before the id check, so a session that lacks an id still replaces the pending
        // one.
        cacheRepository.setPendingEvent(session)
        // Blank ids count as missing, the same as null.
        val responseId = session.responseId?.takeIf { it.isNotBlank() }
        val liveId = session.liveId?.takeIf { it.isNotBlank() }
        if (responseId == null || liveId == null) {
            logger.log("SurveyManager", "response session of survey $survey has no response id or live id")
            return
        }
        liveResponseRepository.startResponse(responseId, liveId, clientProvider.get())
    }
}
