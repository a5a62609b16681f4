/*
 * Passes the channel id, respondent id and targeting map straight to TargetingCheckApi.check and
 * returns its result unchanged, which may be null.
 */
package repository

import api.TargetingCheckApi
import checks.TargetingCheck
import javax.inject.Inject
import repositories.TargetingCheckRepository

class TargetingCheckRepositoryImpl @Inject constructor(
    private val targetingCheckApi: TargetingCheckApi
) : TargetingCheckRepository {

    override fun checkTargeting(
        channelId: String,
        respondentId: String,
        targetingMap: Map<String, List<String>>
    ): TargetingCheck? {
        return targetingCheckApi.check(
            channelId = channelId,
            respondentId = respondentId,
            targetingMap = targetingMap
        )
    }
}
