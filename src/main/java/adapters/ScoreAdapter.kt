package adapters

import listeners.ItemSelectedListener
import listeners.PositionListener

/** Score options, each shown by its emoji, or its value when it has none. */
class ScoreAdapter(
    dataSet: MutableList<ScoreModel>,
    positionListener: PositionListener,
    listener: ItemSelectedListener? = null,
) : OptionsAdapter(dataSet, positionListener, listener) {
    /**
     * The emoji replaces the label; the label is shown only when the emoji is null.
     */
    override fun text(model: ScoreModel): String = model.option.emoji ?: model.option.label
}
