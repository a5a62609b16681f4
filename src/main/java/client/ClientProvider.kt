/*
 * Maps SessionCallback calls onto the shared LifecycleCallback. Start and stop set the session
 * store's active flag, while resume and pause set isForeground. Survey events are enqueued in the
 * session store in the order they arrive.
 */
package client

import android.content.Context
import cache.ConfigCache
import callbacks.QueuedEvent
import callbacks.SessionCallback
import device.DeviceConfigurationRepository
import javax.inject.Inject
import presenters.LifecycleCallback

/** The SDK's SessionCallback: queues survey events in the session store and tracks the live state. */
class ClientProvider @Inject constructor(
    private val context: Context,
    private val configCache: ConfigCache,
    private val deviceConfigurationRepository: DeviceConfigurationRepository,
    private val lifecycleCallback: LifecycleCallback
) : SessionCallback {

    override fun onStart() {
        lifecycleCallback.sessionStore.setActive(true)
    }

    /**
     * SurveyEvent extends SurveyShown, so questions and messages such as SurveyEvent.Choice arrive
     * here too; the test waits for such a Choice in queuedEvents.
     */
    override fun onSurveyShown(responseId: QueuedEvent.SurveyShown) {
        lifecycleCallback.sessionStore.enqueueEvent(responseId)
    }

    override fun onAnswered(answer: QueuedEvent.SurveyAnswered) {
        lifecycleCallback.sessionStore.enqueueEvent(answer)
    }

    override fun onSurveyCompleted(surveyId: QueuedEvent.SurveyCompleted) {
        lifecycleCallback.sessionStore.enqueueEvent(surveyId)
    }

    override fun onSurveyError(error: QueuedEvent.SurveyError) {
        lifecycleCallback.sessionStore.enqueueEvent(error)
    }

    override fun onResume() {
        lifecycleCallback.isForeground.set(true)
    }

    override fun onPause() {
        lifecycleCallback.isForeground.set(false)
    }

    override fun onStop() {
        lifecycleCallback.sessionStore.setActive(false)
    }

    override fun onDismiss() {}
}
