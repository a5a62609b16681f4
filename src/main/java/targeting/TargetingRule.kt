package targeting

/** One rule of a survey's targeting. */
data class TargetingRule(val id: String, val target: RuleTarget)
