package callbacks

/** One option of a choice or score question. */
data class ChoiceOption(val id: String, val emoji: String?, val label: String)
