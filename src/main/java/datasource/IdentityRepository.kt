package datasource

import app.renlera.sdk.init.model.Identity

/** Source of the visitor's identity. */
interface IdentityRepository {
    /**
     * userId may be null, and so may the returned Identity.
     */
    fun getIdentity(sessionId: String, userId: String?): Identity?
}
