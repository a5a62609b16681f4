package adapters

import listeners.ItemSelectedListener
import listeners.PositionListener

/** Choice options, each shown with its emoji and label. */
class ButtonsAdapter(
    dataSet: MutableList<ScoreModel>,
    positionListener: PositionListener,
    listener: ItemSelectedListener? = null,
) : OptionsAdapter(dataSet, positionListener, listener) {
    /**
     * A null emoji is dropped, so the text is "emoji label" or just "label", never with a stray
     * space.
     */
    override fun text(model: ScoreModel): String =
        listOfNotNull(model.option.emoji, model.option.label).joinToString(" ")
}
