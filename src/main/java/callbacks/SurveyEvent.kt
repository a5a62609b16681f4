package callbacks

/** What a live survey shows: a question (text input, choices, score) or one of its messages. */
sealed class SurveyEvent : QueuedEvent.SurveyShown() {
    /**
     * Every field is compared by the data class, so two events for the same question with equal
     * fields are equal.
     */
    data class TextInput(
        val questionId: String,
        val callToActionId: String,
        val type: String,
        val validation: String?,
        val isHidden: Boolean,
        val text: String?
    ) : SurveyEvent()

    data class Choice(
        val questionId: String,
        val type: String,
        val options: List<ChoiceOption>,
        val isHidden: Boolean
    ) : SurveyEvent()

    data class Score(
        val questionId: String,
        val type: String,
        val options: List<ChoiceOption>,
        val isHidden: Boolean
    ) : SurveyEvent()

    /**
     * Has no questionId. Messages come from a question's messages list, not from its call to
     * action.
     */
    data class Message(val messageId: String, val type: String, val text: String?) : SurveyEvent()
}
