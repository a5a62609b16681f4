/*
 * Asks the backend which surveys a respondent may see, posting the targeting map as the body and
 * blocking until the answer arrives.
 */
package api

import checks.TargetingCheck
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends survey id -> rule ids to the backend and returns the surveys it allows. */
class TargetingCheckApi @Inject constructor(val service: TargetingCheckService, val logger: Logger) {
  @JvmSuppressWildcards
  interface TargetingCheckService {
    @POST("channels/{channelId}/respondents/{respondentId}/targeting-check")
    fun check(
      @Path("channelId") channelId: String,
      @Path("respondentId") respondentId: String,
      @Body targetingMap: Map<String, List<String>>,
    ): Call<TargetingCheck>
  }

  /**
   * The body maps each survey id to its rule ids, e.g. {"welcome": ["r1"]}. The result is null on
   * any failure executeLogged logs, or when a 2xx answer has no body.
   */
  fun check(channelId: String, respondentId: String, targetingMap: Map<String, List<String>>): TargetingCheck? =
    service.check(channelId, respondentId, targetingMap).executeLogged(logger, "TargetingCheckApi")?.body()
}
