/*
 * Passes identity lookups straight to the API: the optional user id goes through unchanged, and
 * whatever the API yields is returned, including null.
 */
package datasource

import app.renlera.sdk.init.model.Identity
import javax.inject.Inject
import network.IdentityApi

/** [IdentityRepository] through [IdentityApi]. */
class IdentityRepositoryImpl @Inject constructor(
    private val api: IdentityApi
) : IdentityRepository {
    override fun getIdentity(sessionId: String, userId: String?): Identity? =
        api.getIdentity(sessionId, userId)
}
