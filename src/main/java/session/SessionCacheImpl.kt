/*
 * Delegates session creation and targeting lookup for a channel straight to SessionApi. Its
 * results, including null, reach the caller unchanged.
 */
package session

import api.SessionApi
import javax.inject.Inject
import state.SessionState
import targeting.TargetingRule

/** [SessionCache] through [SessionApi]. */
class SessionCacheImpl @Inject constructor(
    private val api: SessionApi
) : SessionCache {
    override fun createSession(channelId: String): SessionState? = api.createSession(channelId)

    override fun getTargeting(channelId: String): Map<String, List<TargetingRule>>? =
        api.targeting(channelId)
}
