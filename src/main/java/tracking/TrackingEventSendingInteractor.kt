package tracking

import encoding.EncoderProvider
import javax.inject.Inject
import session.DataStoreRepository
import session.SessionStore
import upload.UploadProvider

/** Sends the stored events and deletes them once the backend accepted them. */
class TrackingEventSendingInteractor @Inject constructor(
    val cacheRepository: SessionStore,
    val dataStoreRepository: DataStoreRepository,
    val encoderProvider: EncoderProvider,
    val uploadProvider: UploadProvider
) {
    fun send() {
        val events = encoderProvider.list()
        // An empty store makes no request at all.
        if (events.isEmpty()) return
        // Deletes only the listed events, and only once the backend accepts them. Refused events
        // stay stored for the next send.
        if (uploadProvider.upload(events)) encoderProvider.delete(events)
    }
}
