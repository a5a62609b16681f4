/*
 * Wraps two blocking channel calls behind nullable results. Both run through executeLogged under
 * the "SessionApi" tag, so failures are logged there and callers only see null.
 */
package api

import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import state.SessionState
import targeting.TargetingRule

/** Opens sessions on a channel and loads its targeting (survey id to rules). */
class SessionApi @Inject constructor(val service: SessionService, val logger: Logger) {
  interface SessionService {
    @POST("channels/{channelId}/sessions")
    fun createSession(@Path("channelId") channelId: String): Call<SessionState>

    @GET("channels/{channelId}/targeting")
    fun targeting(@Path("channelId") channelId: String): Call<Map<String, List<TargetingRule>>>
  }

  /**
   * Null covers a refusal, a network error and unreadable JSON alike; callers cannot tell them
   * apart.
   */
  fun createSession(channelId: String): SessionState? =
    service.createSession(channelId).executeLogged(logger, "SessionApi")?.body()

  /**
   * The map's keys are survey ids, each with its list of rules; an empty map is a valid answer,
   * distinct from null.
   */
  fun targeting(channelId: String): Map<String, List<TargetingRule>>? =
    service.targeting(channelId).executeLogged(logger, "SessionApi")?.body()
}
