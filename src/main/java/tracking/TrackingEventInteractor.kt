package tracking

import encoding.EncoderProvider
import javax.inject.Inject
import session.DataStoreRepository

/** Stores an event tracked by the host app until it is sent. */
class TrackingEventInteractor @Inject constructor(
    val encoderProvider: EncoderProvider,
    val dataStoreRepository: DataStoreRepository
) {
    /**
     * Only stores the event; TrackingEventSendingInteractor sends it later. Null properties are
     * passed on as null.
     */
    fun trackEvent(name: String, type: String, properties: HashMap<String, Any>?) {
        encoderProvider.save(name, type, properties)
    }
}
