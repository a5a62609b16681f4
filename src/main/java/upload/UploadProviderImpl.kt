/*
 * Uploads tracked events for the channel id held in the session store, handing the network call to
 * the answer provider.
 */
package upload

import android.content.Context
import api.AnswerProvider
import device.DeviceConfigurationRepository
import encoding.TrackedEvent
import javax.inject.Inject
import session.SessionStore

/** Uploads tracked events to the current channel. */
class UploadProviderImpl @Inject constructor(
    val context: Context,
    val answerProvider: AnswerProvider,
    val sessionStore: SessionStore,
    val deviceConfigurationRepository: DeviceConfigurationRepository
) : UploadProvider {

    /** False without a channel id. */
    override fun upload(events: List<TrackedEvent>): Boolean {
        val channelId = sessionStore.getChannelId()
        // Null, empty and blank ids all return false before any network call, so the sending
        // interactor keeps the events.
        if (channelId.isNullOrBlank()) return false
        return answerProvider.sendEvents(channelId, events)
    }
}
