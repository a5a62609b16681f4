package repositories

import checks.TargetingCheck

/** Asks the backend which surveys a respondent may see. */
interface TargetingCheckRepository {
    /**
     * targetingMap maps survey ids to rule ids. Null means no result.
     */
    fun checkTargeting(
        channelId: String,
        respondentId: String,
        targetingMap: Map<String, List<String>>
    ): TargetingCheck?
}
