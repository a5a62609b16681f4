package targeting

/** Compares two strings under an operator: equal for EQUAL, different for NOT_EQUAL. */
class StringComparison(val operator: Operator) {
    /**
     * Case-sensitive. For example, EQUAL("a","a") is true and NOT_EQUAL("a","a") is false.
     */
    operator fun invoke(value: String, candidate: String): Boolean = when (operator) {
        Operator.EQUAL -> value == candidate
        Operator.NOT_EQUAL -> value != candidate
    }
}
