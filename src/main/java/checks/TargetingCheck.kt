package checks

/** The backend's answer to a targeting check: the surveys the respondent may see. */
data class TargetingCheck(val surveyIds: List<String>)
