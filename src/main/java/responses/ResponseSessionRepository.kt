package responses

import callbacks.ResponseSession

/** Opens the response session of a survey. */
interface ResponseSessionRepository {
    /**
     * Null when no session could be opened for the survey.
     */
    fun fetchSession(surveyId: String): ResponseSession?
}
