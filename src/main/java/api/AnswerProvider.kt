/*
 * Wraps the Retrofit AnswerService so callers get a Boolean. The call runs synchronously through
 * executeLogged, which yields null after logging a non-2xx answer, an IO failure or unreadable
 * JSON.
 */
package api

import encoding.TrackedEvent
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Posts tracked events to a channel; true when the backend accepts them. */
class AnswerProvider @Inject constructor(val service: AnswerService, val logger: Logger) {
  @JvmSuppressWildcards
  interface AnswerService {
    @POST("channels/{channelId}/events")
    fun sendEvents(@Path("channelId") channelId: String, @Body events: List<TrackedEvent>): Call<Unit>
  }

  /**
   * Blocks the calling thread until the backend answers; an empty list still makes the request.
   */
  fun sendEvents(channelId: String, events: List<TrackedEvent>): Boolean =
    service.sendEvents(channelId, events).executeLogged(logger, "AnswerProvider") != null
}
