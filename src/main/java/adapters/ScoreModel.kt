package adapters

import callbacks.ChoiceOption

/** One option of a buttons or score widget, and whether the respondent picked it. */
data class ScoreModel(val option: ChoiceOption, val isSelected: Boolean = false)
