/*
 * Opens a response session by posting a JsonResponseSessionRequest for one survey, blocking until
 * the answer arrives.
 */
package api

import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import callbacks.ResponseSession
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Opens a response session for a survey on the backend. */
class ResponseSessionApi @Inject constructor(val service: ResponseSessionService, val logger: Logger) {
  interface ResponseSessionService {
    @POST("channels/{channelId}/responses")
    fun getSession(@Path("channelId") channelId: String, @Body request: JsonResponseSessionRequest): Call<ResponseSession>
  }

  /**
   * Yields the parsed ResponseSession, or null when executeLogged logged a refusal, an IO failure
   * or unreadable JSON, or when a 2xx answer has no body.
   */
  fun getSession(channelId: String, request: JsonResponseSessionRequest): ResponseSession? =
    service.getSession(channelId, request).executeLogged(logger, "ResponseSessionApi")?.body()
}
