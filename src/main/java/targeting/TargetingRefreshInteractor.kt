package targeting

import javax.inject.Inject
import logging.Logger
import repositories.TargetingCheckRepository
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionCache
import session.SessionStore

/** Loads the channel's targeting and asks the backend which of its surveys the respondent may see. */
class TargetingRefreshInteractor @Inject constructor(
    val cacheRepository: SessionStore,
    val targetingRepository: TargetingRepository,
    val sessionCache: SessionCache,
    val dataStoreRepository: DataStoreRepository,
    val targetingCheckRepository: TargetingCheckRepository,
    val logger: Logger
) {
    /** Stores the channel's rules by survey id; keeps the old ones when the channel or the answer is missing. */
    fun refreshChannel() {
        val channelId = cacheRepository.getChannelId()
        // A blank channel id counts as missing, the same as null.
        if (channelId.isNullOrBlank()) {
            logger.log(TAG, "no channel id, targeting not loaded")
            return
        }
        val targeting = sessionCache.getTargeting(channelId)
        if (targeting == null) {
            logger.log(TAG, "no targeting for channel $channelId")
            return
        }
        // Replaces the whole map, so surveys missing from the answer are dropped.
        targetingRepository.targeting = targeting
    }

    /** Sends survey id -> rule ids; a result becomes the targeting check and stamps the last refresh. */
    fun refresh() {
        val channelId = cacheRepository.getChannelId()
        val respondentId = dataStoreRepository.respondentId
        if (channelId.isNullOrBlank() || respondentId.isNullOrBlank()) {
            logger.log(TAG, "no channel or respondent id, targeting check skipped")
            return
        }
        // Only rule ids are sent, for example {s1: [r1, r2]}; the rule targets stay on the device.
        val targetingMap = targetingRepository.targeting.mapValues { (_, rules) -> rules.map { it.id } }
        val check = targetingCheckRepository.checkTargeting(channelId, respondentId, targetingMap)
        if (check == null) {
            logger.log(TAG, "targeting check gave no result")
            return
        }
        targetingRepository.targetingCheck = check
        // Stamped only after a result, so a failed check keeps the old refresh time.
        dataStoreRepository.setLastRefresh()
    }

    private companion object {
        const val TAG = "Targeting"
    }
}
