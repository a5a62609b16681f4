package callbacks

/** An event of a live survey, handed to the SessionCallback and queued in the SessionStore. */
sealed class QueuedEvent {
    /**
     * Open so that SurveyEvent can extend it; every SurveyEvent is also a SurveyShown and goes
     * through onSurveyShown.
     */
    open class SurveyShown : QueuedEvent()
    data class SurveyAnswered(val questionId: String, val text: String?) : QueuedEvent()
    data class SurveyCompleted(val surveyId: String) : QueuedEvent()
    data class SurveyError(val message: String) : QueuedEvent()
}
