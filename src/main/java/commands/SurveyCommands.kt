package commands

/** Survey commands; `survey` is the survey id. */
sealed class SurveyCommands : Command {
    /**
     * survey is the survey id.
     */
    data class StartSurvey(val survey: String) : SurveyCommands()
}
