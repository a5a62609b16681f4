/*
 * Sends a visitor's property map as the JSON body of an HTTP PUT through a Retrofit service. The
 * call runs through executeLogged, which logs it under this class's tag.
 */
package network

import api.executeLogged
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** Sends visitor properties to the backend; true when it accepts them. */
class VisitorPropertyApi @Inject constructor(val service: VisitorPropertyService, val logger: Logger) {
  interface VisitorPropertyService {
    @PUT("channels/{projectId}/visitors/{visitorId}/properties")
    fun update(
      @Path("projectId") projectId: String,
      @Path("visitorId") visitorId: String?,
      @Body properties: HashMap<String, Any>,
    ): Call<Unit>
  }

  /**
   * Returns true exactly when executeLogged returns non-null. How HTTP error codes map to that is
   * decided inside executeLogged, and the Unit body is never read.
   */
  fun update(projectId: String, visitorId: String?, properties: HashMap<String, Any>): Boolean =
    service.update(projectId, visitorId, properties).executeLogged(logger, "VisitorPropertyApi") != null
}
