package upload

import encoding.TrackedEvent

/** Sends tracked events to the backend; true once it accepted them. */
interface UploadProvider {
    /**
     * On false the caller keeps the events, so they are sent again next time.
     */
    fun upload(events: List<TrackedEvent>): Boolean
}
