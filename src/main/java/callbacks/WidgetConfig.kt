package callbacks

import app.renlera.sdk.survey.model.SurveyInputType

/** How a survey widget looks and whether its answer was already sent. */
data class WidgetConfig(
    val type: SurveyInputType? = null,
    val accentColor: String,
    val textColor: String? = null,
    val isSent: Boolean = false,
    val sentText: String? = null,
    val hasGuideline: Boolean = false,
)
