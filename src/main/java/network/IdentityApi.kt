/*
 * Fetches the visitor's identity for a session through a Retrofit service. The call goes through
 * executeLogged with this class's tag, and the result is null when that yields no response or the
 * response has no body.
 */
package network

import api.executeLogged
import app.renlera.sdk.init.model.Identity
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Asks the backend who the visitor is under a session. */
class IdentityApi @Inject constructor(val service: IdentityService, val logger: Logger) {
  interface IdentityService {
    /**
     * The session id fills the path segment; a null userId makes Retrofit leave out the user_id
     * query parameter.
     */
    @GET("sessions/{sessionId}/identity")
    fun getIdentity(@Path("sessionId") sessionId: String, @Query("user_id") userId: String?): Call<Identity>
  }

  fun getIdentity(sessionId: String, userId: String?): Identity? =
    service.getIdentity(sessionId, userId).executeLogged(logger, "IdentityApi")?.body()
}
