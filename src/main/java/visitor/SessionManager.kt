/*
 * Keeps the visitor's identity and properties in step with the cached session. fetchIdentity asks
 * the identity repository for an identity using the current session's id and saves any returned id
 * as the device ID. onIdentityChanged builds on it and then drives a kill switch interactor, taken
 * from its provider on each use. updateVisitorProperties clears pending properties only after the
 * repository reports a successful update.
 */
package visitor

import app.renlera.sdk.init.model.Identity
import datasource.IdentityRepository
import datasource.VisitorPropertyRepository
import javax.inject.Inject
import javax.inject.Provider
import app.killswitch.KillSwitchInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import repository.StringUtils
import session.DataStoreRepository
import session.SessionStore

class SessionManager @Inject constructor(
    val identityRepository: IdentityRepository,
    val cacheRepository: SessionStore,
    val dataStoreRepository: DataStoreRepository,
    val visitorPropertyRepository: VisitorPropertyRepository,
    val killSwitchInteractorProvider: Provider<KillSwitchInteractor>
) {

    fun onIdentityChanged(userId: String?) {
        val identity = fetchIdentity(userId)
        if (identity?.id != null) {
            dataStoreRepository.setDeviceId(identity.id)
            // With no cached session state, the method stops here, after the device ID is already
            // saved.
            val session = cacheRepository.getCurrentState() ?: return
            if (session.isActive) {
                killSwitchInteractorProvider.get().refreshExpiryFlag(session.expiry)
            }
            // A pending upload selects the background path; otherwise the foreground path runs,
            // each with a new main-thread scope.
            if (cacheRepository.hasPendingUpload()) {
                killSwitchInteractorProvider.get().onBackground(CoroutineScope(Dispatchers.Main))
            } else {
                killSwitchInteractorProvider.get().onForeground(CoroutineScope(Dispatchers.Main))
            }
        }
    }

    fun updateVisitorProperties(visitorProperties: HashMap<String, Any>) {
        val projectId = cacheRepository.getChannelId()
        val visitorId = dataStoreRepository.getDeviceId()
        // Both the channel id and the device ID must be non-empty. Otherwise the update is
        // skipped and pending properties stay.
        if (projectId != null && projectId.isNotEmpty() && !StringUtils.isNullOrEmpty(visitorId)) {
            if (visitorPropertyRepository.update(projectId, visitorId, visitorProperties)) {
                dataStoreRepository.clearPendingProperties()
            }
        }
    }

    fun fetchIdentity(userId: String?): Identity? {
        var identity: Identity? = null
        val session = cacheRepository.getCurrentState()
        if (session != null) {
            // A session whose sessionId is null throws at the !! operator.
            identity = identityRepository.getIdentity(session.sessionId!!, userId)
            if (identity?.id != null) dataStoreRepository.setDeviceId(identity.id)
        }
        return identity
    }
}
