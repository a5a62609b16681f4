package evaluation

/** Outcome of one rule. */
enum class RuleResult { PASSING, BLOCKING }
