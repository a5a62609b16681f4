package session

import state.SessionState
import targeting.TargetingRule

/** Sessions and targeting of a channel. */
interface SessionCache {
    fun createSession(channelId: String): SessionState?
    fun getTargeting(channelId: String): Map<String, List<TargetingRule>>?
}
