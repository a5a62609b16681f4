package targeting

/** How a rule compares a value with the target's values. */
enum class Operator { EQUAL, NOT_EQUAL }
