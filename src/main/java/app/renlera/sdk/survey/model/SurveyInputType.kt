package app.renlera.sdk.survey.model

/** Kinds of text input that a survey question validates. */
enum class SurveyInputType {
    /**
     * The only kind so far. WidgetConfig leaves type null unless it is set.
     */
    EMAIL
}
