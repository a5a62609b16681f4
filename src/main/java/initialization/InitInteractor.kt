/*
 * run records the channel id and any session from the session cache in the session store, logging
 * each outcome, then refreshes the kill switch.
 */
package initialization

import app.killswitch.KillSwitchInteractor
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import repositories.TargetingRepository
import session.DataStoreRepository
import session.SessionCache
import session.SessionStore
import upload.ResultProvider
import upload.UploadProvider
import visitor.SessionManager

/** Starts the SDK on a channel: stores the channel id, opens a session, refreshes the kill switch. */
class InitInteractor @Inject constructor(
    val cacheRepository: SessionStore,
    val targetingRepository: TargetingRepository,
    val sessionCache: SessionCache,
    val logger: Logger,
    val uploadProvider: UploadProvider,
    val dataStoreRepository: DataStoreRepository,
    val sessionManager: SessionManager,
    val resultProvider: ResultProvider,
    val killSwitchInteractorProvider: Provider<KillSwitchInteractor>
) {
    fun run(config: String) {
        logger.log(TAG, "init on channel $config")
        // The channel id is stored before a session is requested, so it is set even when no
        // session opens.
        cacheRepository.setChannelId(config)
        val session = sessionCache.createSession(config)
        // A null session leaves the current state in the store untouched; only the log records the
        // miss.
        if (session != null) {
            cacheRepository.setCurrentState(session)
            logger.log(TAG, "session ${session.sessionId} opened, active ${session.isActive}")
        } else {
            logger.log(TAG, "no session opened")
        }
        // Runs whether or not a session opened. The interactor is obtained through its Provider
        // only when run reaches this line, not when InitInteractor is constructed.
        killSwitchInteractorProvider.get().refreshExpiryFlag(null)
    }

    private companion object {
        const val TAG = "InitInteractor"
    }
}
